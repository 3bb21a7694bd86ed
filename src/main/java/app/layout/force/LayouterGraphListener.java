package app.layout.force;

import app.table.KeyedTable;

/**
 * Graph listener for layout applications. Defers the handling of node and edge changes and removals to the
 * layouter.
 */
public class LayouterGraphListener implements app.graph.GraphListener {
    private ForceLayouter layouter;
    private app.layout.EditableGraph graph;
    private static final long sharedKey = KeyedTable.create(
            4106504477807900190L,
            1630031783196032741L, null).update(190618633521531L);


    /**
     * Creates a new LayouterGraphListener instance.
     *
     * @param forceLayouter the layouter to update
     * @param graph the graph to update
     */
    public LayouterGraphListener(ForceLayouter forceLayouter, app.layout.EditableGraph graph) {
        // Rejecting null here means the deferred tasks never meet a null layouter or graph.
        if (forceLayouter == null) throw new NullPointerException("layouter must not be null");
        if (graph == null) throw new NullPointerException("graph must not be null");

        this.layouter = forceLayouter;
        this.graph = graph;
    }

    /**
     * Schedules the handling of node and edge changes and removals with the layouter.
     *
     * @param graphEvent the graph event that occurred
     */
    public void onGraphEvent(app.graph.GraphEvent graphEvent) {
        // dispatch by event type
        if (graphEvent.getType() == 0 || graphEvent.getType() == 6) {
            scheduleNodeChange((app.graph.Node) graphEvent.getData());
        } else if (graphEvent.getType() == 1 || graphEvent.getType() == 7) {
            scheduleEdgeChange((app.graph.Edge) graphEvent.getData());
        } else if (graphEvent.getType() == 3) {
            scheduleNodeRemoval((app.graph.Node) graphEvent.getData());
        } else if (graphEvent.getType() == 5) {
            scheduleEdgeRemoval((app.graph.Edge) graphEvent.getData());
        }
    }

    /**
     * Schedules the handling of the given edge's removal with the layouter.
     *
     * @param edge the removed edge
     */
    protected void scheduleEdgeRemoval(app.graph.Edge edge) {
        // Handling runs later in the layouter, not inside the event callback.
        layouter.invokeLater(new EdgeRemovalTask(this, edge));
    }

    /**
     * Removes the original edge from the graph and updates the weights of the neighbors of the moved edge's
     * end nodes.
     *
     * @param originalEdge the original edge
     * @param movedEdge the new edge
     */
    protected void replaceEdge(app.graph.Edge originalEdge, app.graph.Edge movedEdge) {
        // The original is removed before the weights of the moved edge's end nodes are raised.
        this.graph.removeEdge(originalEdge);
        updateNeighborWeights(movedEdge.getSource());
        updateNeighborWeights(movedEdge.getTarget());
    }

    /**
     * Schedules the handling of the given node's removal with the layouter.
     *
     * @param node the removed node
     */
    protected void scheduleNodeRemoval(app.graph.Node node) {
        layouter.invokeLater(new NodeRemovalTask(this, node));
    }

    /**
     * Removes the original node from the graph and updates the weights of the moved node's neighbors.
     *
     * @param originalNode the original node
     * @param movedNode    the new node
     */
    protected void replaceNode(app.graph.Node originalNode, app.graph.Node movedNode) {
        this.graph.removeNode(originalNode);
        updateNeighborWeights(movedNode);
    }

    /**
     * Schedules the update of the changed edge with the layouter.
     *
     * @param edge the changed edge
     */
    protected void scheduleEdgeChange(app.graph.Edge edge) {
        layouter.invokeLater(new DeferredEdgeRemoval(this, edge));
    }

    /**
     * Schedules the refresh of the changed node with the layouter.
     *
     * @param node the node to refresh
     */
    protected void scheduleNodeChange(app.graph.Node node) {
        layouter.invokeLater(new NodeRefreshTask(this, node));
    }

    /**
     * Raises the weight of each neighbor of the given node by 0.5, capped at 1.
     *
     * @param modifiedNode the node whose neighbors are updated
     */
    protected void updateNeighborWeights(app.graph.Node modifiedNode) {
        app.graph.NodeCursor neighbors = modifiedNode.neighbors();
        while (neighbors.ok()) {
            app.graph.Node node = neighbors.node();

            // nodes without a view start at weight 0
            NodeView nv = layouter.getNodeView(node);
            double v = 0;
            // A neighbor without a view counts as weight 0, so it ends at 0.5.
            if (nv != null)
                v = nv.getWeight();

            // Example: 0 becomes 0.5 and 0.7 becomes 1.0. Weights never exceed 1.
            layouter.getWeights().setDouble(node, Math.min(1.0, v + 0.5));
            neighbors.next();
        }
    }

    /**
     * Static accessor for the deferred tasks, such as DeferredEdgeRemoval, to reach the graph.
     */
    static app.layout.EditableGraph getGraph(LayouterGraphListener listener) {
        return listener.graph;
    }
}
