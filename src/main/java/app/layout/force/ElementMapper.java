package app.layout.force;

/**
 * Maps elements to the node and edge states of a layout run.
 */
public abstract class ElementMapper {
    protected ForceLayouter layouter;

    public abstract MovableNode getNodeState(MutableGraphView view, Object element);

    public abstract EdgeState getEdgeState(MutableGraphView view, Object element);
}
