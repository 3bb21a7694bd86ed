package app.layout.force;

import app.layout.table.Column;

/**
 * The y coordinate of the helper node between two table columns; the columns' insets are the
 * clearance kept from their nodes.
 */
final class ColumnBoundary extends AbstractCoordinateBounds {
    private final LayoutNode helper;
    private final Column before;
    private final Column after;

    ColumnBoundary(LayoutNode node, int index, Column before, Column after, CoordinateBoundsAccess access) {
        super(node, index);
        this.helper = node;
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
        return this.helper.getY();
    }

    public void setValue(double value) {
        this.helper.setY(value);
    }

    public double getLowerBound() {
        return this.before == null ? 0.0 : this.before.getTrailingInset();
    }

    public double getUpperBound() {
        return this.after == null ? 0.0 : this.after.getLeadingInset();
    }

    public void addLowerContributor(ForceNode contributor) {
        if (OrganicLayoutStage.affectsBounds(contributor)) {
            this.minimum = Math.max(this.minimum, contributor.getY() + contributor.getRadius() + getLowerBound());
        }
        this.lowerContributors.add(contributor);
    }

    public void addUpperContributor(ForceNode contributor) {
        if (OrganicLayoutStage.affectsBounds(contributor)) {
            this.maximum = Math.min(this.maximum, contributor.getY() - contributor.getRadius() - getUpperBound());
        }
        this.upperContributors.add(contributor);
    }
}
