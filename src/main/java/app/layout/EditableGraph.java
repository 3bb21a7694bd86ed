package app.layout;

import app.geom.Rect;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;
import app.graph.NodeCursor;

/**
 * A working copy of a LayoutGraph, kept in step with the original through update and remove calls.
 */
public class EditableGraph extends MappedGraph {
    public EditableGraph(LayoutGraph original) {
        super(original);
        for (NodeCursor nc = original.nodes(); nc.ok(); nc.next()) {
            updateNode(nc.node());
        }
        for (EdgeCursor ec = original.edges(); ec.isValid(); ec.next()) {
            updateEdge(ec.edge());
        }
    }

    // Creates the copy of an original node or refreshes its box.
    public void updateNode(Node original) {
        Node copy = mappedNode(original);
        if (copy == null) {
            copy = createNode();
            map(original, copy);
        }
        Rect box = getOriginal().getBounds(original);
        setBounds(copy, box.x, box.y, box.width, box.height);
    }

    // Creates the copy of an original edge once both its ends have copies.
    public void updateEdge(Edge original) {
        Node source = mappedNode(original.getSource());
        Node target = mappedNode(original.getTarget());
        if (mappedEdge(original) == null && source != null && target != null) {
            map(original, createEdge(source, target));
        }
    }

    // Removes the copy of an original node, or an own node.
    public void removeNode(Node node) {
        Node copy = mappedNode(node);
        super.removeNode(copy != null ? copy : node);
    }

    public void removeEdge(Edge edge) {
        Edge copy = mappedEdge(edge);
        super.removeEdge(copy != null ? copy : edge);
    }
}
