/*
 * A graph view that also hands out writable node and edge states to the code of a run.
 */
package app.layout.force;

public interface MutableGraphView extends GraphView {
    MovableNode nodeState(app.graph.Node node);

    EdgeState edgeState(app.graph.Edge edge);
}
