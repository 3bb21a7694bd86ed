/*
 * Holds one row's or column's index, minimum size and insets, fixed at construction, and a
 * computed position and size that start at 0 until a layout sets them.
 */
package app.layout.table;

/**
 * A row or column with its minimum size and insets; a layout sets its computed position and size.
 */
abstract class TableLine {
    /**
     * NodeConstraint uses this index to pick boundaries index and index+1 around the line, so it
     * must match the line's place in the table's order.
     */
    private final int index;
    private final double minimumSize;
    private final double leadingInset;
    private final double trailingInset;
    private double computedPosition;
    private double computedSize;

    TableLine(int index, double minimumSize, double leadingInset, double trailingInset) {
        this.index = index;
        this.minimumSize = minimumSize;
        this.leadingInset = leadingInset;
        this.trailingInset = trailingInset;
    }

    public int getIndex() {
        return this.index;
    }

    public double getMinimumSize() {
        return this.minimumSize;
    }

    /**
     * A RowBoundary takes the leading inset of the line after it as its upper clearance and the
     * trailing inset of the line before it as its lower one.
     */
    public double getLeadingInset() {
        return this.leadingInset;
    }

    public double getTrailingInset() {
        return this.trailingInset;
    }

    public double getComputedPosition() {
        return this.computedPosition;
    }

    public void setComputedPosition(double position) {
        this.computedPosition = position;
    }

    public double getComputedSize() {
        return this.computedSize;
    }

    public void setComputedSize(double size) {
        this.computedSize = size;
    }
}
