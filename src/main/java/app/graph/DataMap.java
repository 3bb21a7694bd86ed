/*
 * A DataProvider whose values can also be stored by key.
 */
package app.graph;

public interface DataMap extends DataProvider {
    void set(Object key, Object value);
}
