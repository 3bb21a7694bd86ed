/*
 * Computes a force on one node into the given cleared vector and returns the vector the layouter
 * should add.
 */
package app.layout.force;

public interface Force {
    Point3 applyForce(NodeView node, LayoutContext context, MutablePoint3 force);
}
