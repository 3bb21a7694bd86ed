package app.util;

import java.util.HashMap;

/**
 * Scratch values of one run, keyed by node or edge.
 */
public class DataTable extends HashMap {
    public void dispose() {
        clear();
    }
}
