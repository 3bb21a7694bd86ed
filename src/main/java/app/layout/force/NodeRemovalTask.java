package app.layout.force;

/**
 * Removes the copy of a removed original node, when run through the layouter's invokeLater.
 */
class NodeRemovalTask implements Runnable {
    private final LayouterGraphListener listener;
    private final app.graph.Node node;

    NodeRemovalTask(LayouterGraphListener listener, app.graph.Node node) {
        this.listener = listener;
        this.node = node;
    }

    public void run() {
        app.graph.Node copy = LayouterGraphListener.getGraph(this.listener).mappedNode(this.node);
        if (copy != null) {
            this.listener.replaceNode(this.node, copy);
        }
    }
}
