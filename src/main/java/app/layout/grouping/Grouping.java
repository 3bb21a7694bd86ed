/*
 * Builds the group tree once, in the constructor, from the graph's parent data. Each node is
 * stored with its parent and appended to that parent's child list, and null stands for the virtual
 * root. The maps are never refilled afterwards, so later changes to the graph are not seen. A node
 * counts as a group if it has children or is marked under GROUP_KEY.
 */
package app.layout.grouping;

import app.graph.DataProvider;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.layout.LayoutGraph;
import app.layout.MappedGraph;
import app.layout.hierarchy.Hierarchy;

import java.util.HashMap;
import java.util.Map;

/**
 * The group tree a graph carries: node to parent under PARENT_KEY, group nodes marked under GROUP_KEY.
 * The root is virtual (null), so a top-level node's parent is getRoot().
 */
public class Grouping implements Hierarchy {
    public static final Object PARENT_KEY = "Grouping.PARENT_KEY";
    public static final Object GROUP_KEY = "Grouping.GROUP_KEY";

    private final Map parents = new HashMap();
    private final Map children = new HashMap();
    private final DataProvider groups;

    public Grouping(LayoutGraph graph) {
        // parentData is used without a null check, so the constructor needs a graph for which
        // isGrouped holds.
        DataProvider parentData = graph.getDataProvider(PARENT_KEY);
        this.groups = graph.getDataProvider(GROUP_KEY);
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            Node parent = (Node) parentData.get(nc.node());
            // A copy graph reads the original's data, which names original nodes.
            if (parent != null && parent.getGraph() != graph && graph instanceof MappedGraph) {
                parent = ((MappedGraph) graph).mappedNode(parent);
            }
            this.parents.put(nc.node(), parent);
            // Top-level nodes go under the null key, so getChildren(getRoot()) returns them.
            childList(parent).add(nc.node());
        }
    }

    public static boolean isGrouped(LayoutGraph graph) {
        return graph.getDataProvider(PARENT_KEY) != null;
    }

    public Node getRoot() {
        return null;
    }

    public Node getParent(Node node) {
        return (Node) this.parents.get(node);
    }

    public boolean isGroupNode(Node node) {
        return hasChildren(node) || this.groups != null && Boolean.TRUE.equals(this.groups.get(node));
    }

    public boolean hasChildren(Node node) {
        return this.children.containsKey(node);
    }

    public NodeList getChildren(Node node) {
        // A fresh list is returned each time, so callers can change it without touching the stored
        // children.
        NodeList list = new NodeList();
        if (hasChildren(node)) {
            list.addAll(childList(node));
        }
        return list;
    }

    // Breadth first, so every group comes before its descendants.
    public NodeList getDescendants(Node node) {
        // The loop reads size on every pass, so children appended along the way are walked too; if
        // A has child B and B has child C, A gives [B, C].
        NodeList result = getChildren(node);
        for (int i = 0; i < result.size(); i++) {
            result.addAll(getChildren((Node) result.get(i)));
        }
        return result;
    }

    private NodeList childList(Node parent) {
        NodeList list = (NodeList) this.children.get(parent);
        if (list == null) {
            list = new NodeList();
            this.children.put(parent, list);
        }
        return list;
    }
}
