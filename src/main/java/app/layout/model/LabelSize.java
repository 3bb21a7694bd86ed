/*
 * An immutable label height with top and bottom margins. equals and hashCode use all three fields,
 * so equal sizes act as the same map key.
 */
package app.layout.model;

/**
 * A label height with the margins kept above and below it; compared by value.
 */
public final class LabelSize {
    private final int height;
    private final double top;
    private final double bottom;

    public LabelSize(int height, double top, double bottom) {
        this.height = height;
        this.top = top;
        this.bottom = bottom;
    }

    public int getIntHeight() {
        return this.height;
    }

    public double getTop() {
        return this.top;
    }

    public double getBottom() {
        return this.bottom;
    }

    public boolean equals(Object o) {
        if (!(o instanceof LabelSize)) {
            return false;
        }
        LabelSize size = (LabelSize) o;
        return this.height == size.height && this.top == size.top && this.bottom == size.bottom;
    }

    public int hashCode() {
        // Folds height, top and bottom in order with the factor 31, over the same fields that
        // equals compares.
        return (this.height * 31 + Double.valueOf(this.top).hashCode()) * 31 + Double.valueOf(this.bottom).hashCode();
    }
}
