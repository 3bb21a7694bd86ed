/*
 * These tests group nodes into Clusters keyed by SizePair, which is built from a SizeModel's
 * NodeSize and LabelSize. model() returns a new anonymous SizeModel on every call, so two equal
 * keys can only come from SizePair comparing the sizes and not the model objects. The test then
 * checks how a cluster's bounds follow from its nodes plus the size margins.
 */
package app.layout.force;

import app.layout.LayoutGraph;
import app.layout.model.LabelSize;
import app.layout.model.NodeSize;
import app.layout.model.SizeModel;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class ClusterTest {
    private static SizeModel model(final int width, final int height) {
        return new SizeModel() {
            public NodeSize getNodeSize() {
                return new NodeSize(width, 5, 5);
            }

            public LabelSize getLabelSize() {
                return new LabelSize(height, 2, 3);
            }
        };
    }

    // Equal sizes from different models make one key, so their nodes share a cluster; the bounds add the margins.
    @Test
    public void nodesWithEqualSizesShareOneClusterAndItsBounds() {
        LayoutGraph graph = new LayoutGraph();
        Map clusters = new HashMap();
        // The first two nodes have sizes (30, 12) and share a key. The third has (5, 12) and gets
        // its own cluster, so there are two clusters.
        Object[][] nodes = {{graph.createNode(10, 20, 30, 10), model(30, 12)}, {graph.createNode(80, 0, 30, 10), model(30, 12)},
                {graph.createNode(0, 0, 5, 5), model(5, 12)}};
        for (int i = 0; i < nodes.length; i++) {
            SizePair key = new SizePair((SizeModel) nodes[i][1]);
            if (!clusters.containsKey(key)) {
                clusters.put(key, new Cluster(key, graph));
            }
            ((Cluster) clusters.get(key)).addNode((app.graph.Node) nodes[i][0]);
        }
        assertEquals(2, clusters.size());
        // A key built directly from a NodeSize and a LabelSize equals the key built through a
        // model, and the nodes keep the order in which they were added.
        Cluster cluster = (Cluster) clusters.get(new SizePair(new NodeSize(30, 5, 5), new LabelSize(12, 2, 3)));
        assertSame(nodes[1][0], cluster.getNodes().get(1));
        assertEquals(30, cluster.getIntWidth());
        assertEquals(12, cluster.getIntHeight());
        // The nodes span x 10 to 110 and y 0 to 30. NodeSize's margins add 5 + 5 to the width,
        // giving 100 + 10, and LabelSize's add 2 + 3 to the height, giving 30 + 5.
        assertEquals(100 + 10, cluster.getWidth(), 0);
        assertEquals(30 + 5, cluster.getHeight(), 0);
        // The centre x is halfway between 5 and 115, which is 60. The top moves from 0 up to -2,
        // so the centre y is -2 + 35 / 2 = 15.5.
        assertEquals(60, cluster.getX(), 0);
        assertEquals(-2 + 17.5, cluster.getY(), 0);
    }
}
