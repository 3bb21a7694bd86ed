package app.layout.force;

/**
 * Represents a force angled toward a target point, like magnetism.
 */
public class SpringForce implements Force {
    private double strength = 0;
    private double targetDistance = 0;
    /**
     * Default strength 0 means this force does nothing until a positive strength is set.
     */
    private Point3 anchor = new Point3F();

    /**
     * Creates a new SpringForce instance.
     */
    public SpringForce() {
    }

    /**
     * Creates a new SpringForce instance.
     *
     * @param anchor the anchor point
     * @param strength the strength
     * @param targetDistance the distance to the anchor
     */
    public SpringForce(Point3 anchor, double strength, double targetDistance) {
        this.strength = strength;
        this.targetDistance = targetDistance;
        this.anchor = anchor;
    }

    /**
     * Returns the strength value which controls the force magnitude
     *
     * @return the strength value which controls the force magnitude
     */
    public double getStrength() {
        return strength;
    }

    /**
     * Sets the strength, which controls the magnitude of the force
     *
     * @param strength the strength, which controls the magnitude of the force
     */
    public void setStrength(double strength) {
        this.strength = strength;
    }

    /**
     * Gets the target distance from the anchor, below which the spring should not pull the node
     *
     * @return the target distance from the anchor, below which the spring should not pull the node
     */
    public double getTargetDistance() {
        return targetDistance;
    }

    /**
     * Sets the target distance from the anchor, below which the spring should not pull the node
     *
     * @param targetDistance the target distance from the anchor, below which the spring should not pull the node
     */
    public void setTargetDistance(double targetDistance) {
        this.targetDistance = targetDistance;
    }

    /**
     * Gets the anchor point
     * @return the anchor point
     */
    public Point3 getAnchor() {
        return anchor;
    }

    /**
     * Sets the anchor point
     * @param anchor the anchor point
     */
    public void setAnchor(Point3 anchor) {
        this.anchor = anchor;
    }

    /**
     * Applies a spring force pulling the node toward the anchor.
     *
     * @param node the current node
     * @param ctx the current layout context
     * @param force the reusable force object
     * @return the computed force
     */
    public Point3 applyForce(NodeView node, LayoutContext ctx, MutablePoint3 force) {
        // compute the distance between the node and the anchor
        Point3 pos = node.getPosition();

        double dx = this.anchor.getX() - pos.getX();
        double dy = this.anchor.getY() - pos.getY();

        double l = Math.sqrt(dx * dx + dy * dy);

        // the target length indicates how far a node has to be from the anchor before the spring force starts
        // affecting it.
        double target = this.targetDistance;

        // if the strength isn't positive, the target is negative, or the node is not past the target, do nothing
        if (this.strength <= 0 || target < 0 || l <= target) return force;

        // scale the length by the strength, then normalize it in relation to the target
        double scale = ((l - target) / this.strength);

        // compute the normalized vector for the distance between the node and the anchor
        double nx = dx / l;
        double ny = dy / l;

        // multiply the two through
        force.setX(nx * scale);
        force.setY(ny * scale);
        force.setZ(0);

        return force;
    }
}
