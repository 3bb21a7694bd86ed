package app.layout.force;

import app.layout.table.Cell;

/**
 * Ties a node to table boundaries: a helper node to its own boundary, a cell's node to the two
 * row and the two column boundaries around its cell. A node outside the table (no cell) is free.
 */
final class NodeConstraint {
    private final LayoutNode node;
    private final boolean inCell;
    private AbstractCoordinateBounds left;
    private AbstractCoordinateBounds right;
    private AbstractCoordinateBounds top;
    private AbstractCoordinateBounds bottom;

    NodeConstraint(TableSupport owner, LayoutNode node, RowBoundary lower, RowBoundary upper) {
        this(node, false);
        this.left = lower;
        this.right = upper;
    }

    NodeConstraint(TableSupport owner, LayoutNode node, ColumnBoundary lower, ColumnBoundary upper) {
        this(node, false);
        this.top = lower;
        this.bottom = upper;
    }

    NodeConstraint(TableSupport owner, LayoutNode node, Cell cell) {
        this(node, cell != null);
        if (cell != null) {
            int row = cell.getRow().getIndex();
            int column = cell.getColumn().getIndex();
            this.left = TableSupport.getRowBoundaries(owner)[row];
            this.right = TableSupport.getRowBoundaries(owner)[row + 1];
            this.top = TableSupport.getColumnBoundaries(owner)[column];
            this.bottom = TableSupport.getColumnBoundaries(owner)[column + 1];
        }
    }

    private NodeConstraint(LayoutNode node, boolean inCell) {
        this.node = node;
        this.inCell = inCell;
    }

    AbstractCoordinateBounds getHorizontal() {
        return this.left;
    }

    AbstractCoordinateBounds getVertical() {
        return this.top;
    }

    // A cell's node lies after the boundaries before its cell and before those after it.
    void addContributors() {
        if (this.inCell) {
            this.left.addUpperContributor(this.node);
            this.right.addLowerContributor(this.node);
            this.top.addUpperContributor(this.node);
            this.bottom.addLowerContributor(this.node);
        }
    }

    // Moves a cell's node back inside its cell, within the insets; a too small cell keeps its start.
    void keepInside() {
        if (this.inCell) {
            double r = this.node.getRadius();
            this.node.setX(Math.max(this.left.currentValue() + this.left.getUpperBound() + r,
                    Math.min(this.right.currentValue() - this.right.getLowerBound() - r, this.node.getX())));
            this.node.setY(Math.max(this.top.currentValue() + this.top.getUpperBound() + r,
                    Math.min(this.bottom.currentValue() - this.bottom.getLowerBound() - r, this.node.getY())));
        }
    }
}
