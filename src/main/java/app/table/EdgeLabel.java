package app.table;

import app.graph.Edge;

/**
 * A label placed relative to the middle between the centres of its edge's end nodes.
 */
public class EdgeLabel extends Label {
    private final Edge edge;

    public EdgeLabel(Edge edge, String text, double dx, double dy, double width, double height) {
        super(text, dx, dy, width, height);
        this.edge = edge;
    }

    Object getOwner() {
        return this.edge;
    }

    double anchorX() {
        EditableGraph g = (EditableGraph) this.edge.getGraph();
        return (g.getNodeBox(this.edge.getSource()).getCenterX() + g.getNodeBox(this.edge.getTarget()).getCenterX()) / 2;
    }

    double anchorY() {
        EditableGraph g = (EditableGraph) this.edge.getGraph();
        return (g.getNodeBox(this.edge.getSource()).getCenterY() + g.getNodeBox(this.edge.getTarget()).getCenterY()) / 2;
    }
}
