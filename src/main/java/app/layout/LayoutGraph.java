package app.layout;

import app.geom.Rect;
import app.graph.Graph;
import app.graph.Node;

import java.util.HashMap;
import java.util.Map;

/**
 * A graph whose nodes have boxes: x and y of the top-left corner, width and height.
 */
public class LayoutGraph extends Graph {
    private final Map boxes = new HashMap();

    public Node createNode(double x, double y, double width, double height) {
        Node node = createNode();
        setBounds(node, x, y, width, height);
        return node;
    }

    // A node never given a box has an empty one at the origin.
    public Rect getBounds(Node node) {
        Rect box = (Rect) this.boxes.get(node);
        return box == null ? new Rect(0, 0, 0, 0) : (Rect) box.clone();
    }

    public void setBounds(Node node, double x, double y, double width, double height) {
        this.boxes.put(node, new Rect(x, y, width, height));
    }

    public void removeNode(Node node) {
        super.removeNode(node);
        this.boxes.remove(node);
    }
}
