package app.layout.force;

/**
 * Force term that reshapes a node's offset from the graph view's center, shrinking x and
 * stretching y (or the reverse) by a factor set from the stiffness and the view's width-to-height
 * ratio.
 */
class DampedForce implements ForceTerm {
    private double stiffness;

    DampedForce(double stiffness) {
        this.stiffness = stiffness;
    }

    DampedForce() {
        this(0.2);
    }

    @Override
    public Vector evaluate(NodeInfo info, LayoutContext context, MutableVector result) {
        Vector position = info.getPosition();
        double factor = this.computeFactor(context);
        // A zero height makes the aspect infinite and the factor 0, so such cases leave result
        // unchanged instead of dividing y by a near-zero factor.
        if (Double.isNaN(factor) || Double.isInfinite(factor) || factor < 1.0E-7) {
            return result;
        }
        position.subtract(context.getGraphView().getCenter(), result);
        // Width 200, height 100, stiffness 0.2: factor sqrt(0.1) = 0.316. Offset (10, 10) gives
        // (3.16 - 10, 31.6 - 10) = (-6.84, 21.6).
        result.set(result.getX() * factor - result.getX(), result.getY() / factor - result.getY(), 0.0);
        return result;
    }

    public void setStiffness(double stiffness) {
        this.stiffness = stiffness;
    }

    public double getStiffness() {
        return this.stiffness;
    }

    double computeFactor(LayoutContext context) {
        double aspect = context.getGraphView().getWidth() / context.getGraphView().getHeight();
        return Math.sqrt(this.stiffness / aspect);
    }
}
