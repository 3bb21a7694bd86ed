/*
 * A mutable point whose add folds another point in through addVector.
 */
package app.layout.force;

public class Point3F extends SimpleVector implements MutablePoint3 {
    public void add(Point3 other) {
        addVector(other);
    }
}
