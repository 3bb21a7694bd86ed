import app.graph.Edge;
import app.graph.Node;
import app.layout.LayoutGraph;
import app.layout.force.ForceLayouter;
import app.table.EdgeArrowTool;
import app.table.EditableGraph;
import app.table.EditorContext;
import app.table.NodeLabel;
import app.table.PopupMouseTool;
import app.util.Maps;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;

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

        // Graph view: drag the bend towards a side of a node to set that end's arrow side;
        // right-click a node for its menu.
        EditableGraph view = new EditableGraph();
        Node a = view.createNode(40, 40, 60, 40);
        Node b = view.createNode(300, 200, 60, 40);
        view.addLabel(new NodeLabel(a, "a", 0, 42, 60, 14));
        Edge edge = view.createEdge(a, b);
        view.addBend(edge, 330, 60);
        EditorContext context = new EditorContext(view);
        EdgeArrowTool arrows = new EdgeArrowTool(context, Maps.createNodeMap(), Maps.createNodeMap()) {
            protected void onArrowChanged(Edge e) {
                System.out.println("arrow side changed");
            }
        };
        context.addMouseListener(arrows);
        context.addMouseMotionListener(arrows);
        context.addMouseListener(new PopupMouseTool(context) {
            public JPopupMenu getNodePopup(Node node) {
                JPopupMenu menu = new JPopupMenu();
                menu.add("Node " + node.index()).addActionListener(e -> System.out.println("node " + node.index()));
                return menu;
            }
        });
        JFrame frame = new JFrame("Graph view");
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.add(context);
        frame.setSize(480, 360);
        frame.setVisible(true);
    }
}
