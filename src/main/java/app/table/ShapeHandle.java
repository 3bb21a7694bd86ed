/*
 * Paints a shape as a handle by filling it in one colour and outlining it in another, and reports
 * the shape's bounds grown by one pixel each way.
 */
package app.table;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;

public class ShapeHandle implements Handle {
    private final Shape shape;
    private final Color fill;
    private final Color outline;

    public ShapeHandle(Shape shape, Color fill, Color outline) {
        this.shape = shape;
        this.fill = fill;
        this.outline = outline;
    }

    public void paint(Graphics2D g) {
        // The graphics colour is saved here and restored at the end, so painting that follows
        // keeps its colour.
        Color old = g.getColor();
        g.setColor(this.fill);
        // The fill comes before the outline, so the outline stays on top.
        g.fill(this.shape);
        g.setColor(this.outline);
        g.draw(this.shape);
        g.setColor(old);
    }

    // Grown by 1 so that the outline is covered.
    public Rectangle getBounds() {
        Rectangle r = this.shape.getBounds();
        r.grow(1, 1);
        return r;
    }
}
