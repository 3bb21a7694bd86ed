package app.table;

import app.geom.DoublePoint;

// Makes the drawable for a point of an edge. No part of the package reads the constructor's settings.
abstract class EdgeRealizerBase {
    EdgeRealizerBase(double x, Handle label, boolean equal, double thickness, Object color) {
    }

    public abstract Handle createRealizer(EdgeEndpoint reference, DoublePoint position);
}
