package app.table;

import app.graph.Node;

/**
 * Holds the label shown for a node; the label is dropped once the node leaves its graph.
 */
class NodeLabelHolder {
    private final Node target;
    NodeLabel label;

    NodeLabelHolder(Node target, NodeLabel label) {
        this.target = target;
        this.label = label;
    }

    void update() {
        if (this.target.getGraph() == null) {
            this.label = null;
        }
    }

    static Object getTarget(NodeLabelHolder holder) {
        return holder.target;
    }
}
