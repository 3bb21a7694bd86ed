/*
 * A DataMap that can also store a boolean or double value per node.
 */
package app.graph;

public interface NodeMap extends DataMap {
    void setBool(Object node, boolean value);

    void setDouble(Object node, double value);
}
