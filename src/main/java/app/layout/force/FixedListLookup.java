package app.layout.force;

/**
 * Provides a neighbor list map lookup that always returns the same map
 */
class FixedListLookup extends ListLookupBase {
    private app.graph.NodeMap listMap;

    /**
     * Creates a new FixedListLookup instance.
     *
     * @param map the map to use
     */
    FixedListLookup(app.graph.NodeMap map) {
        this.listMap = map;
    }

    /**
     * Returns the list map to use
     *
     * @param model the model
     * @return the neighbors list map to use
     */
    protected app.graph.NodeMap getListMap(app.layout.LayoutGraph model) {
        // The model is ignored, so every graph gets the same map. A null map makes getNeighbors
        // return an empty list.
        return listMap;
    }
}
