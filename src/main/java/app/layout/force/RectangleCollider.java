package app.layout.force;

/**
 * A force keeping nodes inside a rectangle. Nodes outside the bounds are not affected. Nodes within the padding
 * strip just inside the bounds are pushed toward the nearest edge; nodes in the inner area get a unit force away
 * from the center.
 */
class RectangleCollider implements Force {
    /**
     * When width or height is under 2 * padding, xs or ys goes negative. The inner-area test then
     * never passes, so every inside point falls in the strip.
     */
    private double padding = 50;
    private double width;
    private double height;
    private double x;
    private double y;

    /**
     * Field initializers run while x, y, width and height are all 0, so both centers start at 0.
     * setBounds and each setter recompute them, but each setter updates only its own axis.
     */
    private double centerX = this.x + this.width / 2;
    private double centerY = this.y + this.height / 2;

    /**
     * Sets the bounds for this force
     *
     * @param x the X co-ordinate
     * @param y the Y co-ordinate
     * @param width the width
     * @param height the height
     */
    public void setBounds(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;

        centerX = this.x + this.width / 2;
        centerY = this.y + this.height / 2;
    }

    /**
     * Returns the padding region around the inside edges of the bounds, where the force should be applied
     *
     * @return the padding region around the inside edges of the bounds, where the force should be applied
     */
    public double getPadding() {
        return padding;
    }

    /**
     * Sets the padding region around the inside edges of the bounds, where the force should be applied.
     *
     * @param padding the padding region around the inside edges of the bounds, where the force should be applied
     */
    public void setPadding(double padding) {
        this.padding = padding;
    }

    /**
     * Returns the height
     *
     * @return the height
     */
    public double getHeight() {
        return height;
    }

    /**
     * Sets the height
     * @param height the height
     */
    public void setHeight(double height) {
        this.height = height;
        this.centerY = this.y + this.height / 2;
    }

    /**
     * Returns the width
     *
     * @return the width
     */
    public double getWidth() {
        return width;
    }

    /**
     * Sets the width
     *
     * @param width the width
     */
    public void setWidth(double width) {
        this.width = width;
        this.centerX = this.x + this.width / 2;
    }

    /**
     * Returns the X position
     *
     * @return the X position
     */
    public double getX() {
        return x;
    }

    /**
     * Sets the new X position
     *
     * @param x the new X position
     */
    public void setX(double x) {
        this.x = x;
        this.centerX = this.x + this.width / 2;
    }

    /**
     * Returns the Y position
     *
     * @return the Y position
     */
    public double getY() {
        return y;
    }

    /**
     * Sets the new Y position
     *
     * @param y the new Y position
     */
    public void setY(double y) {
        this.y = y;
        this.centerY = this.y + this.height / 2;
    }

    /**
     * Creates a new RectangleCollider instance.
     */
    public RectangleCollider() {
    }

    /**
     * Creates a new RectangleCollider instance.
     *
     * @param x the x position
     * @param y the y position
     * @param width the width
     * @param height the height
     * @param padding the padding
     */
    public RectangleCollider(double x, double y, double width, double height, double padding) {
        this.setBounds(x, y, width, height);
        this.padding = padding;
    }

    /**
     * Applies the rectangle collision force by computing an adjustment value to the node and storing it in force.
     * A node outside the bounding box gets a zero force. A node inside the inner area gets a unit force away from
     * the center of the box.
     * <p/>
     * When inside the padding strip along the inside edges, the node is pushed toward the nearest edge. Near the
     * corners, the magnitude depends on the distance to the corner of the inner area.
     *
     * @param node the current node
     * @param ctx the current layout context
     * @param force the reusable force object
     * @return the computed force
     */
    public Point3 applyForce(NodeView node, LayoutContext ctx, MutablePoint3 force) {
        // if the bounds are invalid, do nothing
        if (this.width <= 0 || this.height <= 0) return force;

        // get the position of the node
        Point3 pos = node.getPosition();

        // size of the inner area, excluding the padding strip
        double xs = this.width - 2 * this.padding;
        double ys = this.height - 2 * this.padding;

        // Offset of the node from the center on each axis, less the node radius on both axes.
        double x = pos.getX() - this.centerX - node.getRadius();
        double y = pos.getY() - this.centerY - node.getRadius();

        // if the node is outside the bounds, it's not affected
        if (Math.abs(x) > this.width / 2 || Math.abs(y) > this.height / 2) {
            force.clear();
            return force;
        }

        // if the node is within the inner area, it is pushed away from the center
        if (Math.abs(x) <= xs / 2 && Math.abs(y) <= ys / 2) {
            // Unit vector away from the center, whatever the node's depth in the inner area.
            force.set(x, y, 0);
            force.normalize();

            return force;
        }

        // the node is within the padding strip; compute the force towards the nearest edge.
        double dx = 0, dy = 0;

        // compute dx and check for horizontal bounds immediately.
        if (x > xs / 2) { // in the right strip
            // Distance left to the right edge, from 0 up to padding. The force points toward the
            // edge and grows away from it. Example: width 200, padding 50, x 80 gives dx 20 and
            // force 0.4. At x 50 the force is 1, and at x 100 it is 0.
            dx = this.width / 2 - x;

            // if the point is within the vertical range of the inner area, only the horizontal part applies
            if (Math.abs(y) <= ys / 2) {
                force.set(dx / this.padding, 0, 0);

                return force;
            }
        } else if (x < -xs / 2) { // in the left strip
            // Negative counterpart of the right strip, so the force points toward the left edge.
            dx = -this.width / 2 - x;

            if (Math.abs(y) <= ys / 2) {
                force.set(dx / this.padding, 0, 0);

                return force;
            }
        }

        if (y > ys / 2) { // in the bottom strip
            dy = this.height / 2 - y;

            // if the point is within the horizontal range of the inner area, only the vertical part applies
            if (Math.abs(x) <= xs / 2) {
                force.set(0, dy / this.padding, 0);

                return force;
            }
        } else if (y < -ys / 2) {
            dy = -this.height / 2 - y;

            if (Math.abs(x) <= xs / 2) {
                force.set(0, dy / this.padding, 0);

                return force;
            }
        }

        // compute the distance from the nearest corner
        double dc = this.padding - Math.abs(dx);
        double dr = this.padding - Math.abs(dy);
        double l = Math.sqrt(dc * dc + dr * dr);

        // if l is greater than the padding value, the point lies outside the padding region
        if (l > this.padding) {
            force.clear();
            return force;
        }

        // the length of l ranges from 0 .. padding.
        // we need to get a value between 0 and 1 where lower values means the point is closer to the middle.
        double p = 1 - l / this.padding;

        force.set(dx, dy, 0);
        force.normalize();
        force.scale(p);

        return force;
    }
}
