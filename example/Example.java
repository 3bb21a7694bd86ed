import app.graph.Node;
import app.layout.LayoutGraph;
import app.layout.force.ForceLayouter;

/**
 * Shows each start of the library.
 */
public class Example {
    public static void main(String[] args) {
        // Force layout: a triangle with a tail and a loose node, all starting at one point.
        LayoutGraph graph = new LayoutGraph();
        Node[] nodes = new Node[6];
        for (int i = 0; i < nodes.length; i++) {
            nodes[i] = graph.createNode(0, 0, 30, 30);
        }
        graph.createEdge(nodes[0], nodes[1]);
        graph.createEdge(nodes[1], nodes[2]);
        graph.createEdge(nodes[2], nodes[0]);
        graph.createEdge(nodes[2], nodes[3]);
        graph.createEdge(nodes[3], nodes[4]);
        new ForceLayouter().doLayout(graph);
        for (int i = 0; i < nodes.length; i++) {
            System.out.printf("node %d at (%.1f, %.1f)%n", i, graph.getBounds(nodes[i]).getCenterX(), graph.getBounds(nodes[i]).getCenterY());
        }
    }
}
