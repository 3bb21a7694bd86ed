package app.table;

import app.graph.Edge;

/**
 * A point an edge passes through; its selection state is kept by the edge's graph.
 */
public class Bend {
    private final Edge edge;
    private double x;
    private double y;

    Bend(Edge edge, double x, double y) {
        this.edge = edge;
        this.x = x;
        this.y = y;
    }

    public Edge getEdge() {
        return this.edge;
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public void setLocation(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public void setSelected(boolean selected) {
        ((EditableGraph) this.edge.getGraph()).select(this, selected);
    }
}
