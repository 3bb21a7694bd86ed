package app.layout.force;

/**
 * Applies an inverse-distance repulsive force to a node with respect to other nodes in the graph.
 */
final class InverseDistanceRepulsion implements Force {
    private int exponent = 2;

    /**
     * Returns the exponent of the inverse repulsion calculation
     *
     * @return the exponent of the inverse repulsion calculation
     */
    public int getExponent() {
        return exponent;
    }

    /**
     * Sets the exponent of the inverse repulsion calculation
     *
     * @param exponent the exponent of the inverse repulsion calculation
     */
    public void setExponent(int exponent) {
        this.exponent = exponent;
    }

    /**
     * Applies the inverse repulsion calculation between the current node and all other nodes in the graph minus
     * excluded ones and ones which are ancestors or descendants of the passed in node.
     *
     * @param n the current node
     * @param ctx the current layouter context
     * @param force the force accumulator (object reused)
     * @return the update force object
     */
    public Point3 applyForce(NodeView n, LayoutContext ctx, MutablePoint3 force) {
        app.graph.Node src = n.getNode();
        Point3 a = n.getPosition();
        GraphView gv = ctx.getGraphView();
        double ar = n.getRadius();
        // The helper nodes of a table's boundaries neither repel nor are repelled.
        boolean helper = n.isHorizontallyBound() || n.isVerticallyBound();

        boolean valid;

        // Every node in the graph is checked, so one call is linear in node count and a full pass
        // is quadratic.
        for (app.graph.NodeCursor cit = gv.getGraph().nodes(); cit.ok();) {
            app.graph.Node dst = cit.node();
            if (dst == src) {
                cit.next();
                continue;
            }

            NodeView ni = gv.getNodeView(dst);
            valid = !helper && !ni.isExcluded() && !ni.isHorizontallyBound() && !ni.isVerticallyBound();

            // nodes in an ancestor / descendant relationship with the current node don't repel each other.
            if (valid && n.isGroup()) {
                for (NodeView ancestor = ni.getParent(); ancestor != null; ancestor = ancestor.getParent()) {
                    if (ancestor == n) {
                        valid = false;
                        break;
                    }
                }
            }

            if (valid && ni.isGroup()) {
                for (NodeView ancestor = n.getParent(); ancestor != null; ancestor = ancestor.getParent()) {
                    if (ancestor == ni) {
                        valid = false;
                        break;
                    }
                }
            }

            if (valid) {
                Point3 other = ni.getPosition();

                // distance between the two nodes
                double dx = (a.getX() - other.getX());
                double dy = (a.getY() - other.getY());
                double dz = (a.getZ() - other.getZ());

                double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);

                // don't apply forces to nodes that are in exactly the same place.
                if (dist != 0) {
                    // compute an adjusted distance that accounts for the radii of the nodes
                    double gap = Math.max(dist - (ar + ni.getRadius()), 0.001);

                    // compute the factor of the repulsion equation based on the exponent value
                    double w = ctx.getLayoutWidth();
                    double value;

                    // Exponents 1 and 2 are spelled out instead of calling pow. Every case yields
                    // (w / gap)^exponent / dist.
                    switch (this.exponent) {
                        case 1:
                            value = w / (gap * dist);
                            break;

                        case 2:
                            value = (w * w) / (gap * gap * dist);
                            break;

                        default:
                            value = MathUtil.power(w / gap, this.exponent) / dist;
                            break;
                    }

                    // compute the vector of the inverse distance repulsion
                    force.add(dx * value, dy * value, dz * value);
                }
            }

            cit.next();
        }

        return force;
    }
}
