/*
 * Mutable per-edge state of a run; its one field serves both as the settable length and as the
 * ideal length that forces read.
 */
package app.layout.force;

public class EdgeState implements EdgeLayout {
    // 0 means unset; NodeValueInitializer fills it in.
    private double length;

    public double getLength() {
        return this.length;
    }

    public void setLength(double length) {
        this.length = length;
    }

    public double getIdealLength() {
        return this.length;
    }
}
