/*
 * Maps each node of the run's graph to a LayoutNode and each edge to an EdgeState, creating them
 * in the constructor and again in update when the graph grows. Every node look-up method returns
 * the same object, seen through a different interface. The box of the node spheres is recomputed
 * on every call to getCenter, getWidth or getHeight.
 */
package app.layout.force;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;
import app.graph.NodeCursor;
import app.layout.LayoutGraph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The state of one run: a LayoutNode per node, centred in its box, and an EdgeState per edge.
 */
class LayoutState implements LayoutData {
    private final LayoutGraph graph;
    private final app.graph.NodeMap weights;
    /**
     * Entries are only ever added in the shown code, never removed, so states of deleted nodes
     * stay in the map.
     */
    private final Map nodes = new HashMap();
    private final Map edges = new HashMap();
    /**
     * Read directly by ForceLayouter, which runs these after its own stages on every step.
     */
    final List stepListeners = new ArrayList();
    // Nothing has settled before the first step.
    private double maxChange = 1;
    private double meanChange = 1;

    LayoutState(LayoutGraph graph, app.graph.NodeMap weights) {
        this.graph = graph;
        this.weights = weights;
        // Builds the states at once, so every node of the graph has a state before the first
        // initializer runs.
        update();
    }

    // Adds states for the nodes and edges that the graph gained.
    void update() {
        for (NodeCursor nc = this.graph.nodes(); nc.ok(); nc.next()) {
            Node node = nc.node();
            if (!this.nodes.containsKey(node)) {
                app.geom.Rect box = this.graph.getBounds(node);
                // Half the box diagonal, so the sphere covers the whole box: a 60 × 80 box gives
                // 100 / 2 = 50.
                double radius = Math.sqrt(box.width * box.width + box.height * box.height) / 2;
                this.nodes.put(node, new LayoutNode(node, box.getCenterX(), box.getCenterY(), radius, this.weights));
            }
        }
        for (EdgeCursor ec = this.graph.edges(); ec.isValid(); ec.next()) {
            if (!this.edges.containsKey(ec.edge())) {
                this.edges.put(ec.edge(), new EdgeState());
            }
        }
    }

    void setChange(double maxChange, double meanChange) {
        this.maxChange = maxChange;
        this.meanChange = meanChange;
    }

    public LayoutGraph getGraph() {
        return this.graph;
    }

    public Vector getCenter() {
        double[] box = box();
        SimpleVector center = new SimpleVector();
        // The centre lies in the plane z = 0; z positions play no part in the box.
        center.set((box[0] + box[2]) / 2, (box[1] + box[3]) / 2, 0);
        return center;
    }

    public double getWidth() {
        double[] box = box();
        return box[2] - box[0];
    }

    public double getHeight() {
        double[] box = box();
        return box[3] - box[1];
    }

    // minX, minY, maxX, maxY of the node spheres; all 0 without nodes.
    private double[] box() {
        // Starts from the extremes, so the first node sets every side.
        double[] box = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        for (NodeCursor nc = this.graph.nodes(); nc.ok(); nc.next()) {
            LayoutNode n = getLayoutNode(nc.node());
            box[0] = Math.min(box[0], n.getX() - n.getRadius());
            box[1] = Math.min(box[1], n.getY() - n.getRadius());
            box[2] = Math.max(box[2], n.getX() + n.getRadius());
            // Example: nodes at x 0 with radius 10 and at x 100 with radius 20 give a min of −10
            // and a max of 120, so the width is 130.
            box[3] = Math.max(box[3], n.getY() + n.getRadius());
        }
        return this.graph.nodeCount() == 0 ? new double[4] : box;
    }

    public LayoutNode getLayoutNode(Node node) {
        // Returns null for a node added to the graph since the last update.
        return (LayoutNode) this.nodes.get(node);
    }

    public NodeInfo getNodeInfo(Node node) {
        return getLayoutNode(node);
    }

    public NodeView getNodeView(Node node) {
        return getLayoutNode(node);
    }

    public ForceNode nodeLayout(Node node) {
        return getLayoutNode(node);
    }

    public MovableNode nodeState(Node node) {
        return getLayoutNode(node);
    }

    NodeShape getShape(Node node) {
        return getLayoutNode(node);
    }

    public EdgeState edgeState(Edge edge) {
        return (EdgeState) this.edges.get(edge);
    }

    public EdgeLayout edgeLayout(Edge edge) {
        return edgeState(edge);
    }

    public int nodeCount() {
        return this.graph.nodeCount();
    }

    public double getMaxChange() {
        return this.maxChange;
    }

    public double getMeanChange() {
        return this.meanChange;
    }

    public void addStepListener(SizeUpdater listener) {
        this.stepListeners.add(listener);
    }
}
