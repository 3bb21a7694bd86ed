import app.graph.Edge;
import app.graph.Node;
import app.table.EdgeArrowTool;
import app.table.EditableGraph;
import app.table.EditorContext;
import app.table.NodeLabel;
import app.table.PopupMouseTool;
import app.util.Maps;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;

public class Example {
    public static void main(String[] args) {
        // Graph view: drag the bend towards a side of a node to set that end's arrow side;
        // right-click a node for its menu.
        EditableGraph graph = new EditableGraph();
        Node a = graph.createNode(40, 40, 60, 40);
        Node b = graph.createNode(300, 200, 60, 40);
        graph.addLabel(new NodeLabel(a, "a", 0, 42, 60, 14));
        Edge edge = graph.createEdge(a, b);
        graph.addBend(edge, 330, 60);
        EditorContext view = new EditorContext(graph);
        EdgeArrowTool arrows = new EdgeArrowTool(view, Maps.createNodeMap(), Maps.createNodeMap()) {
            protected void onArrowChanged(Edge e) {
                System.out.println("arrow side changed");
            }
        };
        view.addMouseListener(arrows);
        view.addMouseMotionListener(arrows);
        view.addMouseListener(new PopupMouseTool(view) {
            public JPopupMenu getNodePopup(Node node) {
                JPopupMenu menu = new JPopupMenu();
                menu.add("Node " + node.index()).addActionListener(e -> System.out.println("node " + node.index()));
                return menu;
            }
        });
        JFrame frame = new JFrame("Graph view");
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.add(view);
        frame.setSize(480, 360);
        frame.setVisible(true);
    }
}
