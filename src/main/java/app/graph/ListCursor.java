package app.graph;

/**
 * Cursor over a snapshot of elements, so that the graph may change while it is walked.
 */
public class ListCursor implements NodeCursor, EdgeCursor {
    private final Object[] elements;
    private int position;

    public ListCursor(Object[] elements) {
        this.elements = elements;
    }

    public boolean ok() {
        return this.position < this.elements.length;
    }

    public boolean hasCurrent() {
        return ok();
    }

    public boolean isValid() {
        return ok();
    }

    public Object current() {
        return this.elements[this.position];
    }

    public Node node() {
        return (Node) current();
    }

    public Edge edge() {
        return (Edge) current();
    }

    public void next() {
        this.position++;
    }

    public int size() {
        return this.elements.length;
    }
}
