package app.layout;

import app.graph.DataProvider;
import app.graph.Edge;
import app.graph.Node;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * A graph whose elements stand for elements of an original graph.
 */
public class MappedGraph extends LayoutGraph {
    private final LayoutGraph original;
    private final Map copies = new IdentityHashMap();
    private final Map originals = new IdentityHashMap();

    public MappedGraph(LayoutGraph original) {
        this.original = original;
    }

    public LayoutGraph getOriginal() {
        return this.original;
    }

    // This graph's counterpart of an original node, or null.
    public Node mappedNode(Object original) {
        Object copy = this.copies.get(original);
        return copy instanceof Node ? (Node) copy : null;
    }

    public Edge mappedEdge(Object original) {
        Object copy = this.copies.get(original);
        return copy instanceof Edge ? (Edge) copy : null;
    }

    // The original of an own element, or null.
    public Object originalOf(Object copy) {
        return this.originals.get(copy);
    }

    protected void map(Object original, Object copy) {
        this.copies.put(original, copy);
        this.originals.put(copy, original);
    }

    public void removeNode(Node node) {
        super.removeNode(node);
        this.copies.remove(this.originals.remove(node));
    }

    public void removeEdge(Edge edge) {
        super.removeEdge(edge);
        this.copies.remove(this.originals.remove(edge));
    }

    /**
     * A provider registered on this graph, else the original's, read through the originals of own elements.
     */
    public DataProvider getDataProvider(Object key) {
        DataProvider own = super.getDataProvider(key);
        final DataProvider outer = own == null ? this.original.getDataProvider(key) : null;
        if (outer == null) {
            return own;
        }
        return new DataProvider() {
            public Object get(Object element) {
                Object o = originalOf(element);
                return outer.get(o == null ? element : o);
            }
        };
    }
}
