/*
 * Pairwise repulsion that pushes a node away from every other non-fixed node in the view's graph.
 * The push is stronger the smaller the gap between the two nodes' surfaces, measured as center
 * distance minus both radii. Strength is width over gap raised to the order, with direct formulas
 * for orders 1 and 2 and MathUtil.power for others.
 */
package app.layout.force;

import app.graph.Node;
import app.graph.NodeCursor;

class RepulsionForce implements ForceTerm {
    /**
     * Exponent applied to width / gap. The default is 2.
     */
    private int order = 2;

    public int getOrder() {
        return this.order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public Vector evaluate(NodeInfo info, LayoutContext context, MutableVector result) {
        boolean bl = LayoutFlags.alternateFlow;
        Node node = info.getNode();
        Vector position = info.getPosition();
        GraphView view = context.getGraphView();
        double radius = info.getRadius();
        NodeCursor cursor = view.getGraph().nodes();
        while (cursor.ok()) {
            Node other = cursor.node();
            if (other != node) {
                NodeInfo otherInfo = view.getNodeInfo(other);
                // Fixed nodes exert no push here.
                if (!otherInfo.isFixed()) {
                    Vector otherPosition = otherInfo.getPosition();
                    double dx = position.getX() - otherPosition.getX();
                    double dy = position.getY() - otherPosition.getY();
                    double dz = position.getZ() - otherPosition.getZ();
                    double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    // Coincident nodes are skipped, because their direction is undefined and the
                    // factor would divide by zero.
                    if (distance != 0.0) {
                        // Touching or overlapping nodes get a gap of 0.001, which keeps the factor
                        // finite but very large.
                        double gap = Math.max(distance - (radius + otherInfo.getRadius()), 0.001);
                        double width = context.getLayoutWidth();
                        double factor;
                        switch (this.order) {
                            case 1: {
                                // Dividing by distance turns dx, dy, dz into a unit direction, so
                                // the push length is width / gap.
                                factor = width / (gap * distance);
                                if (!bl) break;
                            }
                            case 2: {
                                // Width 100, gap 50, distance 70: factor 10000 / (2500 * 70) =
                                // 0.057, giving a push of length 4.
                                factor = width * width / (gap * gap * distance);
                                if (!bl) break;
                            }
                            default: {
                                factor = MathUtil.power(width / gap, this.order) / distance;
                            }
                        }
                        // Pushes are added onto result, so whatever the caller placed there is
                        // kept and summed with them.
                        result.add(dx * factor, dy * factor, dz * factor);
                    }
                }
            }
            cursor.next();
            if (bl) break;
        }
        return result;
    }
}
