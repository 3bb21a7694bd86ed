/*
 * Runs three demos of the library from one main method. The first is a force layout on a small
 * LayoutGraph, with each node's center printed afterwards. The second is an option table built
 * from two Defaults groups, with one option enabled through a binding. The third is an editable
 * graph view whose mouse tools report arrow changes and show a node menu. Each demo builds its
 * model first and then hands it to the layouter or to a Swing window.
 */
import app.binding.BindingGroup;
import app.binding.BooleanOption;
import app.binding.ClassCache;
import app.binding.Context;
import app.binding.Defaults;
import app.binding.IconOwner;
import app.binding.IntegerOptions;
import app.binding.ItemModel;
import app.binding.ObjectOption;
import app.binding.UrlIconOption;
import app.binding.dO;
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
import java.io.File;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;

/**
 * Shows each start of the library.
 */
public class Example {
    public static void main(String[] args) {
        // Force layout: a triangle with a tail and a loose node, all starting at one point.
        LayoutGraph graph = new LayoutGraph();
        // Six nodes: 0-1-2 form the triangle, 2-3-4 the tail, and node 5 gets no edge.
        Node[] nodes = new Node[6];
        for (int i = 0; i < nodes.length; i++) {
            // All six nodes get the same arguments (0, 0, 30, 30), so the layouter has to move
            // them apart.
            nodes[i] = graph.createNode(0, 0, 30, 30);
        }
        graph.createEdge(nodes[0], nodes[1]);
        graph.createEdge(nodes[1], nodes[2]);
        graph.createEdge(nodes[2], nodes[0]);
        graph.createEdge(nodes[2], nodes[3]);
        graph.createEdge(nodes[3], nodes[4]);
        // The layout works on the graph in place, and the positions are read back through
        // getBounds.
        new ForceLayouter().doLayout(graph);
        for (int i = 0; i < nodes.length; i++) {
            // Prints one line per node with the center rounded to one decimal, for example "node 0
            // at (12.3, 45.6)".
            System.out.printf("node %d at (%.1f, %.1f)%n", i, graph.getBounds(nodes[i]).getCenterX(), graph.getBounds(nodes[i]).getCenterY());
        }

        // Option table: two groups; "count" is enabled only while "counting" is on.
        ItemModel model = new ItemModel();
        Defaults counting = new Defaults("Counting");
        BooleanOption on = new BooleanOption("counting", true);
        on.put(Context.DESCRIPTION, "Turns <b>counting</b> on and off.");
        ObjectOption count = new ObjectOption("count", Integer.valueOf(3));
        count.put(IntegerOptions.MAXIMUM, Integer.valueOf(10));
        counting.add(on);
        counting.add(count);
        counting.add(new ObjectOption("ratio", Double.valueOf(0.5)));
        Defaults files = new Defaults("Files");
        ObjectOption file = new ObjectOption("file", System.getProperty("java.io.tmpdir"));
        // Setting the class to File makes ClassCache.getEditorOf pick a FileOptionEditor for this
        // option, even though its value is a String path.
        file.setObjectClass(File.class);
        IconOwner icons = new IconOwner();
        // UIManager.getIcon returns null when the look and feel has no icon under that key.
        icons.apply(new dO(UIManager.getIcon("OptionPane.informationIcon"), null));
        icons.apply(new dO(UIManager.getIcon("OptionPane.warningIcon"), null));
        files.add(file);
        files.add(new UrlIconOption("icon", icons, null));
        model.addRow(counting);
        model.addRow(files);
        BindingGroup bindings = new BindingGroup(model);
        // The binding is made before the table exists; createTableEditor then attaches the table
        // to the model, and that is how the binding reaches the rows.
        bindings.bind(bindings.createValue("counting", Boolean.TRUE), model.getContext("count"));
        JFrame options = new JFrame("Options");
        // createTableEditor builds the panel, attaches it to the model and returns its Swing
        // component.
        options.getContentPane().add(new ClassCache().createTableEditor(model));
        options.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        options.setSize(360, 320);
        options.setVisible(true);

        // Graph view: drag the bend towards a side of a node to set that end's arrow side;
        // right-click a node for its menu.
        EditableGraph view = new EditableGraph();
        Node a = view.createNode(40, 40, 60, 40);
        Node b = view.createNode(300, 200, 60, 40);
        view.addLabel(new NodeLabel(a, "a", 0, 42, 60, 14));
        Edge edge = view.createEdge(a, b);
        // This bend at (330, 60) is the point to drag.
        view.addBend(edge, 330, 60);
        EditorContext context = new EditorContext(view);
        // Each map comes fresh from Maps.createNodeMap, and onArrowChanged is overridden only to
        // print.
        EdgeArrowTool arrows = new EdgeArrowTool(context, Maps.createNodeMap(), Maps.createNodeMap()) {
            protected void onArrowChanged(Edge e) {
                System.out.println("arrow side changed");
            }
        };
        // The tool is registered as both a mouse listener and a motion listener, because dragging
        // needs motion events.
        context.addMouseListener(arrows);
        context.addMouseMotionListener(arrows);
        // Only getNodePopup is overridden, and the menu it builds has a single item.
        context.addMouseListener(new PopupMouseTool(context) {
            public JPopupMenu getNodePopup(Node node) {
                JPopupMenu menu = new JPopupMenu();
                // menu.add(String) returns the new JMenuItem; choosing it prints the node's index.
                menu.add("Node " + node.index()).addActionListener(e -> System.out.println("node " + node.index()));
                return menu;
            }
        });
        JFrame frame = new JFrame("Graph view");
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.add(context);
        frame.setSize(480, 360);
        // Placed at x 380 so it sits beside the 360-wide options window, which stays at the
        // default origin.
        frame.setLocation(380, 0);
        frame.setVisible(true);
    }
}
