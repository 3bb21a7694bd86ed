package app.table;

/**
 * Keyed value table left over from obfuscation: callers keep its results in fields that nothing reads.
 * It mixes its arguments plainly and decodes nothing.
 */
public class KeyedTable {
    private final long first;
    private final long second;

    private KeyedTable(long first, long second) {
        this.first = first;
        this.second = second;
    }

    public static KeyedTable create(long first, long second, Object owner) {
        return new KeyedTable(first, second);
    }

    public long update(long value) {
        return value ^ this.first;
    }

    public long derive(long value) {
        return value ^ this.second;
    }
}
