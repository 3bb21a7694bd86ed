package app.layout.force;

public interface MovableNode {
    double getSpeedSquared();

    // 0..1
    double getDamping();

    // The direction of the last move.
    Vector getDirection();

    // Adds to the force that this step moves the node by.
    void applyForce(MutableVector force);

    double getX();

    void setX(double x);
}
