package app.table;

import app.geom.DoublePoint;
import app.graph.Node;

/**
 * A label placed relative to the top-left corner of its node's box.
 */
public class NodeLabel extends Label {
    public NodeLabel(Node node, String text, double dx, double dy, double width, double height) {
        super(node, text, dx, dy, width, height);
    }

    DoublePoint anchor() {
        Node node = (Node) this.owner;
        NodeBox box = ((EditableGraph) node.getGraph()).getNodeBox(node);
        return new DoublePoint(box.getX(), box.getY());
    }
}
