package app.layout.force;

import app.layout.table.Row;

/**
 * The x coordinate of the helper node between two table rows; the rows' insets are the clearance
 * kept from their nodes.
 */
final class RowBoundary extends AbstractCoordinateBounds {
    private final Row before;
    private final Row after;

    RowBoundary(LayoutNode node, int index, Row before, Row after, CoordinateBoundsAccess access) {
        super(node, index);
        this.before = before;
        this.after = after;
    }

    double getCoordinate() {
        return currentValue();
    }

    void setCoordinate(double value) {
        setValue(value);
    }

    public double currentValue() {
        return this.node.getX();
    }

    public void setValue(double value) {
        this.node.setX(value);
    }

    public double getLowerBound() {
        return this.before == null ? 0.0 : this.before.getTrailingInset();
    }

    public double getUpperBound() {
        return this.after == null ? 0.0 : this.after.getLeadingInset();
    }

    // A node of the row before keeps the boundary after its right edge plus the inset.
    public void addLowerContributor(ForceNode contributor) {
        if (OrganicLayoutStage.affectsBounds(contributor)) {
            this.minimum = Math.max(this.minimum, contributor.getMaxX() + getLowerBound());
        }
        this.lowerContributors.add(contributor);
    }

    public void addUpperContributor(ForceNode contributor) {
        if (OrganicLayoutStage.affectsBounds(contributor)) {
            this.maximum = Math.min(this.maximum, contributor.getMinX() - getUpperBound());
        }
        this.upperContributors.add(contributor);
    }
}
