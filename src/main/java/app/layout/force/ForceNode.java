package app.layout.force;

public interface ForceNode extends NodeInfo {
    // The enclosing group's state, or null.
    ForceNode getParent();

    boolean isGroupNode();

    boolean isHorizontallyBound();

    boolean isVerticallyBound();

    double getMinX();

    double getMaxX();
}
