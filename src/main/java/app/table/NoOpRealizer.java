/*
 * Realizer built on an owner whose paint method draws nothing.
 */
package app.table;

import java.awt.Graphics2D;

final class NoOpRealizer extends BaseRealizer {
    NoOpRealizer(BaseRealizer owner) {
        super(owner);
    }

    public void paint(Graphics2D gr, PaintContext ctx) {
    }
}
