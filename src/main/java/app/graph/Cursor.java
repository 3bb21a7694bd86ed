/*
 * Forward walk: check ok, read current, then advance with next.
 */
package app.graph;

public interface Cursor {
    boolean ok();

    Object current();

    void next();
}
