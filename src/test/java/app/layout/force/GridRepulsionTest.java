package app.layout.force;

import app.graph.Node;
import app.layout.LayoutGraph;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class GridRepulsionTest {
    // a and b share a grid cell; six nodes at x 1000 fill another cell of the 2x2 grid.
    private static Vector push(int threshold) {
        LayoutGraph graph = new LayoutGraph();
        Node a = graph.createNode(0, 0, 0, 0);
        graph.createNode(10, 0, 0, 0);
        for (int i = 0; i < 6; i++) {
            graph.createNode(1000, 0, 0, 0);
        }
        LayoutState state = new LayoutState(graph, app.util.Maps.createNodeMap());
        LayoutContext context = new LayoutContext(state, new LayoutSettings(80, 80, 10));
        return new AdaptiveMover(10, 2, threshold).apply(state.nodeLayout(a), context, new Point3F());
    }

    // Force (scale / clearance)^2 along the offset: b gives -1, each far node -1e-4 (ClusterForceApplier,
    // node by node), or the far cell as one point of radius 15 and weight 6 (GridForceApplier).
    @Test
    public void smallGraphsActNodeByNodeLargerOnesByCell() {
        assertEquals(-1 - 6e-4, push(100).getX(), 1e-12);
        assertEquals(-1 - 6 * Math.pow(10 / 985.0, 2), push(0).getX(), 1e-12);
        assertEquals(0, push(0).getY(), 0);
    }
}
