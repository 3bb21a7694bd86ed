package app.layout.hierarchy;

import app.graph.Node;
import app.graph.NodeList;

/**
 * A tree of group nodes over a graph's nodes.
 */
public interface Hierarchy {
    boolean hasChildren(Node node);

    NodeList getChildren(Node node);
}
