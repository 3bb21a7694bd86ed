/*
 * These tests cover EditableGraph, a copy of a LayoutGraph that maps the original's nodes and
 * edges to nodes and edges of its own. updateNode, updateEdge and removeNode are all called with
 * elements of the original. The copy also answers data-provider lookups with the original's
 * providers.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.graph.DataProvider;
import app.graph.Edge;
import app.graph.Node;

import org.junit.Test;

public class EditableGraphTest {
    @Test
    public void copyFollowsTheOriginal() {
        LayoutGraph original = new LayoutGraph();
        Node a = original.createNode(0, 0, 10, 10);
        Node b = original.createNode(50, 0, 10, 20);
        Edge ab = original.createEdge(a, b);
        EditableGraph copy = new EditableGraph(original);
        Node b2 = copy.mappedNode(b);
        assertEquals(20, copy.getBounds(b2).getHeight(), 0);
        assertSame(b2, copy.mappedEdge(ab).getTarget());
        // mappedNode works from the original to the copy only. Passing one of the copy's own nodes
        // gives null.
        assertNull(copy.mappedNode(b2));

        original.setBounds(a, 5, 5, 10, 10);
        copy.updateNode(a);
        assertEquals(5, copy.getBounds(copy.mappedNode(a)).getX(), 0);

        Node c = original.createNode(0, 0, 1, 1);
        Edge bc = original.createEdge(b, c);
        copy.updateEdge(bc);
        // Edge bc is not copied while its target c has no copy yet. Once updateNode(c) has run,
        // the same updateEdge call adds it.
        assertNull(copy.mappedEdge(bc));
        copy.updateNode(c);
        copy.updateEdge(bc);
        assertSame(copy.mappedNode(c), copy.mappedEdge(bc).getTarget());

        // Removing b through the original's node drops b's copy and the copy of ab, which leaves
        // the copies of a and c.
        copy.removeNode(b);
        assertNull(copy.mappedNode(b));
        assertNull(copy.mappedEdge(ab));
        assertEquals(2, copy.nodeCount());
    }

    @Test
    public void copyReadsTheOriginalsProviders() {
        LayoutGraph original = new LayoutGraph();
        final Node a = original.createNode(0, 0, 1, 1);
        original.addDataProvider("len", new DataProvider() {
            public Object get(Object key) {
                return key == a ? Integer.valueOf(7) : null;
            }
        });
        EditableGraph copy = new EditableGraph(original);
        // Asked for the copy of a, the copy's "len" provider returns the original provider's 7. An
        // unregistered key gives null.
        assertEquals(7, copy.getDataProvider("len").getInt(copy.mappedNode(a)));
        assertNull(copy.getDataProvider("other"));
    }
}
