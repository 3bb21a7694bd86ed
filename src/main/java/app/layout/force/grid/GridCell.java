package app.layout.force.grid;

import app.graph.NodeList;

/**
 * One cell of a NodeGrid.
 */
public interface GridCell {
    NodeList getNodes();
}
