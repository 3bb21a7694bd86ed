package app.table;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * A tool working on an EditorContext; it is added to the view as a mouse listener and reacts to
 * the events it overrides.
 */
public class MouseTool implements MouseListener, MouseMotionListener {
    // Pixels around the pointer that still hit a bend or an edge.
    private static final double HIT_RADIUS = 4;
    protected EditorContext view;
    protected MouseEvent lastPressEvent;

    public MouseTool() {
    }

    public MouseTool(EditorContext view) {
        this.view = view;
    }

    protected double toWorldX(int x) {
        return this.view.toWorldX(x);
    }

    protected double toWorldY(int y) {
        return this.view.toWorldY(y);
    }

    // Ends the current gesture.
    public void cancelPending() {
        this.lastPressEvent = null;
    }

    protected EditableGraph getGraph() {
        return this.view.getGraph();
    }

    protected HitInfo getHitInfo(double x, double y) {
        return new HitInfo(getGraph(), x, y, HIT_RADIUS / this.view.getZoom());
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mouseDragged(MouseEvent e) {
    }

    public void mouseMoved(MouseEvent e) {
    }
}
