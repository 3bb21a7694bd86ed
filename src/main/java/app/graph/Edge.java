package app.graph;

public class Edge {
    Graph graph;
    private final Node source;
    private final Node target;

    Edge(Graph graph, Node source, Node target) {
        this.graph = graph;
        this.source = source;
        this.target = target;
    }

    public Node getSource() {
        return this.source;
    }

    public Node getTarget() {
        return this.target;
    }

    // A self-loop gives the node itself.
    public Node opposite(Node node) {
        return node == this.source ? this.target : this.source;
    }

    // Null once the edge is removed.
    public Graph getGraph() {
        return this.graph;
    }
}
