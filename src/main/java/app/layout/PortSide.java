package app.layout;

/**
 * Side of a node that an edge end is bound to. Codes: 0 unspecified, 1 north, 2 south, 4 east, 8 west.
 */
public final class PortSide {
    private final byte code;

    private PortSide(byte code) {
        this.code = code;
    }

    public static PortSide create(byte code) {
        return new PortSide(code);
    }

    public boolean isUnspecified() {
        return this.code == 0;
    }

    public boolean isNorth() {
        return this.code == 1;
    }

    public boolean isSouth() {
        return this.code == 2;
    }

    public boolean isEast() {
        return this.code == 4;
    }

    public boolean isWest() {
        return this.code == 8;
    }

    public boolean equals(Object other) {
        return other instanceof PortSide && ((PortSide) other).code == this.code;
    }

    public int hashCode() {
        return this.code;
    }
}
