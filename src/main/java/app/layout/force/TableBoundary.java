package app.layout.force;

/**
 * The coordinate of the helper node between two table rows (x) or columns (y); the insets of the
 * rows or columns on either side are the clearance kept from their nodes.
 */
abstract class TableBoundary extends AbstractCoordinateBounds {
    private final LayoutNode helper;
    private final boolean vertical;
    private final double lowerBound;
    private final double upperBound;

    TableBoundary(LayoutNode node, int index, boolean vertical, double lowerBound, double upperBound) {
        super(node, index);
        this.helper = node;
        this.vertical = vertical;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    double getCoordinate() {
        return currentValue();
    }

    void setCoordinate(double value) {
        setValue(value);
    }

    private double along(NodeInfo node) {
        return this.vertical ? node.getY() : node.getX();
    }

    public double currentValue() {
        return along(this.helper);
    }

    public void setValue(double value) {
        if (this.vertical) {
            this.helper.setY(value);
        } else {
            this.helper.setX(value);
        }
    }

    public double getLowerBound() {
        return this.lowerBound;
    }

    public double getUpperBound() {
        return this.upperBound;
    }

    // A node before the boundary keeps it beyond the node's far side plus the inset.
    public void addLowerContributor(ForceNode contributor) {
        if (OrganicLayoutStage.affectsBounds(contributor)) {
            this.minimum = Math.max(this.minimum, along(contributor) + contributor.getRadius() + getLowerBound());
        }
        this.lowerContributors.add(contributor);
    }

    public void addUpperContributor(ForceNode contributor) {
        if (OrganicLayoutStage.affectsBounds(contributor)) {
            this.maximum = Math.min(this.maximum, along(contributor) - contributor.getRadius() - getUpperBound());
        }
        this.upperContributors.add(contributor);
    }
}
