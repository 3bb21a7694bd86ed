/*
 * Orders doubles as Double.compare does: NaN above every value, and -0.0 below 0.0.
 */
package app.util;

public class Comparisons {
    public static int compare(double a, double b) {
        return Double.compare(a, b);
    }
}
