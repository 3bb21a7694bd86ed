package app.layout.force;

public class BoundedMove implements ForceTerm {
    private double radius = 0.0;
    private double scale = 0.0;
    private double span = 0.0;
    private Vector target = new SimpleVector();

    public BoundedMove() {
    }

    public BoundedMove(Vector d, double d2, double d3, double d4) {
        this.radius = d2;
        this.scale = d3;
        this.span = d4;
        this.target = d;
    }

    public double getRadius() {
        return this.radius;
    }

    public void setRadius(double d) {
        this.radius = d;
    }

    public double getScale() {
        return this.scale;
    }

    public void setScale(double d) {
        this.scale = d;
    }

    public double getSpan() {
        return this.span;
    }

    public void setSpan(double d) {
        this.span = d;
    }

    public Vector getTarget() {
        return this.target;
    }

    public void setTarget(Vector d) {
        this.target = d;
    }

    @Override
    public Vector evaluate(NodeInfo info, LayoutContext context, MutableVector result) {
        Vector d = info.getPosition();
        double d2 = this.span / this.scale;
        double d3 = this.target.getX() - d.getX();
        double d4 = (this.target.getY() - d.getY()) / d2;
        double d5 = Math.sqrt(d3 * d3 + d4 * d4);
        double d6 = this.scale - this.radius;
        // A non-positive radius or scale <= radius returns result untouched.
        if (this.radius <= 0.0 || d6 <= 0.0 || d5 < d6) {
            return result;
        }
        double d7 = (d5 - d6) / this.radius;
        double d8 = d3 / d5 * d7;
        double d9 = d4 / d5 * d7 * d2;
        result.setX(d8);
        result.setY(d9);
        result.setZ(0.0);
        return result;
    }
}
