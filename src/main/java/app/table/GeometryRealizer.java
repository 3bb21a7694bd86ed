package app.table;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;

/**
 * Draws rectangles with its stroke.
 */
class GeometryRealizer {
    private final BasicStroke stroke;

    GeometryRealizer(BasicStroke stroke) {
        this.stroke = stroke;
    }

    void paintRectangle(Graphics2D g, Rectangle2D rect) {
        Stroke old = g.getStroke();
        g.setStroke(this.stroke);
        g.draw(rect);
        g.setStroke(old);
    }

    // The pixel bounds grown by the stroke width, so the whole outline is inside.
    Rectangle getRectangleBounds(Rectangle2D rect) {
        Rectangle r = rect.getBounds();
        int w = (int) Math.ceil(this.stroke.getLineWidth());
        r.grow(w, w);
        return r;
    }
}
