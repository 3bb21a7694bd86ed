package app.util;

import java.util.HashMap;

/**
 * Scratch values of one run, keyed by node or edge.
 */
public class DataTable extends HashMap {
    private boolean disposed;

    public Object put(Object key, Object value) {
        if (this.disposed) {
            throw new IllegalStateException("table disposed");
        }
        return super.put(key, value);
    }

    public void dispose() {
        clear();
        this.disposed = true;
    }
}
