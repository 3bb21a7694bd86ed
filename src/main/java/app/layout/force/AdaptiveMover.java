package app.layout.force;

/**
 * Grid repulsion: every node is pushed away from the others with magnitude (scale /
 * clearance)^exponent. The grid is rebuilt once per step. Small graphs take the nodes of
 * neighbour cells one by one (ClusterForceApplier); larger ones take every other cell as one
 * weighted point (GridForceApplier).
 */
class AdaptiveMover implements ForceModel {
    private final double scale;
    private final int exponent;
    private final int threshold;
    private final ForceApplier grid;
    private final ForceApplier cluster;
    private LayoutContext context;
    private int iteration = -1;

    AdaptiveMover(double scale, int exponent, int threshold) {
        this.scale = scale;
        this.exponent = exponent;
        this.threshold = threshold;
        this.grid = new GridForceApplier(this, null);
        this.cluster = new ClusterForceApplier(this, null);
    }

    public Vector apply(ForceNode node, LayoutContext context, MutableVector force) {
        if (context != this.context || context.getIteration() != this.iteration) {
            this.context = context;
            this.iteration = context.getIteration();
            NodeGridFeature.update(context.getGraphView());
        }
        (context.getGraphView().nodeCount() > this.threshold ? this.grid : this.cluster).apply(node, context, force);
        return force;
    }

    static double scaleOf(AdaptiveMover mover) {
        return mover.scale;
    }

    static int exponentOf(AdaptiveMover mover) {
        return mover.exponent;
    }
}
