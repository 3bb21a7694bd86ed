package app.layout.force;

/**
 * Removes the copy of a removed original edge; the copy keeps its ends, so their neighbours get weight.
 */
class EdgeRemovalTask implements Runnable {
    private final LayouterGraphListener listener;
    private final app.graph.Edge edge;

    EdgeRemovalTask(LayouterGraphListener listener, app.graph.Edge edge) {
        this.listener = listener;
        this.edge = edge;
    }

    public void run() {
        app.graph.Edge copy = LayouterGraphListener.getGraph(this.listener).mappedEdge(this.edge);
        if (copy != null) {
            this.listener.replaceEdge(this.edge, copy);
        }
    }
}
