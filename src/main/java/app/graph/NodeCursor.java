/*
 * A Cursor that also gives its current element as a Node and reports its size.
 */
package app.graph;

public interface NodeCursor extends Cursor {
    Node node();

    boolean hasCurrent();

    int size();
}
