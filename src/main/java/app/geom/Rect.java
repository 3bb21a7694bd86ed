/*
 * A Rectangle2D.Double with public x, y, width and height, built from all four values.
 */
package app.geom;

import java.awt.geom.Rectangle2D;

public class Rect extends Rectangle2D.Double {
    public Rect(double x, double y, double width, double height) {
        super(x, y, width, height);
    }
}
