package app.layout.force;

import app.graph.Node;
import app.graph.NodeCursor;
import app.geom.Rect;
import app.layout.LayoutGraph;
import app.layout.MappedGraph;

/**
 * Writes the boxes of a run's copy graph to the nodes of its original.
 */
final class ResultWriter {
    // anyPinned tells that pinned nodes were present; they kept their place in the copy, so all boxes go back alike.
    static void write(LayoutGraph graph, boolean anyPinned, Object nodes, Object edges) {
        if (!(graph instanceof MappedGraph)) {
            return;
        }
        MappedGraph copy = (MappedGraph) graph;
        for (NodeCursor nc = copy.nodes(); nc.ok(); nc.next()) {
            Object original = copy.originalOf(nc.node());
            if (original instanceof Node && ((Node) original).getGraph() == copy.getOriginal()) {
                Rect box = copy.getBounds(nc.node());
                copy.getOriginal().setBounds((Node) original, box.x, box.y, box.width, box.height);
            }
        }
    }
}
