package app.table;

import app.geom.DoublePoint;

// Makes the drawable for a point of an edge; the settings are kept as given.
abstract class EdgeRealizerBase {
    final double x;
    final Handle label;
    final boolean equal;
    final double thickness;
    final Object color;

    EdgeRealizerBase(double x, Handle label, boolean equal, double thickness, Object color) {
        this.x = x;
        this.label = label;
        this.equal = equal;
        this.thickness = thickness;
        this.color = color;
    }

    public abstract Handle createRealizer(EdgeEndpoint reference, DoublePoint position);
}
