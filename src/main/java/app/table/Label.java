package app.table;

import app.geom.DoublePoint;
import java.awt.geom.Rectangle2D;

/**
 * A text with a box placed relative to the anchor of its owner, so it moves with the owner.
 */
public abstract class Label {
    final Object owner;
    private final String text;
    private final double dx;
    private final double dy;
    private final double width;
    private final double height;

    Label(Object owner, String text, double dx, double dy, double width, double height) {
        this.owner = owner;
        this.text = text;
        this.dx = dx;
        this.dy = dy;
        this.width = width;
        this.height = height;
    }

    public String getText() {
        return this.text;
    }

    // The box in world coordinates.
    public Rectangle2D getBox() {
        DoublePoint p = anchor();
        return new Rectangle2D.Double(p.x + this.dx, p.y + this.dy, this.width, this.height);
    }

    abstract DoublePoint anchor();
}
