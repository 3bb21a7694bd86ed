/*
 * Exposes a node's position, coordinates, radius, graph node and pinned state.
 */
package app.layout.force;

public interface NodeInfo {
    Vector getPosition();

    double getX();

    double getY();

    double getZ();

    double getRadius();

    app.graph.Node getNode();

    boolean isFixed();
}
