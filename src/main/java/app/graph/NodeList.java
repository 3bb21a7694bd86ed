package app.graph;

public class NodeList extends ItemList {
    public NodeList() {
    }

    public NodeList(NodeCursor nodes) {
        for (; nodes.ok(); nodes.next()) {
            add(nodes.node());
        }
    }

    public void append(Node node) {
        add(node);
    }

    // Removes and returns the head, so that append and pop make a queue.
    public Node pop() {
        return (Node) remove(0);
    }

    public NodeCursor nodes() {
        return new ListCursor(toArray());
    }
}
