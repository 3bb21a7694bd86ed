package app.layout.force;

import app.graph.NodeCursor;
import app.layout.force.grid.NodeGrid;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps a grid of the node positions per graph view, for the grid repulsion.
 */
final class NodeGridFeature {
    private static final Map grids = new WeakHashMap();

    static NodeGrid getGrid(GraphView view) {
        NodeGrid grid = (NodeGrid) grids.get(view);
        return grid != null ? grid : update(view);
    }

    // About two nodes per cell, over the box around the nodes.
    static NodeGrid update(GraphView view) {
        Vector center = view.getCenter();
        int side = Math.max(1, (int) Math.sqrt(view.nodeCount() / 2.0));
        double size = Math.max(1.0, Math.max(view.getWidth(), view.getHeight()) / side);
        NodeGrid grid = new NodeGrid(center.getX() - size * side / 2, center.getY() - size * side / 2, size, side, side);
        for (NodeCursor nc = view.getGraph().nodes(); nc.ok(); nc.next()) {
            NodeInfo info = view.getNodeInfo(nc.node());
            grid.add(nc.node(), info.getX(), info.getY(), info.getZ());
        }
        grids.put(view, grid);
        return grid;
    }
}
