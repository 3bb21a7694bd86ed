package app.table;

import app.geom.DoublePoint;

// An end of an edge, in world coordinates.
interface EdgeEndpoint {
    DoublePoint getPosition();
}
