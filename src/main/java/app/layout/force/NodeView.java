package app.layout.force;

public interface NodeView extends ForceNode {
    Point3 getPosition();

    NodeView getParent();

    app.graph.Node getNode();

    boolean isGroup();

    boolean isExcluded();

    // The layouter's weight for the node, 0 if none is stored.
    double getWeight();
}
