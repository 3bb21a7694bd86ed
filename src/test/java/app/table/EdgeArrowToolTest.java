/*
 * Drives an EdgeArrowTool with synthetic left-button mouse events sent through the view on the
 * event-dispatch thread. Each drag is a press, a drag to the midpoint, a drag to the target and a
 * release. The tool's subclass counts onArrowChanged calls and samples how many drawables the view
 * holds when an edge drag begins. The tests check where a bend lands, which port sides end up in
 * the source and target maps at release, and that dragging a node writes nothing.
 */
package app.table;

import static org.junit.Assert.*;

import app.graph.Edge;
import app.graph.Node;
import app.graph.NodeMap;
import app.layout.PortSide;
import app.util.Maps;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import javax.swing.SwingUtilities;
import org.junit.Test;

public class EdgeArrowToolTest {
    private final EditableGraph graph = new EditableGraph();
    private final EditorContext view = new EditorContext(this.graph);
    private final NodeMap sources = Maps.createNodeMap();
    private final NodeMap targets = Maps.createNodeMap();
    private final Node a = this.graph.createNode(0, 0, 40, 40);
    private final Node b = this.graph.createNode(300, 0, 40, 40);
    private final Edge edge = this.graph.createEdge(this.a, this.b);
    private int changes;
    private int drawablesDuringDrag;

    private void mouse(int id, int x, int y) throws Exception {
        MouseEvent e = new MouseEvent(this.view, id, 0L, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false,
                                      MouseEvent.BUTTON1);
        // invokeAndWait blocks until the listeners have run, so the assertions that follow see the
        // tool's updated state.
        SwingUtilities.invokeAndWait(() -> this.view.dispatchEvent(e));
    }

    // Made without a view: adding it to the view hands it the view.
    private final EdgeArrowTool tool = new EdgeArrowTool(this.sources, this.targets) {
        protected void onArrowChanged(Edge edge) {
            changes++;
        }

        protected void beginEdgeDrag(double lastX, double lastY, double x, double y) {
            super.beginEdgeDrag(lastX, lastY, x, y);
            // Sampled right after the superclass starts the drag, so the count reflects the arrows
            // the drag added.
            drawablesDuringDrag = view.drawables.size();
        }
    };

    {
        // Both registrations are needed: press and release arrive as mouse events, the drag steps
        // as motion events.
        this.view.addMouseListener(this.tool);
        this.view.addMouseMotionListener(this.tool);
    }

    private void drag(int fromX, int fromY, int toX, int toY) throws Exception {
        mouse(MouseEvent.MOUSE_PRESSED, fromX, fromY);
        // The midpoint uses integer division, so dragging from (150, 20) to (20, 150) passes
        // through (85, 85).
        mouse(MouseEvent.MOUSE_DRAGGED, (fromX + toX) / 2, (fromY + toY) / 2);
        mouse(MouseEvent.MOUSE_DRAGGED, toX, toY);
        mouse(MouseEvent.MOUSE_RELEASED, toX, toY);
    }

    @Test
    public void draggingOneBendStoresTheSidesAtRelease() throws Exception {
        // The bend sits between node a at the origin and node b at x 300, on the line of their
        // tops.
        Bend bend = this.graph.addBend(this.edge, 150, 20);
        // Dropped below the source and left of the target.
        drag(150, 20, 20, 150);
        assertEquals(20, bend.getX(), 0);
        assertEquals(150, bend.getY(), 0);
        // One drawable exists while the bend is dragged, and the view holds none after release.
        assertEquals(1, this.drawablesDuringDrag);
        assertTrue(this.view.drawables.isEmpty());
        // A bend dropped below the source and left of the target stores side codes 2 and 8, and
        // both writes raise a single change notification.
        assertEquals(PortSide.create((byte) 2), this.sources.get(this.edge));
        assertEquals(PortSide.create((byte) 8), this.targets.get(this.edge));
        assertEquals(1, this.changes);
    }

    @Test
    public void onlyTheEndsOfTheBendsNextToTheNodeAreWritten() throws Exception {
        // The first bend decides the source side only; the target keeps its old value.
        this.targets.set(this.edge, PortSide.create((byte) 1));
        this.graph.addBend(this.edge, 150, 20);
        this.graph.addBend(this.edge, 200, 20);
        // Dropping the first bend at (20, -100) puts it above the source, so the source side
        // becomes code 1, the same code the target was given beforehand.
        drag(150, 20, 20, -100);
        assertEquals(PortSide.create((byte) 1), this.sources.get(this.edge));
        assertEquals(PortSide.create((byte) 1), this.targets.get(this.edge));
        assertEquals(1, this.changes);
        // The same side again changes nothing.
        drag(20, -100, 30, -100);
        assertEquals(1, this.changes);
    }

    @Test
    public void draggingANodeShowsNoArrows() throws Exception {
        this.graph.addBend(this.edge, 150, 20);
        // The press at (320, 20) lands inside node b, which spans x 300 to 340, so the node moves
        // and its centre ends at y 200.
        drag(320, 20, 320, 200);
        assertEquals(0, this.drawablesDuringDrag);
        assertEquals(200, this.graph.getNodeBox(this.b).getCenterY(), 0);
        assertNull(this.sources.get(this.edge));
        assertEquals(0, this.changes);
    }
}
