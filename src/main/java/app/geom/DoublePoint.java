/*
 * Mutable point with public coordinates; distance gives the Euclidean length, for example 5 from
 * (0, 0) to (3, 4).
 */
package app.geom;

public class DoublePoint {
    public double x;
    public double y;

    public DoublePoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public static double distance(double x1, double y1, double x2, double y2) {
        return Math.hypot(x2 - x1, y2 - y1);
    }
}
