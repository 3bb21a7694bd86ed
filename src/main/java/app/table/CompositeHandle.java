/*
 * Combines several Handles into one that paints them in turn and reports the union of their
 * bounds.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * Paints its parts in the order added, so a later part lies on top.
 */
public class CompositeHandle implements Handle {
    private final List parts = new ArrayList();

    public void add(Handle part) {
        // null parts are dropped, so paint and getBounds need no null checks.
        if (part != null) {
            this.parts.add(part);
        }
    }

    public void paint(Graphics2D g) {
        for (int i = 0; i < this.parts.size(); i++) {
            ((Handle) this.parts.get(i)).paint(g);
        }
    }

    public Rectangle getBounds() {
        Rectangle bounds = null;
        for (int i = 0; i < this.parts.size(); i++) {
            Rectangle r = ((Handle) this.parts.get(i)).getBounds();
            bounds = bounds == null ? r : bounds.union(r);
        }
        // With no parts, an empty Rectangle at the origin is returned instead of null.
        return bounds == null ? new Rectangle() : bounds;
    }
}
