package app.layout.force;

/**
 * A writable three-dimensional vector that is set, added to and scaled in place, so one instance
 * can be reused across many calls.
 */
public interface MutableVector extends Vector {
    void set(double x, double y, double z);

    void setX(double x);

    void setY(double y);

    void setZ(double z);

    void add(double x, double y, double z);

    void addVector(Vector other);

    void clear();

    void setZero();

    void scale(double factor);

    // A zero vector stays zero.
    void normalize();
}
