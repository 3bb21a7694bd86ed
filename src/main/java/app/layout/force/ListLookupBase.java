package app.layout.force;

import java.util.Collections;
import java.util.List;

/**
 * Provides a base class for building simple APIs which obtain lists of nodes.
 */
abstract class ListLookupBase extends ForceBase {
    /**
     * Obtains a list of nodes that are considered connected to the given node and the given context
     *
     * @param node the node
     * @param ctx the context
     * @return the neighbors
     */
    protected List getNeighbors(NodeView node, LayoutContext ctx) {
        app.graph.NodeMap listMap = this.getListMap(ctx.getGraphView().getGraph());

        // A missing map or missing entry yields the immutable empty list, so callers must not
        // modify the result. A found list is returned as stored in the map.
        if (listMap == null) return Collections.EMPTY_LIST;

        List nodes = (List) listMap.get(node.getNode());
        if (nodes == null) return Collections.EMPTY_LIST;

        return nodes;
    }

    /**
     * The implementation of this method should return the list connection map to use in this computation.
     *
     * @param model the graph model
     * @return the neighbors list map
     */
    protected abstract app.graph.NodeMap getListMap(app.layout.LayoutGraph model);
}
