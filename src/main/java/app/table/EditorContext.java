package app.table;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.NodeCursor;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * The view of an EditableGraph: paints node boxes, edges through their bends, labels, ports and
 * the drawables added by tools. A view point is in pixels, a world point in graph units.
 */
public class EditorContext extends JComponent {
    private static final Color SELECTED = Color.orange;
    private final EditableGraph graph;
    final List drawables = new ArrayList();
    // The world point at the top-left corner, and pixels per world unit.
    private double viewX;
    private double viewY;
    private double zoom = 1;

    public EditorContext(EditableGraph graph) {
        this.graph = graph;
        graph.addView(this);
    }

    public EditableGraph getGraph() {
        return this.graph;
    }

    public double getZoom() {
        return this.zoom;
    }

    public void setView(double x, double y, double zoom) {
        this.viewX = x;
        this.viewY = y;
        this.zoom = zoom;
        repaint();
    }

    public double toWorldX(int x) {
        return this.viewX + x / this.zoom;
    }

    public double toWorldY(int y) {
        return this.viewY + y / this.zoom;
    }

    public int toViewX(double x) {
        return (int) Math.round((x - this.viewX) * this.zoom);
    }

    public int toViewY(double y) {
        return (int) Math.round((y - this.viewY) * this.zoom);
    }

    // A tool made without a view works on the view it is added to.
    private void take(Object listener) {
        if (listener instanceof MouseTool && ((MouseTool) listener).view == null) {
            ((MouseTool) listener).view = this;
        }
    }

    public synchronized void addMouseListener(MouseListener l) {
        take(l);
        super.addMouseListener(l);
    }

    public synchronized void addMouseMotionListener(MouseMotionListener l) {
        take(l);
        super.addMouseMotionListener(l);
    }

    public void openPopupMenu(JPopupMenu popup, double x, double y) {
        popup.show(this, toViewX(x), toViewY(y));
    }

    public void addDrawable(Handle drawable) {
        this.drawables.add(drawable);
        repaintWorld(drawable.getBounds());
    }

    public void removeDrawable(Handle drawable) {
        if (this.drawables.remove(drawable)) {
            repaintWorld(drawable.getBounds());
        }
    }

    private void repaintWorld(Rectangle r) {
        repaint(toViewX(r.x) - 1, toViewY(r.y) - 1, (int) Math.ceil(r.width * this.zoom) + 2,
                (int) Math.ceil(r.height * this.zoom) + 2);
    }

    protected void paintComponent(Graphics graphics) {
        Graphics2D g = (Graphics2D) graphics.create();
        g.setColor(Color.white);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.scale(this.zoom, this.zoom);
        g.translate(-this.viewX, -this.viewY);
        // Edges go first, so that node boxes cover their ends at the centres.
        for (EdgeCursor c = this.graph.edges(); c.ok(); c.next()) {
            Edge e = c.edge();
            BendList bends = this.graph.getBends(e);
            GeneralPath path = new GeneralPath();
            NodeBox box = this.graph.getNodeBox(e.getSource());
            path.moveTo(box.getCenterX(), box.getCenterY());
            for (int i = 0; i < bends.size(); i++) {
                Bend b = (Bend) bends.get(i);
                path.lineTo(b.getX(), b.getY());
            }
            box = this.graph.getNodeBox(e.getTarget());
            path.lineTo(box.getCenterX(), box.getCenterY());
            g.setColor(this.graph.isSelected(e) ? SELECTED : Color.black);
            g.draw(path);
            for (int i = 0; i < bends.size(); i++) {
                Bend b = (Bend) bends.get(i);
                g.setColor(this.graph.isSelected(b) ? SELECTED : Color.black);
                g.fill(new Rectangle2D.Double(b.getX() - 3, b.getY() - 3, 6, 6));
            }
        }
        for (NodeCursor c = this.graph.nodes(); c.ok(); c.next()) {
            NodeBox box = this.graph.getNodeBox(c.node());
            g.setColor(this.graph.isSelected(c.node()) ? SELECTED : Color.lightGray);
            g.fill(box);
            g.setColor(Color.black);
            g.draw(box);
        }
        for (Iterator it = this.graph.getPorts().iterator(); it.hasNext();) {
            NodePortRealizer port = (NodePortRealizer) it.next();
            g.setColor(port.isSelected() ? SELECTED : Color.darkGray);
            g.fill(this.graph.getPortBox(port));
        }
        for (Iterator it = this.graph.getLabels().iterator(); it.hasNext();) {
            Label label = (Label) it.next();
            Rectangle2D box = label.getBox();
            g.setColor(Color.black);
            g.drawString(label.getText(), (float) box.getX(), (float) box.getMaxY() - 2);
            if (this.graph.isSelected(label)) {
                g.setColor(SELECTED);
                g.draw(box);
            }
        }
        g.setColor(Color.black);
        for (int i = 0; i < this.drawables.size(); i++) {
            ((Handle) this.drawables.get(i)).paint(g);
        }
        g.dispose();
    }
}
