package app.layout.force;

/**
 * Maps elements to the node and edge states of a layout run.
 */
public abstract class ElementMapper {
    protected ForceLayouter layouter;
}
