package app.table;

import java.awt.Graphics2D;

// A painter of one graph element; a new realizer may start from another one (or from null).
abstract class BaseRealizer {
    BaseRealizer(BaseRealizer source) {
    }

    public abstract void paint(Graphics2D g, PaintContext context);
}
