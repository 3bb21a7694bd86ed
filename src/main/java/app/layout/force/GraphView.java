package app.layout.force;

public interface GraphView {
    app.layout.LayoutGraph getGraph();

    // Centre and size of the box around the current node spheres.
    Vector getCenter();

    double getWidth();

    double getHeight();

    NodeInfo getNodeInfo(app.graph.Node node);

    NodeView getNodeView(app.graph.Node node);

    ForceNode nodeLayout(app.graph.Node node);

    EdgeLayout edgeLayout(app.graph.Edge edge);

    // Larger than every node index.
    int nodeCount();

    // Largest and mean node displacement of the last step, relative to the layout width.
    double getMaxChange();

    double getMeanChange();
}
