package app.layout.force;

/**
 * Gives a node's partition: the nodes in its cell.
 */
class HintProvider implements app.graph.DataProvider {
    private final SetupListener listener;

    HintProvider(SetupListener listener) {
        this.listener = listener;
    }

    public Object get(Object node) {
        return LayoutFeature.getPartitioner(SetupListener.getFeature(this.listener)).getPartition((app.graph.Node) node);
    }
}
