package app.table;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;
import app.graph.NodeCursor;
import java.awt.geom.Line2D;
import java.util.Iterator;

/**
 * What lies at a world point: for each kind the topmost object hit, or null. Each kind is tested
 * on its own; the tool decides which kind wins.
 */
public class HitInfo {
    private Node node;
    private Bend bend;
    private Edge edge;
    private EdgeLabel edgeLabel;
    private NodeLabel nodeLabel;
    private NodePortRealizer port;

    // tolerance: how far from a bend or an edge line a point still hits it, in world units
    HitInfo(EditableGraph graph, double x, double y, double tolerance) {
        // Later objects are painted on top, so the last hit of a kind wins.
        for (NodeCursor c = graph.nodes(); c.ok(); c.next()) {
            if (graph.getNodeBox(c.node()).contains(x, y)) {
                this.node = c.node();
            }
        }
        for (EdgeCursor c = graph.edges(); c.ok(); c.next()) {
            Edge e = c.edge();
            BendList bends = graph.getBends(e);
            NodeBox box = graph.getNodeBox(e.getSource());
            double px = box.getCenterX();
            double py = box.getCenterY();
            for (int i = 0; i <= bends.size(); i++) {
                double qx, qy;
                if (i < bends.size()) {
                    Bend b = (Bend) bends.get(i);
                    qx = b.getX();
                    qy = b.getY();
                    if (Math.abs(qx - x) <= tolerance && Math.abs(qy - y) <= tolerance) {
                        this.bend = b;
                    }
                } else {
                    box = graph.getNodeBox(e.getTarget());
                    qx = box.getCenterX();
                    qy = box.getCenterY();
                }
                if (Line2D.ptSegDist(px, py, qx, qy, x, y) <= tolerance) {
                    this.edge = e;
                }
                px = qx;
                py = qy;
            }
        }
        for (Iterator it = graph.getLabels().iterator(); it.hasNext();) {
            Label label = (Label) it.next();
            if (label.getBox().contains(x, y)) {
                if (label instanceof NodeLabel) {
                    this.nodeLabel = (NodeLabel) label;
                } else {
                    this.edgeLabel = (EdgeLabel) label;
                }
            }
        }
        for (Iterator it = graph.getPorts().iterator(); it.hasNext();) {
            NodePortRealizer p = (NodePortRealizer) it.next();
            if (graph.getPortBox(p).contains(x, y)) {
                this.port = p;
            }
        }
    }

    public Node getHitNode() {
        return this.node;
    }

    public Bend getHitBend() {
        return this.bend;
    }

    public Edge getHitEdge() {
        return this.edge;
    }

    public EdgeLabel getHitEdgeLabel() {
        return this.edgeLabel;
    }

    public NodeLabel getHitNodeLabel() {
        return this.nodeLabel;
    }

    public NodePortRealizer getHitPort() {
        return this.port;
    }
}
