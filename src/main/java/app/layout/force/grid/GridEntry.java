/*
 * Collects the nodes of one grid cell together with running coordinate sums and an x/y bounding
 * box, so the mean position and spread come out without revisiting any node. NodeGrid creates each
 * entry with its row, its column and a quarter of the cell size as the limit, then feeds it nodes
 * through add.
 */
package app.layout.force.grid;

import app.graph.Node;
import app.graph.NodeList;

/**
 * A grid cell with its nodes, their mean position and their spread.
 */
public class GridEntry implements GridCell {
    final int row;
    final int column;
    private final double extentLimit;
    private final NodeList nodes = new NodeList();
    private double sumX;
    private double sumY;
    private double sumZ;
    /**
     * The bounds start inverted, so the first add sets both min and max to that node's
     * coordinates.
     */
    private double minX = Double.MAX_VALUE;
    private double minY = Double.MAX_VALUE;
    private double maxX = -Double.MAX_VALUE;
    private double maxY = -Double.MAX_VALUE;

    GridEntry(int row, int column, double extentLimit) {
        this.row = row;
        this.column = column;
        this.extentLimit = extentLimit;
    }

    void add(Node node, double x, double y, double z) {
        this.nodes.add(node);
        this.sumX += x;
        this.sumY += y;
        this.sumZ += z;
        this.minX = Math.min(this.minX, x);
        this.maxX = Math.max(this.maxX, x);
        this.minY = Math.min(this.minY, y);
        this.maxY = Math.max(this.maxY, y);
    }

    public NodeList getNodes() {
        return this.nodes;
    }

    public int getWeight() {
        return this.nodes.size();
    }

    // Half the larger side of the box around the nodes; 0 for an empty cell.
    public double getExtent() {
        // For example, nodes at x 0 and 4 and y 0 and 2 give 2.
        return this.nodes.isEmpty() ? 0.0 : Math.max(this.maxX - this.minX, this.maxY - this.minY) / 2.0;
    }

    public double getExtentLimit() {
        return this.extentLimit;
    }

    /**
     * Callers need a non-empty cell, because with no nodes this divides zero by zero and gives
     * NaN.
     */
    public double getCenterX() {
        return this.sumX / this.nodes.size();
    }

    public double getCenterY() {
        return this.sumY / this.nodes.size();
    }

    public double getCenterZ() {
        return this.sumZ / this.nodes.size();
    }
}
