/*
 * Extends Graph with editor state kept beside its nodes and edges: boxes, bend lists, labels,
 * ports and one selection set. Boxes and bend lists are made on first lookup, so getNodeBox and
 * getBends never return null. Removing a node or edge also drops its box or bends, its labels and
 * its selection entries, and a removed node's ports. Selection changes made through select notify
 * the change listeners only when the set actually changes. Ports keep their own selected flag,
 * which isSelectionEmpty and unselectAll consult as well.
 */
package app.table;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Graph;
import app.graph.ListCursor;
import app.graph.Node;
import app.graph.NodeCursor;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The graph an editor shows: node boxes, bends, labels, node ports and a selection. Nodes, edges,
 * bends and labels are selected here; ports keep their own flag.
 */
public class EditableGraph extends Graph {
    /**
     * Node to NodeBox; filled by createNode or lazily by getNodeBox.
     */
    private final Map boxes = new HashMap();
    private final Map bends = new HashMap();
    private final List labels = new ArrayList();
    // port -> node, and port -> box relative to the node's top-left corner
    private final Map portNodes = new HashMap();
    private final Map portBoxes = new HashMap();
    /**
     * A LinkedHashSet keeps selection order, so the selected-item cursors list items in the order
     * they were selected, and a repeated add leaves the set unchanged.
     */
    private final Set selection = new LinkedHashSet();
    private final List views = new ArrayList();
    private final List changeListeners = new ArrayList();

    public Node createNode(double x, double y, double width, double height) {
        Node node = createNode();
        this.boxes.put(node, new NodeBox(x, y, width, height));
        return node;
    }

    // A node made by createNode() gets an empty box at the origin on first use.
    public NodeBox getNodeBox(Node node) {
        NodeBox box = (NodeBox) this.boxes.get(node);
        if (box == null) {
            box = new NodeBox(0, 0, 0, 0);
            this.boxes.put(node, box);
        }
        return box;
    }

    public Bend addBend(Edge edge, double x, double y) {
        Bend bend = new Bend(edge, x, y);
        getBends(edge).add(bend);
        return bend;
    }

    public BendList getBends(Edge edge) {
        BendList list = (BendList) this.bends.get(edge);
        if (list == null) {
            list = new BendList();
            this.bends.put(edge, list);
        }
        return list;
    }

    public void addLabel(Label label) {
        this.labels.add(label);
    }

    public List getLabels() {
        return this.labels;
    }

    public void addPort(Node node, NodePortRealizer port, double dx, double dy, double width, double height) {
        this.portNodes.put(port, node);
        this.portBoxes.put(port, new Rectangle2D.Double(dx, dy, width, height));
    }

    public Set getPorts() {
        return this.portNodes.keySet();
    }

    // The port's box in world coordinates.
    public Rectangle2D getPortBox(NodePortRealizer port) {
        // The port offset is added to the node's top-left corner. For example, a node box at (100,
        // 50) and a port box (10, 5, 8, 8) give (110, 55, 8, 8).
        NodeBox node = getNodeBox((Node) this.portNodes.get(port));
        Rectangle2D box = (Rectangle2D) this.portBoxes.get(port);
        return new Rectangle2D.Double(node.getX() + box.getX(), node.getY() + box.getY(), box.getWidth(), box.getHeight());
    }

    public void removeNode(Node node) {
        // Ports are removed through the entry iterator so the map is not changed under the loop,
        // and each port's box goes with it.
        super.removeNode(node);
        this.boxes.remove(node);
        forget(node);
        for (Iterator it = this.portNodes.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            if (e.getValue() == node) {
                this.portBoxes.remove(e.getKey());
                it.remove();
            }
        }
    }

    public void removeEdge(Edge edge) {
        super.removeEdge(edge);
        // The edge's bends also leave the selection, since they would otherwise stay selected
        // without an edge.
        BendList list = (BendList) this.bends.remove(edge);
        if (list != null) {
            this.selection.removeAll(list);
        }
        forget(edge);
    }

    // Drops the selection and the labels of a removed node or edge.
    private void forget(Object owner) {
        this.selection.remove(owner);
        // The iterator's remove deletes labels during the loop; these selection removals bypass
        // select, so no change listener is told of them.
        for (Iterator it = this.labels.iterator(); it.hasNext();) {
            Label label = (Label) it.next();
            if (label.owner == owner) {
                this.selection.remove(label);
                it.remove();
            }
        }
    }

    public NodeCursor selectedNodes() {
        return new ListCursor(selectedOf(Node.class));
    }

    public EdgeCursor selectedEdges() {
        return new ListCursor(selectedOf(Edge.class));
    }

    public BendSelection selectedBends() {
        return new BendSelection(selectedOf(Bend.class));
    }

    /**
     * Filters the one selection set by runtime type, keeping selection order; instances of
     * subclasses count too.
     */
    private Object[] selectedOf(Class type) {
        List list = new ArrayList();
        for (Iterator it = this.selection.iterator(); it.hasNext();) {
            Object o = it.next();
            if (type.isInstance(o)) {
                list.add(o);
            }
        }
        return list.toArray();
    }

    public boolean isSelected(Object object) {
        return this.selection.contains(object);
    }

    public boolean isSelectionEmpty() {
        // A selected port makes the selection non-empty even when the set itself is empty.
        for (Iterator it = getPorts().iterator(); it.hasNext();) {
            if (((NodePortRealizer) it.next()).isSelected()) {
                return false;
            }
        }
        return this.selection.isEmpty();
    }

    public void unselectAll() {
        // Copies the set first, because select removes from it, and iterating the live set would
        // throw a ConcurrentModificationException.
        Object[] all = this.selection.toArray();
        for (int i = 0; i < all.length; i++) {
            select(all[i], false);
        }
        for (Iterator it = getPorts().iterator(); it.hasNext();) {
            ((NodePortRealizer) it.next()).setSelected(false);
        }
    }

    public void setSelected(Node node, boolean selected) {
        select(node, selected);
    }

    public void setSelected(Edge edge, boolean selected) {
        select(edge, selected);
    }

    public void setSelected(Label label, boolean selected) {
        select(label, selected);
    }

    void select(Object object, boolean selected) {
        // add and remove report whether the set changed, so selecting an already selected object,
        // or unselecting one that is not selected, notifies nobody. Bend.setSelected also reaches
        // this method, which is why it is package-private.
        if (selected ? this.selection.add(object) : this.selection.remove(object)) {
            for (int i = 0; i < this.changeListeners.size(); i++) {
                ((ObjectChangeListener) this.changeListeners.get(i)).objectChanged(object);
            }
        }
    }

    public void addChangeListener(ObjectChangeListener listener) {
        this.changeListeners.add(listener);
    }

    void addView(EditorContext view) {
        this.views.add(view);
    }

    public void updateViews() {
        for (int i = 0; i < this.views.size(); i++) {
            ((EditorContext) this.views.get(i)).repaint();
        }
    }
}
