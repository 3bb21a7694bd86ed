/*
 * Shows an EditorContext inside a visible JFrame and sends right-button presses to a
 * PopupMouseTool on the event-dispatch thread. The tool's menu factories record which kind of menu
 * was requested and keep the returned menu so tests can inspect or close it. The tests check which
 * element a hit picks, how the selection changes, that an empty menu leaves the selection alone,
 * and when a pending cancel runs relative to the button release. The frame is disposed after each
 * test.
 */
package app.table;

import static org.junit.Assert.*;

import app.graph.Edge;
import app.graph.Node;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Test;

public class PopupMouseToolTest {
    private final EditableGraph graph = new EditableGraph();
    private final EditorContext view = new EditorContext(this.graph);
    private final Node a = this.graph.createNode(0, 0, 40, 40);
    private final Node b = this.graph.createNode(200, 0, 40, 40);
    private final Edge edge = this.graph.createEdge(this.a, this.b);
    private final JFrame frame = new JFrame();
    /**
     * Kind of the last menu requested; it is reset before every press.
     */
    private String opened;
    private JPopupMenu shown;
    /**
     * Number of cancelPending calls, used to see when the gesture's end actually runs.
     */
    private int cancels;

    // Every menu has an item and records which kind was asked for. Made without a view: adding it
    // to the view hands it the view.
    private final PopupMouseTool tool = new PopupMouseTool() {
        private JPopupMenu menu(String kind) {
            opened = kind;
            shown = new JPopupMenu();
            shown.add(kind);
            return shown;
        }

        public JPopupMenu getNodePopup(Node node) {
            return menu("node");
        }

        public JPopupMenu getBendPopup(Bend bend) {
            return menu("bend");
        }

        public JPopupMenu getEdgePopup(Edge edge) {
            return menu("edge");
        }

        public JPopupMenu getEdgeLabelPopup(EdgeLabel label) {
            return menu("edge label");
        }

        public JPopupMenu getNodePortPopup(NodePortRealizer port) {
            return menu("port");
        }

        public JPopupMenu getNodeLabelPopup(NodeLabel label) {
            return menu("node label");
        }

        public JPopupMenu getPaperPopup(double x, double y) {
            return menu("paper");
        }

        public JPopupMenu getSelectionPopup(double x, double y) {
            return menu("selection");
        }

        // Counting before delegating records every cancel, whether it comes from the release or
        // from the posted end.
        public void cancelPending() {
            cancels++;
            super.cancelPending();
        }
    };

    {
        this.view.addMouseListener(this.tool);
        this.frame.add(this.view);
        this.frame.setSize(400, 300);
        // The frame must be on screen, because Swing only shows a popup menu for an invoker that
        // is showing.
        this.frame.setVisible(true);
    }

    @After
    public void close() {
        // Disposing releases the native window so each test starts with its own frame.
        this.frame.dispose();
    }

    private void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    private void rightPress(int x, int y) throws Exception {
        this.opened = null;
        // Only a press is sent; the menu and the selection change are decided on the press.
        onEdt(() -> this.view.dispatchEvent(new MouseEvent(this.view, MouseEvent.MOUSE_PRESSED, 0L,
            InputEvent.BUTTON3_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON3)));
    }

    private void release() throws Exception {
        // The release position is irrelevant here, so it is sent at (0, 0) with no modifier mask.
        onEdt(() -> this.view.dispatchEvent(new MouseEvent(this.view, MouseEvent.MOUSE_RELEASED, 0L, 0, 0, 0, 1,
            false, MouseEvent.BUTTON3)));
    }

    @Test
    public void theHitPicksTheMenuAndTheSelectionFollows() throws Exception {
        // The bend at (120, 100) bends the edge, the port sits at offset (40, 0) on a, and the b
        // label lies below b from y 45 to 57.
        Bend bend = this.graph.addBend(this.edge, 120, 100);
        NodePortRealizer port = new NodePortRealizer();
        this.graph.addPort(this.a, port, 40, 0, 8, 8);
        NodeLabel nodeLabel = new NodeLabel(this.b, "b", 0, 45, 40, 12);
        this.graph.addLabel(nodeLabel);
        this.graph.addLabel(new NodeLabel(this.a, "inside", 5, 5, 30, 12));
        EdgeLabel edgeLabel = new EdgeLabel(this.edge, "e", -10, -6, 20, 12);
        this.graph.addLabel(edgeLabel);
        this.graph.setSelected(this.b, true);

        // A node beats the label lying on it.
        rightPress(10, 10);
        assertEquals("node", this.opened);
        assertTrue(this.shown.isVisible());
        // The hit node becomes selected, and the earlier selection of b is cleared.
        assertTrue(this.graph.isSelected(this.a));
        assertFalse(this.graph.isSelected(this.b));
        // (121, 99) falls on the bend handle centred at (120, 100).
        rightPress(121, 99);
        assertEquals("bend", this.opened);
        assertTrue(this.graph.isSelected(bend));
        assertFalse(this.graph.isSelected(this.a));
        // The edge label sits at the middle of the straight line; the edge runs through its bend.
        rightPress(120, 20);
        assertEquals("edge label", this.opened);
        assertTrue(this.graph.isSelected(edgeLabel));
        // The segment from a's centre (20, 20) to the bend (120, 100) has slope 0.8, so at x 70 it
        // passes y 20 + 50 * 0.8 = 60.
        rightPress(70, 60);
        assertEquals("edge", this.opened);
        assertTrue(this.graph.isSelected(this.edge));
        // (44, 4) is just right of node a, which ends at x 40, where the port was placed.
        rightPress(44, 4);
        assertEquals("port", this.opened);
        assertTrue(port.isSelected());
        assertFalse(this.graph.isSelected(this.edge));
        // (220, 50) is below node b, which ends at y 40, and inside its label, which runs from y
        // 45 to 57.
        rightPress(220, 50);
        assertEquals("node label", this.opened);
        assertFalse(port.isSelected());
        // Something selected: the paper shows the selection menu and keeps the selection.
        rightPress(300, 200);
        assertEquals("selection", this.opened);
        assertTrue(this.graph.isSelected(nodeLabel));
        this.graph.unselectAll();
        rightPress(300, 200);
        assertEquals("paper", this.opened);
    }

    @Test
    public void selectionStaysWhenActionsAreDisabledAndMoreNodesAreSelected() throws Exception {
        // With actions disabled, the node menu still opens but the hit node is not selected.
        this.tool.setActionsEnabled(false);
        rightPress(10, 10);
        assertEquals("node", this.opened);
        assertFalse(this.graph.isSelected(this.a));
        // Two selected nodes: a node hit falls through to the selection menu.
        this.graph.setSelected(this.a, true);
        this.graph.setSelected(this.b, true);
        rightPress(10, 10);
        assertEquals("selection", this.opened);
    }

    @Test
    public void anEmptyMenuShowsNothingAndCancels() throws Exception {
        // The plain tool overrides no menu factory, so the press below finds no menu to show.
        PopupMouseTool plain = new PopupMouseTool(this.view) {
        };
        this.view.removeMouseListener(this.tool);
        this.view.addMouseListener(plain);
        this.graph.setSelected(this.b, true);
        rightPress(10, 10);
        // A null last press event shows the gesture was cancelled at once, and the selection of b
        // is left as it was.
        assertNull(plain.lastPressEvent);
        assertTrue(this.graph.isSelected(this.b));
        assertFalse(this.graph.isSelected(this.a));
    }

    @Test
    public void closingTheMenuEndsTheGestureOnceTheButtonIsUp() throws Exception {
        // Closed while the button is down: the end waits for the release.
        rightPress(10, 10);
        onEdt(() -> this.shown.setVisible(false));
        // The empty task runs after anything that hiding the menu posted, so the count is read
        // after that work.
        onEdt(() -> { });
        assertEquals(0, this.cancels);
        // The cancel is held as a pending action until the release arrives.
        assertNotNull(PopupMouseTool.getPendingAction(this.tool));
        release();
        assertEquals(1, this.cancels);
        // Closed after the release: the release finds nothing pending and the posted end runs.
        rightPress(10, 10);
        release();
        assertEquals(1, this.cancels);
        // Hiding the menu after the release posts the end, which runs on the following flush and
        // clears both the pending action and the press event.
        onEdt(() -> this.shown.setVisible(false));
        onEdt(() -> { });
        assertEquals(2, this.cancels);
        assertNull(PopupMouseTool.getPendingAction(this.tool));
        assertNull(this.tool.lastPressEvent);
    }
}
