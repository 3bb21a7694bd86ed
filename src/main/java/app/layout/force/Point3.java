/*
 * Marks a vector as a point without adding any members to Vector.
 */
package app.layout.force;

public interface Point3 extends Vector {
}
