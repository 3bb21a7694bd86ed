/*
 * Presents a NodeBox as a read-only Rectangle2D. Position and size are read from the node on each
 * call, so the rectangle follows the node, and setRect ignores its arguments. isEmpty reports
 * false whatever the size.
 */
package app.table;

import java.awt.geom.Rectangle2D;

final class NodeBounds extends Rectangle2D {
    private final NodeBox node;

    protected NodeBounds(NodeBox node)
    {
        this.node = node;
    }

    public Rectangle2D createIntersection(Rectangle2D rect)
    {
        return null;
    }

    public Rectangle2D createUnion(Rectangle2D rect)
    {
        return null;
    }

    /**
     * Copies the current values into a plain rectangle to reuse its outcode logic.
     */
    public int outcode(double x, double y)
    {
        return new Rectangle2D.Double(getX(), getY(), getWidth(), getHeight()).outcode(x, y);
    }

    public void setRect(double x, double y, double w, double h)
    {}

    public double getHeight()
    {
        return node.getHeight();
    }

    public double getWidth()
    {
        return node.getWidth();
    }

    public double getX()
    {
        return node.getX();
    }

    public double getY()
    {
        return node.getY();
    }

    public boolean isEmpty()
    {
        return false;
    }
}
