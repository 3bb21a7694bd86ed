package app.layout.force;

/**
 * Stretches the node's offset from the view centre: X by f, Y by 1/f.
 */
class DampedForce implements ForceTerm {
    private double stiffness;

    DampedForce(double d) {
        this.stiffness = d;
    }

    DampedForce() {
        this(0.2);
    }

    @Override
    public Vector evaluate(NodeInfo info, LayoutContext context, MutableVector result) {
        Vector d = info.getPosition();
        double d2 = this.computeFactor(context);
        // A NaN, infinite or near-zero factor leaves result unchanged.
        if (Double.isNaN(d2) || Double.isInfinite(d2) || d2 < 1.0E-7) {
            return result;
        }
        d.subtract(context.getGraphView().getCenter(), result);
        // The result is the move from the current offset to the stretched one. With f = 0.5 the X
        // offset halves and the Y offset doubles.
        result.set(result.getX() * d2 - result.getX(), result.getY() / d2 - result.getY(), 0.0);
        return result;
    }

    public void setStiffness(double d) {
        this.stiffness = d;
    }

    public double getStiffness() {
        return this.stiffness;
    }

    double computeFactor(LayoutContext context) {
        double d = context.getGraphView().getWidth();
        double d2 = d / context.getGraphView().getHeight();
        // f = sqrt(stiffness / aspect). Stiffness 0.2 with aspect 0.8 gives 0.5.
        double d3 = Math.sqrt(this.stiffness / d2);
        return d3;
    }
}
