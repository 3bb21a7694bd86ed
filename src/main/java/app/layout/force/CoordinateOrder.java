package app.layout.force;

import java.util.Map;

/**
 * Bounds kept in order along x (horizontal) and y (vertical). Its two order models, added to the
 * layouter, keep each bound node apart from its neighbours by at least the gap between them and
 * pull it toward them.
 */
abstract class CoordinateOrder {
    AbstractCoordinateBounds[] horizontal;
    AbstractCoordinateBounds[] vertical;
    // bound node -> NodeConstraint
    Map constraints;

    CoordinateOrder(ForceLayouter layouter) {
        layouter.addForce(new PowerLawForceModel(this));
        layouter.addForce(new ClampedPowerLawForceModel(this));
    }

    NodeConstraint boundsOf(ForceNode node) {
        return (NodeConstraint) this.constraints.get(node);
    }

    // The smallest gap between bound i and bound i+1.
    abstract double gap(boolean horizontal, int i);

    static AbstractCoordinateBounds[] horizontalBounds(CoordinateOrder order) {
        return order.horizontal;
    }

    static AbstractCoordinateBounds[] verticalBounds(CoordinateOrder order) {
        return order.vertical;
    }

    static double horizontalGap(CoordinateOrder order, int i) {
        return order.gap(true, i);
    }

    static double verticalGap(CoordinateOrder order, int i) {
        return order.gap(false, i);
    }
}
