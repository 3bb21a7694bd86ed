package app.layout.force;

interface LayoutData extends MutableGraphView {
    LayoutNode getLayoutNode(app.graph.Node node);

    // The listener is called on each step of this run.
    void addStepListener(SizeUpdater listener);
}
