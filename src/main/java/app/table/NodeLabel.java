package app.table;

import app.graph.Node;

/**
 * A label placed relative to the top-left corner of its node's box.
 */
public class NodeLabel extends Label {
    private final Node node;

    public NodeLabel(Node node, String text, double dx, double dy, double width, double height) {
        super(text, dx, dy, width, height);
        this.node = node;
    }

    Object getOwner() {
        return this.node;
    }

    double anchorX() {
        return box().getX();
    }

    double anchorY() {
        return box().getY();
    }

    private NodeBox box() {
        return ((EditableGraph) this.node.getGraph()).getNodeBox(this.node);
    }
}
