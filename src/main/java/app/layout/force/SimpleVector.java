/*
 * A mutable three-component vector whose double fields start at zero. Every mutator writes the
 * fields in place, and clear, setZero and scale all go through set.
 */
package app.layout.force;

public class SimpleVector implements MutableVector {
    private double x;
    private double y;
    private double z;

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public double getZ() {
        return this.z;
    }

    /**
     * Writes this minus other into result and leaves this unchanged; result may be this itself,
     * because all three differences are evaluated before set runs.
     */
    public void subtract(Vector other, MutableVector result) {
        result.set(this.x - other.getX(), this.y - other.getY(), this.z - other.getZ());
    }

    public boolean isZero() {
        // The comparison is exact, so tiny nonzero components count as nonzero.
        return this.x == 0 && this.y == 0 && this.z == 0;
    }

    /**
     * Euclidean distance; for example, (0,0,0) to (3,4,0) gives 5.
     */
    public double distanceTo(Vector other) {
        double dx = this.x - other.getX();
        double dy = this.y - other.getY();
        double dz = this.z - other.getZ();
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public void set(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

    public void setZ(double z) {
        this.z = z;
    }

    public void add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
    }

    public void addVector(Vector other) {
        add(other.getX(), other.getY(), other.getZ());
    }

    public void clear() {
        set(0, 0, 0);
    }

    public void setZero() {
        set(0, 0, 0);
    }

    public void scale(double factor) {
        set(this.x * factor, this.y * factor, this.z * factor);
    }

    public void normalize() {
        double length = Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
        // A zero vector is left unchanged instead of being divided by zero; otherwise (3,4,0)
        // becomes (0.6,0.8,0).
        if (length != 0) {
            scale(1 / length);
        }
    }
}
