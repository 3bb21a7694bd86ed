/*
 * These tests cover the core Graph: the event order and the index compaction when a node with
 * edges is removed, and neighbour iteration over parallel edges and a self-loop. They also use
 * NodeList as a queue and dispose a node map that is registered as a data provider. The listener
 * in the first test records each event's type, followed by + while the element still belongs to a
 * graph and - once it does not.
 */
package app.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.util.Maps;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class GraphTest {
    @Test
    public void removingANodeRemovesItsEdgesFirstAndKeepsIndicesDense() {
        Graph g = new Graph();
        final List events = new ArrayList();
        g.addGraphListener(new GraphListener() {
            public void onGraphEvent(GraphEvent e) {
                events.add(e.getType() + (((e.getData() instanceof Node) ? ((Node) e.getData()).getGraph()
                        : ((Edge) e.getData()).getGraph()) == null ? "-" : "+"));
            }
        });
        Node a = g.createNode();
        Node b = g.createNode();
        Node c = g.createNode();
        Edge ab = g.createEdge(a, b);
        g.createEdge(c, a);
        g.removeNode(a);
        // Three type-0 events follow the createNode calls and two type-1 events the createEdge
        // calls. removeNode(a) then fires two type-5 events for a's two edges, already detached,
        // before a single type-3 event for a itself.
        assertEquals("[0+, 0+, 0+, 1+, 1+, 5-, 5-, 3-]", events.toString());
        assertNull(ab.getGraph());
        assertEquals(2, g.nodeCount());
        // Indices close the gap: b and c move from 1 and 2 to 0 and 1, and b loses its only edge.
        assertEquals(0, b.index());
        assertEquals(1, c.index());
        assertEquals(0, b.edges().size());
    }

    @Test
    public void neighborsGiveOneEntryPerEdgeAndLoopsGiveTheNode() {
        Graph g = new Graph();
        Node a = g.createNode();
        Node b = g.createNode();
        g.createEdge(a, b);
        g.createEdge(b, a);
        Edge loop = g.createEdge(a, a);
        assertSame(a, loop.opposite(a));
        NodeCursor n = a.neighbors();
        // a has the edges a->b and b->a and the loop a->a, so it has three neighbour entries: b
        // twice and then a itself for the loop.
        assertEquals(3, n.size());
        assertSame(b, n.node());
        n.next();
        assertSame(b, n.node());
        n.next();
        assertSame(a, n.node());
    }

    @Test
    public void nodeListIsAQueue() {
        Graph g = new Graph();
        // The queue starts empty, since it is built from the nodes of a new empty list.
        NodeList queue = new NodeList(new NodeList().nodes());
        Node a = g.createNode();
        Node b = g.createNode();
        queue.append(a);
        queue.append(b);
        assertSame(b, queue.lastCell().getInfo());
        assertSame(a, queue.lastCell().pred().getInfo());
        // pop takes from the front, and the new first cell has no predecessor.
        assertSame(a, queue.pop());
        assertSame(b, queue.firstCell().getInfo());
        assertNull(queue.firstCell().pred());
    }

    @Test
    public void disposedNodeMapIsUnregisteredAndEmptied() {
        Graph g = new Graph();
        Node a = g.createNode();
        NodeMap map = Maps.createNodeMap();
        map.setDouble(a, 2.5);
        g.addDataProvider("key", map);
        // The stored 2.5 reads back as the int 2 through the registered provider.
        assertEquals(2, g.getDataProvider("key").getInt(a));
        // Disposing the map removes the "key" registration and also clears the stored value.
        g.disposeNodeMap(map);
        assertNull(g.getDataProvider("key"));
        assertNull(map.get(a));
    }
}
