/*
 * An immutable node width with left and right margins. equals and hashCode use all three fields,
 * so equal sizes act as the same map key.
 */
package app.layout.model;

/**
 * A node width with the margins kept left and right of it; compared by value.
 */
public final class NodeSize {
    private final int width;
    private final double left;
    private final double right;

    public NodeSize(int width, double left, double right) {
        this.width = width;
        this.left = left;
        this.right = right;
    }

    public int getIntWidth() {
        return this.width;
    }

    public double getLeft() {
        return this.left;
    }

    public double getRight() {
        return this.right;
    }

    public boolean equals(Object o) {
        if (!(o instanceof NodeSize)) {
            return false;
        }
        NodeSize size = (NodeSize) o;
        return this.width == size.width && this.left == size.left && this.right == size.right;
    }

    public int hashCode() {
        // Folds width, left and right in order with the factor 31, over the same fields that
        // equals compares.
        return (this.width * 31 + Double.valueOf(this.left).hashCode()) * 31 + Double.valueOf(this.right).hashCode();
    }
}
