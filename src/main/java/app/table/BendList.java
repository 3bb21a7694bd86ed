package app.table;

import app.graph.ItemList;

/**
 * The bends of one edge, in order from source to target.
 */
public class BendList extends ItemList {
}
