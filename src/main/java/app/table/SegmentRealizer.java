package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;

/**
 * A segment from an edge's reference endpoint to a point given as an offset from it; painted in a
 * frame whose origin is that endpoint. The realizer that made it is not kept.
 */
class SegmentRealizer implements Handle {
    final double dx;
    final double dy;

    SegmentRealizer(EdgeRealizerImpl realizer, double dx, double dy) {
        this.dx = dx;
        this.dy = dy;
    }

    public void paint(Graphics2D g) {
        g.draw(new Line2D.Double(0, 0, this.dx, this.dy));
    }

    public Rectangle getBounds() {
        Rectangle r = new Line2D.Double(0, 0, this.dx, this.dy).getBounds();
        r.grow(1, 1);
        return r;
    }
}
