/*
 * Owns the node and edge lists and a table mapping keys to providers. createNode and createEdge
 * append and link; removeNode removes the incident edges through removeEdge before unlinking and
 * renumbering. Each change ends in fireGraphEvent. Nodes and edges hold a back-reference to their
 * graph that removal clears, and both remove methods use it to ignore foreign or already removed
 * elements.
 */
package app.graph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Nodes and edges in creation order; every structural change is reported to the graph listeners.
 */
public class Graph {
    private final NodeList nodeList = new NodeList();
    private final ItemList edgeList = new ItemList();
    private final List listeners = new ArrayList();
    private final Map providers = new HashMap();

    public Node createNode() {
        Node node = new Node(this);
        // The index is the size before adding, so indices stay dense: the third node gets index 2.
        node.index = this.nodeList.size();
        this.nodeList.add(node);
        fireGraphEvent(0, node);
        return node;
    }

    public Edge createEdge(Node source, Node target) {
        Edge edge = new Edge(this, source, target);
        this.edgeList.add(edge);
        source.edges.add(edge);
        // A self-loop is listed once in its node's edge list, not twice.
        if (target != source) {
            target.edges.add(edge);
        }
        fireGraphEvent(1, edge);
        return edge;
    }

    // Removes the node's edges first (event 5 each), then the node (event 3).
    public void removeNode(Node node) {
        if (node.graph != this) {
            return;
        }
        // removeEdge shrinks this list each time, so taking element 0 repeatedly stops once the
        // list is empty.
        while (node.edges.size() > 0) {
            removeEdge((Edge) node.edges.get(0));
        }
        this.nodeList.remove(node);
        node.graph = null;
        // Renumbering keeps indices dense after a removal: removing index 1 of three nodes turns
        // the old index 2 into 1.
        int i = 0;
        for (ListCell c = this.nodeList.firstCell(); c != null; c = c.succ()) {
            ((Node) c.getInfo()).index = i++;
        }
        fireGraphEvent(3, node);
    }

    public void removeEdge(Edge edge) {
        if (edge.graph != this) {
            return;
        }
        this.edgeList.remove(edge);
        edge.getSource().edges.remove(edge);
        edge.getTarget().edges.remove(edge);
        edge.graph = null;
        fireGraphEvent(5, edge);
    }

    public NodeCursor nodes() {
        return this.nodeList.nodes();
    }

    public EdgeCursor edges() {
        return new ListCursor(this.edgeList.toArray());
    }

    public int nodeCount() {
        return this.nodeList.size();
    }

    public ListCell firstCell() {
        return this.nodeList.firstCell();
    }

    public void addGraphListener(GraphListener listener) {
        this.listeners.add(listener);
    }

    public void removeGraphListener(GraphListener listener) {
        this.listeners.remove(listener);
    }

    protected void fireGraphEvent(int type, Object data) {
        GraphEvent event = new GraphEvent(this, type, data);
        // The listeners are copied first, so a listener may add or remove listeners during
        // dispatch.
        Object[] all = this.listeners.toArray();
        for (int i = 0; i < all.length; i++) {
            ((GraphListener) all[i]).onGraphEvent(event);
        }
    }

    public DataProvider getDataProvider(Object key) {
        return (DataProvider) this.providers.get(key);
    }

    public void addDataProvider(Object key, DataProvider provider) {
        this.providers.put(key, provider);
    }

    // Unregisters the map from every key and empties it.
    public void disposeNodeMap(NodeMap map) {
        // Providers are compared by identity, and every key bound to this map is dropped.
        for (Iterator it = this.providers.values().iterator(); it.hasNext();) {
            if (it.next() == map) {
                it.remove();
            }
        }
        if (map instanceof Map) {
            ((Map) map).clear();
        }
    }
}
