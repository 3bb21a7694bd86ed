package app.layout.force;

// Pushes into the node itself through MovableNode.applyForce.
public interface StateForce {
    void apply(MovableNode node, LayoutContext context, MutableVector force);
}
