/*
 * Creates the blank, expand and collapse icons from one private 12 by 12 pixel icon class whose
 * instances differ only in two flags. Also reads look-and-feel colors from UIManager, with a
 * fallback.
 */
package app.binding;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.UIManager;

final class UiResources {
    private static final int SIZE = 12;

    static Icon createBlankIcon() {
        return new TriangleIcon(false, false);
    }

    static Icon createExpandIcon() {
        return new TriangleIcon(true, false);
    }

    static Icon createCollapseIcon() {
        return new TriangleIcon(true, true);
    }

    /**
     * UIManager gives null for an unknown key; the fallback is then returned, and it may itself be
     * null.
     */
    static Color getColor(String key, Color fallback) {
        Color color = UIManager.getColor(key);
        return color != null ? color : fallback;
    }

    /**
     * A fixed-size icon; the expand icon draws a small triangle pointing right, the collapse icon
     * one pointing down, the blank one nothing.
     */
    private static final class TriangleIcon implements Icon {
        private final boolean filled;
        private final boolean down;

        TriangleIcon(boolean filled, boolean down) {
            this.filled = filled;
            this.down = down;
        }

        /**
         * An unfilled icon paints nothing, whatever down says; a filled one uses the component's
         * foreground color.
         */
        public void paintIcon(Component c, Graphics g, int x, int y) {
            if (this.filled) {
                g.setColor(c.getForeground());
                if (this.down) {
                    // With SIZE 12 the corners are (x+2, y+3), (x+6, y+9) and (x+10, y+3): the
                    // base runs along the top and the tip sits at the bottom centre.
                    g.fillPolygon(new int[] {x + 2, x + SIZE / 2, x + SIZE - 2}, new int[] {y + 3, y + SIZE - 3, y + 3}, 3);
                } else {
                    // The corners are (x+3, y+2), (x+9, y+6) and (x+3, y+10): the base runs down
                    // the left side and the tip sits at the right centre.
                    g.fillPolygon(new int[] {x + 3, x + SIZE - 3, x + 3}, new int[] {y + 2, y + SIZE / 2, y + SIZE - 2}, 3);
                }
            }
        }

        public int getIconWidth() {
            return SIZE;
        }

        public int getIconHeight() {
            return SIZE;
        }
    }
}
