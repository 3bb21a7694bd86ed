package app.graph;

public interface DataProvider {
    Object get(Object key);

    // 0 when no number is stored
    default int getInt(Object key) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
