/*
 * Calls force-layout helper classes directly and checks their results. The first test feeds sample
 * inputs to the decay functions. The second builds a three-node LayoutGraph and wraps it in a
 * LayoutState and a LayoutContext. It then checks the neighbor lookup and the comparator order
 * against node views taken from that same state.
 */
package app.layout.force;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.graph.Node;
import app.graph.NodeMap;
import app.layout.LayoutGraph;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

// job 13: parts that nothing in the package creates
public class UncreatedPartsTest {
    @Test
    public void decayFunctions() {
        // Constant returns 1.0 even for a negative input such as -3.
        assertEquals(1.0, new Constant().apply(-3), 0);
        assertEquals(0.3, new Linear().apply(0.3), 0);
        // Linear passes 0.3 through unchanged but clamps a negative input to zero.
        assertEquals(0.0, new Linear().apply(-0.3), 0);
        // LinearNeg maps 0.3 to 0.7; the tolerance is needed because 1 - 0.3 is not exact in
        // double arithmetic, while the input 1 gives exactly 0.
        assertEquals(0.7, new LinearNeg().apply(0.3), 1e-9);
        assertEquals(0.0, new LinearNeg().apply(1), 0);
        // LinearHalfNeg maps 0.25 to 0.5, and at 0.5 the input counts as out of range and yields
        // 0.
        assertEquals(0.5, new LinearHalfNeg().apply(0.25), 0);
        assertTrue(new LinearHalfNeg().isOutOfRange(0.5));
        assertEquals(0.0, new LinearHalfNeg().apply(0.5), 0);
        assertEquals("Linear", new Linear().getName());
    }

    @Test
    public void lookupsAndOrder() {
        LayoutGraph graph = new LayoutGraph();
        // The first two arguments give a, b, c the pairs (50, 0), (0, 30) and (20, 10), so the two
        // comparator directions below produce two distinct orders.
        Node a = graph.createNode(50, 0, 0, 0);
        Node b = graph.createNode(0, 30, 0, 0);
        Node c = graph.createNode(20, 10, 0, 0);
        LayoutState state = new LayoutState(graph, app.util.Maps.createNodeMap());
        LayoutContext context = new LayoutContext(state, new LayoutSettings(100, 100, 10));

        NodeMap lists = app.util.Maps.createNodeMap();
        List neighbors = Arrays.asList(new Node[] {b, c});
        lists.set(a, neighbors);
        // The lookup returns the very list stored in the map, not a copy; a node absent from the
        // map, or a null map, gives the empty list.
        assertSame(neighbors, new FixedListLookup(lists).getNeighbors(state.getNodeView(a), context));
        assertEquals(Collections.EMPTY_LIST, new FixedListLookup(lists).getNeighbors(state.getNodeView(b), context));
        assertEquals(Collections.EMPTY_LIST, new FixedListLookup(null).getNeighbors(state.getNodeView(a), context));

        List order = new ArrayList(Arrays.asList(new Object[] {state.getNodeView(a), state.getNodeView(b), state.getNodeView(c)}));
        // With the flag true the order is a, c, b; with false it is exactly reversed to b, c, a.
        Collections.sort(order, new CoordinateComparator(null, true));
        assertEquals(Arrays.asList(new Object[] {state.getNodeView(a), state.getNodeView(c), state.getNodeView(b)}), order);
        Collections.sort(order, new CoordinateComparator(null, false));
        assertEquals(Arrays.asList(new Object[] {state.getNodeView(b), state.getNodeView(c), state.getNodeView(a)}), order);

        // isStart follows the constant passed in, END giving false and START true, and a null
        // first argument is accepted.
        Endpoint end = new Endpoint(null, state.getLayoutNode(c), Endpoint.END);
        assertTrue(!end.isStart() && new Endpoint(null, end.getNode(), Endpoint.START).isStart());
    }
}
