/*
 * Handle for one fixed rectangle that hands both painting and bounds computation to its owning
 * geometry realizer, passing the stored rectangle each time.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

class RectanglePainter implements Handle {
    private final Rectangle2D rect;
    private final GeometryRealizer owner;

    RectanglePainter(GeometryRealizer owner, Rectangle2D rect) {
        this.owner = owner;
        // The rectangle is kept by reference, so changes the caller makes to it later show up in
        // painting and bounds.
        this.rect = rect;
    }

    public void paint(Graphics2D graphics) {
        this.owner.paintRectangle(graphics, this.rect);
    }

    public Rectangle getBounds() {
        return this.owner.getRectangleBounds(this.rect);
    }
}
