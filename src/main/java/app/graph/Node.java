package app.graph;

public class Node {
    Graph graph;
    int index;
    final ItemList edges = new ItemList();

    Node(Graph graph) {
        this.graph = graph;
    }

    // Position in the graph's node order, dense in 0..nodeCount()-1.
    public int index() {
        return this.index;
    }

    // Null once the node is removed.
    public Graph getGraph() {
        return this.graph;
    }

    public EdgeCursor edges() {
        return new ListCursor(this.edges.toArray());
    }

    // The opposite end of each incident edge, one entry per edge.
    public NodeCursor neighbors() {
        Object[] ends = this.edges.toArray();
        for (int i = 0; i < ends.length; i++) {
            ends[i] = ((Edge) ends[i]).opposite(this);
        }
        return new ListCursor(ends);
    }
}
