/*
 * Adds one force to a node each step; AdaptiveMover writes into the given vector and returns it.
 */
package app.layout.force;

public interface ForceModel {
    Vector apply(ForceNode node, LayoutContext context, MutableVector force);
}
