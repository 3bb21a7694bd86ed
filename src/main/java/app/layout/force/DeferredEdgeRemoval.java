/*
 * Queued by the listener's scheduleEdgeChange through the layouter's invokeLater, so an edge
 * change is applied later.
 */
package app.layout.force;

class DeferredEdgeRemoval implements Runnable {
    private final app.graph.Edge originalEdge;
    private final LayouterGraphListener listener;

    DeferredEdgeRemoval(LayouterGraphListener listener, app.graph.Edge originalEdge) {
        this.listener = listener;
        this.originalEdge = originalEdge;
    }

    
    public void run() {
        // Reaches the listener's private graph through its static accessor.
        LayouterGraphListener.getGraph(this.listener).updateEdge(this.originalEdge);
    }
}
