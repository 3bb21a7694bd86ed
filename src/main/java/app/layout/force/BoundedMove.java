/*
 * Force term that pulls a node back toward a target once it leaves an ellipse around that target.
 * The ellipse has x semi-axis scale and y semi-axis span. Nodes inside the ellipse, shrunk by
 * radius, feel nothing, and the pull grows linearly past that edge.
 */
package app.layout.force;

public class BoundedMove implements ForceTerm {
    private double radius = 0.0;
    private double scale = 0.0;
    private double span = 0.0;
    private Vector target = new SimpleVector();

    public BoundedMove() {
    }

    public BoundedMove(Vector target, double radius, double scale, double span) {
        this.radius = radius;
        this.scale = scale;
        this.span = span;
        this.target = target;
    }

    public double getRadius() {
        return this.radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public double getScale() {
        return this.scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public double getSpan() {
        return this.span;
    }

    public void setSpan(double span) {
        this.span = span;
    }

    public Vector getTarget() {
        return this.target;
    }

    public void setTarget(Vector target) {
        this.target = target;
    }

    @Override
    public Vector evaluate(NodeInfo info, LayoutContext context, MutableVector result) {
        Vector position = info.getPosition();
        // Dividing dy by span/scale turns the ellipse into a circle of radius scale, so one
        // distance test covers both axes.
        double aspect = this.span / this.scale;
        double dx = this.target.getX() - position.getX();
        double dy = (this.target.getY() - position.getY()) / aspect;
        double distance = Math.sqrt(dx * dx + dy * dy);
        double threshold = this.scale - this.radius;
        // Result is returned untouched, not zeroed, when radius or threshold is not positive or
        // the node is inside the threshold.
        if (this.radius <= 0.0 || threshold <= 0.0 || distance < threshold) {
            return result;
        }
        // Target (0,0), node (100,0), scale 100, span 100, radius 20: aspect 1, distance 100,
        // threshold 80, excess 1, result (-1, 0, 0).
        double excess = (distance - threshold) / this.radius;
        result.setX(dx / distance * excess);
        result.setY(dy / distance * excess * aspect);
        result.setZ(0.0);
        return result;
    }
}
