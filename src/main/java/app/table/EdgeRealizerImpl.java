/*
 * Edge realizer tied to an owning group that creates segment realizers placed relative to an edge
 * endpoint.
 */
package app.table;

import app.geom.DoublePoint;

class EdgeRealizerImpl extends EdgeRealizerBase {
    private final EdgeRealizerGroup owner;

    EdgeRealizerImpl(EdgeRealizerGroup owner, double x, Handle label, boolean equal, double thickness, Object color) {
        super(x, label, equal, thickness, color);
        this.owner = owner;
    }

    /**
     * The offset is the position minus the reference endpoint's position, so reference (10, 20)
     * and position (15, 12) give (5, -8).
     */
    public Handle createRealizer(EdgeEndpoint reference, DoublePoint position) {
        return new SegmentRealizer(this, position.x - reference.getPosition().x, position.y - reference.getPosition().y);
    }

    static EdgeRealizerGroup getOwner(EdgeRealizerImpl realizer) {
        return realizer.owner;
    }
}
