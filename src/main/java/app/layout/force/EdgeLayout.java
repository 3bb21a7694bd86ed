/*
 * A read-only view of an edge's target length, as force code reads it.
 */
package app.layout.force;

public interface EdgeLayout {
    double getIdealLength();
}
