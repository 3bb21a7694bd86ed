package app.layout.force;

/**
 * A force model that can also be used as a Force. enabled means attract (true) or repel (false).
 */
public abstract class ToggleBase implements Force, ForceModel {
    protected boolean enabled;

    protected ToggleBase(boolean enabled) {
        this.enabled = enabled;
    }

    public Point3 applyForce(NodeView node, LayoutContext context, MutablePoint3 force) {
        apply(node, context, force);
        return force;
    }
}
