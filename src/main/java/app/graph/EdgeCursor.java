/*
 * A Cursor that also gives its current element as an Edge and reports its size.
 */
package app.graph;

public interface EdgeCursor extends Cursor {
    Edge edge();

    boolean isValid();

    int size();
}
