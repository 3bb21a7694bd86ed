package app.table;

import app.graph.NodeCursor;
import java.awt.event.MouseEvent;
import javax.swing.SwingUtilities;

/**
 * Selects with the left button and drags the selected nodes and bends.
 */
public class ViewTool extends MouseTool {
    private double lastX;
    private double lastY;
    private boolean dragging;

    public ViewTool() {
    }

    public ViewTool(EditorContext view) {
        super(view);
    }

    // A press on a bend or node that is not selected selects it alone; on the paper it clears the
    // selection.
    public void mousePressed(MouseEvent e) {
        if (!SwingUtilities.isLeftMouseButton(e)) {
            return;
        }
        this.lastPressEvent = e;
        this.lastX = toWorldX(e.getX());
        this.lastY = toWorldY(e.getY());
        HitInfo hit = getHitInfo(this.lastX, this.lastY);
        Object hitObject = hit.getHitBend() != null ? hit.getHitBend() : hit.getHitNode();
        EditableGraph g = getGraph();
        if (hitObject == null || !g.isSelected(hitObject)) {
            g.unselectAll();
            if (hitObject != null) {
                g.select(hitObject, true);
            }
            g.updateViews();
        }
    }

    public void mouseDragged(MouseEvent e) {
        if (this.lastPressEvent == null) {
            return;
        }
        double x = toWorldX(e.getX());
        double y = toWorldY(e.getY());
        this.dragging = true;
        beginEdgeDrag(this.lastX, this.lastY, x, y);
        this.lastX = x;
        this.lastY = y;
    }

    public void mouseReleased(MouseEvent e) {
        if (this.dragging) {
            this.dragging = false;
            finishEdgeDrag(toWorldX(this.lastPressEvent.getX()), toWorldY(this.lastPressEvent.getY()),
                           toWorldX(e.getX()), toWorldY(e.getY()));
        }
        cancelPending();
    }

    // Called on every drag step, from the last pointer position to the new one: moves the
    // selection by that step.
    protected void beginEdgeDrag(double lastX, double lastY, double x, double y) {
        EditableGraph g = getGraph();
        for (NodeCursor c = g.selectedNodes(); c.ok(); c.next()) {
            NodeBox box = g.getNodeBox(c.node());
            box.x += x - lastX;
            box.y += y - lastY;
        }
        for (BendSelection c = g.selectedBends(); c.ok(); c.next()) {
            Bend b = c.current();
            b.setLocation(b.getX() + x - lastX, b.getY() + y - lastY);
        }
        g.updateViews();
    }

    // Called once at the release, from the press point to the release point.
    protected void finishEdgeDrag(double startX, double startY, double x, double y) {
        getGraph().updateViews();
    }
}
