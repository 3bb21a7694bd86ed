/*
 * Receives each GraphEvent a Graph fires, through one callback.
 */
package app.graph;

public interface GraphListener {
    void onGraphEvent(GraphEvent event);
}
