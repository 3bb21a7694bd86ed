package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Something a view paints above its graph, in world coordinates.
 */
public interface Handle {
    void paint(Graphics2D g);

    Rectangle getBounds();
}
