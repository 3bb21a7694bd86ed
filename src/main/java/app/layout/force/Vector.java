/*
 * Read-only three-component vector; subtract writes into a caller-supplied MutableVector.
 */
package app.layout.force;

public interface Vector {
    double getX();

    double getY();

    double getZ();

    // result = this - other
    void subtract(Vector other, MutableVector result);

    boolean isZero();

    double distanceTo(Vector other);
}
