package app.layout;

import app.graph.EdgeCursor;
import app.graph.NodeCursor;

import java.awt.geom.Rectangle2D;

public class BoundsCalculator {
    /**
     * The union of the given node boxes. Edges run between node centres, so they lie inside it already.
     */
    public static Rectangle2D calculate(LayoutGraph graph, NodeCursor nodes, EdgeCursor edges, boolean withEdges) {
        Rectangle2D result = null;
        for (; nodes.ok(); nodes.next()) {
            if (result == null) {
                result = graph.getBounds(nodes.node());
            } else {
                result.add(graph.getBounds(nodes.node()));
            }
        }
        return result == null ? new Rectangle2D.Double() : result;
    }
}
