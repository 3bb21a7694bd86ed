package app.layout.force;

/**
 * A mutable three-dimensional point that can add another point's coordinates to its own.
 */
public interface MutablePoint3 extends MutableVector, Point3 {
    void add(Point3 other);
}
