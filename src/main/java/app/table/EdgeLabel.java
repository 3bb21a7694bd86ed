package app.table;

import app.geom.DoublePoint;
import app.graph.Edge;

/**
 * A label placed relative to the middle between the centres of its edge's end nodes.
 */
public class EdgeLabel extends Label {
    public EdgeLabel(Edge edge, String text, double dx, double dy, double width, double height) {
        super(edge, text, dx, dy, width, height);
    }

    DoublePoint anchor() {
        Edge edge = (Edge) this.owner;
        EditableGraph g = (EditableGraph) edge.getGraph();
        NodeBox s = g.getNodeBox(edge.getSource());
        NodeBox t = g.getNodeBox(edge.getTarget());
        return new DoublePoint((s.getCenterX() + t.getCenterX()) / 2, (s.getCenterY() + t.getCenterY()) / 2);
    }
}
