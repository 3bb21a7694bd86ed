package app.layout.force;

import app.graph.Node;
import app.graph.NodeCursor;

/**
 * Pushes the node away from every other non-fixed node. Fixed nodes exert no push here.
 */
class RepulsionForce implements ForceTerm {
    private int order = 2;

    public int getOrder() {
        return this.order;
    }

    public void setOrder(int n) {
        this.order = n;
    }

    public Vector evaluate(NodeInfo info, LayoutContext context, MutableVector result) {
        boolean bl = LayoutFlags.alternateFlow;
        Node node = info.getNode();
        Vector position = info.getPosition();
        GraphView view = context.getGraphView();
        double d3 = info.getRadius();
        NodeCursor cursor = view.getGraph().nodes();
        while (cursor.ok()) {
            Node other = cursor.node();
            if (other != node) {
                NodeInfo otherInfo = view.getNodeInfo(other);
                if (!otherInfo.isFixed()) {
                    Vector d5 = otherInfo.getPosition();
                    double d6 = position.getX() - d5.getX();
                    double d7 = position.getY() - d5.getY();
                    double d8 = position.getZ() - d5.getZ();
                    double d9 = Math.sqrt(d6 * d6 + d7 * d7 + d8 * d8);
                    // Coincident nodes give no direction and are skipped.
                    if (d9 != 0.0) {
                        // Gap between surfaces, floored at 0.001.
                        double d4 = Math.max(d9 - (d3 + otherInfo.getRadius()), 0.001);
                        double d10 = context.getLayoutWidth();
                        double factor;
                        // The factor includes 1/distance, so the added vector has length
                        // (w/gap)^order. Width 100, gap 50, order 2: length 4.
                        switch (this.order) {
                            case 1: {
                                factor = d10 / (d4 * d9);
                                if (!bl) break;
                            }
                            case 2: {
                                factor = d10 * d10 / (d4 * d4 * d9);
                                if (!bl) break;
                            }
                            default: {
                                factor = MathUtil.power(d10 / d4, this.order) / d9;
                            }
                        }
                        // Adds to result without clearing it, so whatever the caller put in is
                        // kept.
                        result.add(d6 * factor, d7 * factor, d8 * factor);
                    }
                }
            }
            cursor.next();
            if (bl) break;
        }
        return result;
    }
}
