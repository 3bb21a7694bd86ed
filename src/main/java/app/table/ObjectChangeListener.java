package app.table;

/**
 * Hears of changes of a graph's objects that are no graph events, such as selection changes.
 */
public interface ObjectChangeListener {
    void objectChanged(Object object);
}
