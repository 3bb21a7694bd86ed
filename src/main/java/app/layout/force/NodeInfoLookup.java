package app.layout.force;

/**
 * Gives the partitioner each node's NodeInfo; null for a node the run has no state for yet.
 */
class NodeInfoLookup implements app.graph.DataProvider {
    private final LayoutData data;

    NodeInfoLookup(SetupListener listener, LayoutData data) {
        this.data = data;
    }

    public Object get(Object node) {
        return this.data.getNodeInfo((app.graph.Node) node);
    }
}
