/*
 * Holds one node's centre position, sphere radius, damping, group data and axis locks. Forces add
 * into an accumulator through applyForce, and move turns the accumulated total into a
 * displacement, then clears it for the next step. The weight is read live from the run's shared
 * weight map.
 */
package app.layout.force;

/**
 * The layout state of one node: every node look-up of a LayoutState hands out this one object.
 */
class LayoutNode implements NodeView, MovableNode, NodeShape {
    private final app.graph.Node node;
    /**
     * Set from the centre of the box at construction; z starts at 0.
     */
    private final Point3F position = new Point3F();
    /**
     * Sums this step's forces; only move scales it and clears it.
     */
    private final SimpleVector force = new SimpleVector();
    /**
     * Holds the displacement of the last move, read as the direction of motion and the speed.
     */
    private final SimpleVector direction = new SimpleVector();
    /**
     * Shared by every node of the run, so each node reads its own weight from it by key.
     */
    private final app.graph.NodeMap weights;
    private LayoutNode parent;
    private double radius;
    private double extent;
    /**
     * Starts at 0, so a node takes its full step until a stage such as CoolDownStage raises it.
     */
    private double damping;
    private boolean groupNode;
    private boolean fixed;
    private boolean excluded;
    // lockVertical: the node stays on its line and moves in x only; lockHorizontal the other way round.
    private boolean horizontallyBound;
    private boolean verticallyBound;

    LayoutNode(app.graph.Node node, double x, double y, double radius, app.graph.NodeMap weights) {
        this.node = node;
        this.position.set(x, y, 0);
        this.radius = radius;
        this.weights = weights;
    }

    public Point3 getPosition() {
        return this.position;
    }

    public double getX() {
        return this.position.getX();
    }

    public double getY() {
        return this.position.getY();
    }

    public double getZ() {
        return this.position.getZ();
    }

    public void setX(double x) {
        this.position.setX(x);
    }

    void setY(double y) {
        this.position.setY(y);
    }

    public double getRadius() {
        return this.radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    // Half the side of a group's box: its children's extent.
    double getExtent() {
        return this.extent;
    }

    void setExtent(double extent) {
        this.extent = extent;
    }

    public app.graph.Node getNode() {
        return this.node;
    }

    public boolean isFixed() {
        return this.fixed;
    }

    public boolean isExcluded() {
        return this.excluded;
    }

    public LayoutNode getParent() {
        return this.parent;
    }

    void setParent(NodeInfo parent) {
        // The parent must be a LayoutNode or null; any other NodeInfo fails this cast.
        this.parent = (LayoutNode) parent;
    }

    public boolean isGroupNode() {
        return this.groupNode;
    }

    public boolean isGroup() {
        return this.groupNode;
    }

    void setGroupNode(boolean groupNode) {
        this.groupNode = groupNode;
    }

    public boolean isHorizontallyBound() {
        return this.horizontallyBound;
    }

    public boolean isVerticallyBound() {
        return this.verticallyBound;
    }

    void lockVertical() {
        this.horizontallyBound = true;
    }

    void lockHorizontal() {
        this.verticallyBound = true;
    }

    public double getMinX() {
        // Uses the radius, not the box: a node at x 100 with radius 50 spans 50 to 150.
        return getX() - this.radius;
    }

    public double getMaxX() {
        return getX() + this.radius;
    }

    public double getWeight() {
        Object weight = this.weights.get(this.node);
        // A node with no entry, or a non-numeric entry, weighs 0.
        return weight instanceof Number ? ((Number) weight).doubleValue() : 0;
    }

    public double getSpeedSquared() {
        // The squared length of the last move, not of the force still being summed.
        return this.direction.getX() * this.direction.getX() + this.direction.getY() * this.direction.getY() + this.direction.getZ() * this.direction.getZ();
    }

    public double getDamping() {
        return this.damping;
    }

    void setDamping(double damping) {
        this.damping = damping;
    }

    public Vector getDirection() {
        return this.direction;
    }

    public void applyForce(MutableVector force) {
        // Adds to the total without replacing it, so the order in which forces are applied does
        // not matter.
        this.force.addVector(force);
    }

    /**
     * Moves by the summed force times step, less damping, at most limit far and never along a
     * locked axis; a fixed node stays. Returns the distance moved and clears the force.
     */
    double move(double step, double limit) {
        // A fixed node has its force scaled to zero, so it moves 0 and its direction becomes zero.
        this.force.scale(this.fixed ? 0 : step * (1 - this.damping));
        if (this.horizontallyBound) {
            this.force.setY(0);
        }
        if (this.verticallyBound) {
            this.force.setX(0);
        }
        // Measured after the locked axis is zeroed, so the cap applies only to the motion that is
        // left.
        double length = Math.sqrt(this.force.getX() * this.force.getX() + this.force.getY() * this.force.getY() + this.force.getZ() * this.force.getZ());
        if (length > limit) {
            // Example: force (30, 40), step 20 and damping 0.5 scale to (300, 400), length 500;
            // with a limit of 80 this becomes (48, 64), and move returns 80.
            this.force.scale(limit / length);
            length = limit;
        }
        this.position.addVector(this.force);
        // Copied before the clear below, which would otherwise leave the direction zero.
        this.direction.set(this.force.getX(), this.force.getY(), this.force.getZ());
        this.force.clear();
        return length;
    }
}
