package app.table;

import app.geom.Rect;

/**
 * A node's box in world coordinates: the top-left corner, width and height.
 */
public class NodeBox extends Rect {
    public NodeBox(double x, double y, double width, double height) {
        super(x, y, width, height);
    }
}
