/*
 * Checks that a LayoutFeature with cell size 60, applied before a run, leaves on the run's graph a
 * HINT_KEY provider that maps each node to the nodes of its grid cell. After one node is removed,
 * each list is compared pair by pair with the cells that cell() works out from the final node
 * views.
 */
package app.layout.force;

import app.graph.DataProvider;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.layout.LayoutGraph;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class PartitionFeatureTest {
    // The run's graph offers each node's partition; removing a node rebuilds it from the positions.
    @Test
    public void featureGroupsNodesByCellAndFollowsRemovals() {
        LayoutGraph graph = new LayoutGraph();
        Node first = graph.createNode(0, 0, 10, 10);
        for (int i = 1; i < 6; i++) {
            graph.createEdge(first, graph.createNode(20 * i, 7 * i, 10, 10));
        }
        ForceLayouter layouter = new ForceLayouter();
        new LayoutFeature(60).apply(layouter);
        layouter.doLayout(graph);
        LayoutGraph copy = layouter.getGraphView().getGraph();
        DataProvider hints = copy.getDataProvider(LayoutFeature.HINT_KEY);
        Node removed = (Node) copy.firstCell().getInfo();
        copy.removeNode(removed);
        assertNull(hints.get(removed));
        for (NodeCursor nc = copy.nodes(); nc.ok(); nc.next()) {
            NodeList partition = (NodeList) hints.get(nc.node());
            for (NodeCursor other = copy.nodes(); other.ok(); other.next()) {
                // Pairs include a node with itself, so every list must contain its own node.
                assertEquals(cell(layouter, nc.node()).equals(cell(layouter, other.node())), partition.contains(other.node()));
            }
        }
    }

    private static String cell(ForceLayouter layouter, Node node) {
        NodeView view = layouter.getNodeView(node);
        // Floor sends negative coordinates down a cell, so x -10 gives -1 and not 0.
        return Math.floor(view.getX() / 60) + "," + Math.floor(view.getY() / 60);
    }
}
