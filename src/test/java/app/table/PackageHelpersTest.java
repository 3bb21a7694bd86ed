/*
 * Checks small helpers of the editor package, one per test, against a fresh EditableGraph that
 * holds node a at (10, 20) with size 30 by 40. The helpers covered are painters and handles judged
 * by their bounds and pixels, a live bounds view of a node box, and a forwarder that registers a
 * listener source on each graph. The remaining tests cover a selection-based filter and a label
 * holder cleared by graph removal events. JUnit builds a new instance per test, so no graph state
 * carries over between tests.
 */
package app.table;

import static org.junit.Assert.*;

import app.geom.DoublePoint;
import app.graph.Edge;
import app.graph.Graph;
import app.graph.GraphEvent;
import app.graph.Node;
import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class PackageHelpersTest {
    private final EditableGraph graph = new EditableGraph();
    private final Node a = this.graph.createNode(10, 20, 30, 40);

    @Test
    public void rectanglePainterFollowsItsRectangle() {
        Rectangle2D rect = new Rectangle2D.Double(2, 2, 4, 4);
        // The painter keeps the rectangle it was given, so the setRect on the next line changes
        // what it paints and measures.
        RectanglePainter painter = new RectanglePainter(new GeometryRealizer(new BasicStroke(2)), rect);
        rect.setRect(5, 5, 10, 10);
        // The bounds reach 2 past the rectangle on each side, so 5 to 15 becomes 3 to 17.
        assertEquals(new Rectangle(3, 3, 14, 14), painter.getBounds());
        BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        painter.paint(g);
        g.dispose();
        // The left edge at (5, 10) is painted while the centre (10, 10) stays transparent, so only
        // the outline is stroked.
        assertNotEquals(0, image.getRGB(5, 10));
        assertEquals(0, image.getRGB(10, 10));
    }

    @Test
    public void segmentHandleIsOffsetFromTheReferenceEndpoint() {
        // An empty anonymous subclass is enough to act as the owner checked below.
        EdgeRealizerGroup group = new EdgeRealizerGroup() {
        };
        EdgeRealizerImpl realizer = new EdgeRealizerImpl(group, 0, null, false, 1, null);
        Handle segment = realizer.createRealizer(() -> new DoublePoint(4, 2), new DoublePoint(10, 5));
        // The segment runs from the endpoint (origin) to (6, 3), grown by one pixel.
        assertEquals(new Rectangle(-1, -1, 8, 5), segment.getBounds());
        // getOwner hands back the group the realizer was constructed with.
        assertSame(group, EdgeRealizerImpl.getOwner(realizer));
    }

    @Test
    public void noOpRealizerPaintsNothing() {
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        // A null owner and a null second argument are accepted, and every pixel stays fully
        // transparent.
        new NoOpRealizer(null).paint(g, null);
        g.dispose();
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 4; y++) {
                assertEquals(0, image.getRGB(x, y));
            }
        }
    }

    @Test
    public void nodeBoundsIsALiveViewOfTheBox() {
        NodeBounds bounds = new NodeBounds(this.graph.getNodeBox(this.a));
        // The box is changed after wrapping, and the view reports the new values.
        this.graph.getNodeBox(this.a).setRect(15, 15, 30, 40);
        assertEquals(new Rectangle2D.Double(15, 15, 30, 40), bounds.getBounds2D());
        // Writes through the view are ignored.
        bounds.setRect(0, 0, 1, 1);
        // The ignored write leaves the box at 15 to 45 by 15 to 55, so (44, 54) is still inside.
        assertTrue(bounds.contains(44, 54));
    }

    @Test
    public void forwarderRegistersItsSourceOnEachGraph() {
        List heard = new ArrayList();
        // The source implements both interfaces, so graph events and object changes both land in
        // the same list.
        class Source implements ListenerSource, ObjectChangeListener {
            public void onGraphEvent(GraphEvent event) {
                heard.add(event.getData());
            }

            public void objectChanged(Object object) {
                heard.add(object);
            }
        }
        GraphChangeForwarder forwarder = new GraphChangeForwarder(new Source());
        // Once registered, creating a node delivers a graph event carrying the node, and selecting
        // node a delivers an object change carrying a.
        forwarder.graphAdded(this.graph);
        Node b = this.graph.createNode();
        this.graph.setSelected(this.a, true);
        assertEquals(2, heard.size());
        assertSame(b, heard.get(0));
        assertSame(this.a, heard.get(1));
        Graph plain = new Graph();
        // A plain Graph also takes the source, and node creation there is heard as well.
        forwarder.graphAdded(plain);
        assertSame(plain.createNode(), heard.get(2));
        // On an EditableGraph a source that hears no object changes cannot be registered.
        try {
            new GraphChangeForwarder(event -> { }).graphAdded(this.graph);
            fail();
        } catch (ClassCastException expected) {
        }
    }

    @Test
    public void objectFilterAcceptsTheSelection() {
        Node b = this.graph.createNode();
        Edge edge = this.graph.createEdge(this.a, b);
        Bend bend = this.graph.addBend(edge, 0, 0);
        // Selected node a and selected bend pass; unselected node b and the edge fail, even though
        // the edge carries a selected bend.
        GraphObjectFilter filter = new GraphObjectFilter(new SelectionTracker(), this.graph);
        this.graph.setSelected(this.a, true);
        bend.setSelected(true);
        assertTrue(filter.accept(this.a));
        assertTrue(filter.accept(bend));
        assertFalse(filter.accept(b));
        assertFalse(filter.accept(edge));
    }

    @Test
    public void labelHolderDropsTheLabelWhenItsNodeIsRemoved() {
        Node b = this.graph.createNode();
        // The holder exposes its label as a field, which the listener sets to null when the
        // holder's node is removed.
        NodeLabelHolder holder = new NodeLabelHolder(this.a, new NodeLabel(this.a, "a", 0, 0, 10, 10));
        this.graph.addLabel(holder.label);
        this.graph.addGraphListener(new NodeLabelListener(holder));
        this.graph.addBend(this.graph.createEdge(this.a, b), 0, 0).setSelected(true);
        // Removing b also takes away the edge and its bend, but the label of node a survives.
        this.graph.removeNode(b);
        assertNotNull(holder.label);
        // The graph forgets the selected bend of the removed edge, then the label of the removed node.
        assertTrue(this.graph.isSelectionEmpty());
        // Removing node a clears the holder's label and empties the graph's label list.
        this.graph.removeNode(this.a);
        assertNull(holder.label);
        assertTrue(this.graph.getLabels().isEmpty());
    }
}
