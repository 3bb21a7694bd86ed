package app.data;

/**
 * Reads a value for an entry; each subclass supplies the accessor it supports.
 */
public class ValueProvider {
    public int getInt(Object entry) {
        throw new UnsupportedOperationException("no int value");
    }

    public boolean getBool(Object entry) {
        throw new UnsupportedOperationException("no boolean value");
    }
}
