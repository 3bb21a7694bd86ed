package app.layout.force;

import app.graph.ListCell;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.layout.LayoutGraph;
import app.layout.grouping.Grouping;

/**
 * Gives each non-fixed group node a radius and extent derived from its direct children.
 */
final class NodeSizeAdjuster implements SetupHandler {
    private final GroupLayoutState layoutState;

    NodeSizeAdjuster(GroupLayoutState state) {
        this.layoutState = state;
    }

    public void setUp(LayoutContext context, LayoutData data) {
        boolean bl = LayoutFlags.alternateFlow;
        // Cleared first, so an ungrouped graph leaves both fields null.
        this.layoutState.grouping = null;
        this.layoutState.groupNodes = null;
        LayoutGraph graph = data.getGraph();
        if (!Grouping.isGrouped(graph)) return;
        Grouping grouping = new Grouping(graph);
        this.layoutState.grouping = grouping;
        NodeCursor cursor = graph.nodes();
        while (true) {
            if (cursor.ok()) {
                Node node = cursor.node();
                LayoutNode layoutNode = data.getLayoutNode(node);
                if (bl) break;
                if (grouping.isGroupNode(node)) {
                    layoutNode.setGroupNode(true);
                }
                // Only nodes under a non-root group get a parent link.
                if (grouping.getParent(node) != grouping.getRoot()) {
                    layoutNode.setParent(data.getNodeInfo(grouping.getParent(node)));
                }
                cursor.next();
                continue;
            }
            this.layoutState.groupNodes = grouping.getDescendants(grouping.getRoot());
            break;
        }
        // d is half the minimum distance plus half the layout width.
        double d = context.getMinimumDistance() * 0.5 + context.getLayoutWidth() * 0.5;
        ListCell x2 = this.layoutState.groupNodes.lastCell();
        while (x2 != null) {
            Node h3 = (Node)x2.getInfo();
            search: {
                // Fixed group nodes keep their current size.
                if (grouping.isGroupNode(h3) && !data.getNodeInfo(h3).isFixed()) {
                    double d2 = 0.0;
                    NodeList o = grouping.getChildren(h3);
                    double d3 = Double.MAX_VALUE;
                    double d4 = Double.MAX_VALUE;
                    double d5 = Double.MAX_VALUE;
                    double d6 = -1.7976931348623157E308;
                    double d7 = -1.7976931348623157E308;
                    double d8 = -1.7976931348623157E308;
                    ListCell x3 = o.firstCell();
                    while (x3 != null) {
                        NodeInfo child = data.getNodeInfo((Node)x3.getInfo());
                        double d9 = child.getRadius();
                        // Sums 3r^2 over the children.
                        d2 += d9 * d9 * 3.0;
                        double d10 = child.getX();
                        double d11 = child.getY();
                        double d12 = child.getZ();
                        double d13 = child.getRadius();
                        d3 = Math.min(d3, d10 - d13);
                        d6 = Math.max(d6, d10 + d13);
                        d4 = Math.min(d4, d11 - d13);
                        d7 = Math.max(d7, d11 + d13);
                        d5 = Math.min(d5, d12 - d13);
                        d8 = Math.max(d8, d12 + d13);
                        x3 = x3.succ();
                        if (bl) break search;
                        if (bl) break;
                    }
                    double d14 = Math.sqrt(d2 / (o.size() + 1)) + d * 0.9;
                    // Two children of radius 10 with d = 15: d14 = sqrt(600/3)+13.5 = 27.64, d15 =
                    // 27.64*sqrt(2)*0.5+15 = 34.55, radius 31.1. With no children the radius is
                    // 0.9d.
                    double d15 = Math.sqrt(d14 * d14 * o.size()) * 0.5 + d;
                    LayoutNode groupNode = data.getLayoutNode(h3);
                    groupNode.setRadius(d15 * 0.9);
                    // Half the largest side of the children's box, at least 50. With no children
                    // the box is empty and the extent is 50.
                    groupNode.setExtent(Math.max(50.0, Math.max(Math.max((d6 - d3) / 2.0, (d7 - d4) / 2.0), (d8 - d5) / 2.0)));
                }
                x2 = x2.pred();
            }
            if (bl) break;
        }
    }
}
