/*
 * Setup step for grouped graphs that records group membership on layout nodes, then sizes each
 * non-fixed group node from its children. It first clears the shared GroupLayoutState. For a
 * grouped graph it then stores a new Grouping and the list of the root's descendants there. Group
 * nodes are visited from the end of that list backward. Each gets a radius from its children's
 * radii and an extent from their bounding box.
 */
package app.layout.force;

import app.graph.ListCell;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.layout.LayoutGraph;
import app.layout.grouping.Grouping;

final class NodeSizeAdjuster implements SetupHandler {
    private final GroupLayoutState layoutState;

    NodeSizeAdjuster(GroupLayoutState state) {
        this.layoutState = state;
    }

    public void setUp(LayoutContext context, LayoutData data) {
        boolean bl = LayoutFlags.alternateFlow;
        // Clearing both fields first means an ungrouped graph leaves them null rather than holding
        // values from an earlier setup.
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
                // Only nodes nested below the top level get a parent link. Direct children of the
                // root keep whatever parent their layout node already had.
                if (grouping.getParent(node) != grouping.getRoot()) {
                    layoutNode.setParent(data.getNodeInfo(grouping.getParent(node)));
                }
                cursor.next();
                continue;
            }
            // The descendant list is stored only after every node has been marked, and the sizing
            // loop below walks it.
            this.layoutState.groupNodes = grouping.getDescendants(grouping.getRoot());
            break;
        }
        // The margin is half the minimum distance plus half the layout width.
        double margin = context.getMinimumDistance() * 0.5 + context.getLayoutWidth() * 0.5;
        // The walk runs from the last cell toward the first through pred.
        ListCell cell = this.layoutState.groupNodes.lastCell();
        while (cell != null) {
            Node group = (Node)cell.getInfo();
            search: {
                // Fixed group nodes and non-group descendants keep their size.
                if (grouping.isGroupNode(group) && !data.getNodeInfo(group).isFixed()) {
                    double squareSum = 0.0;
                    NodeList children = grouping.getChildren(group);
                    double minX = Double.MAX_VALUE;
                    double minY = Double.MAX_VALUE;
                    double minZ = Double.MAX_VALUE;
                    double maxX = -Double.MAX_VALUE;
                    double maxY = -Double.MAX_VALUE;
                    double maxZ = -Double.MAX_VALUE;
                    ListCell childCell = children.firstCell();
                    while (childCell != null) {
                        NodeInfo child = data.getNodeInfo((Node)childCell.getInfo());
                        double r = child.getRadius();
                        // Each child adds three times its squared radius, which feeds a
                        // root-mean-square size over the child count plus one.
                        squareSum += r * r * 3.0;
                        double x = child.getX();
                        double y = child.getY();
                        double z = child.getZ();
                        double radius = child.getRadius();
                        minX = Math.min(minX, x - radius);
                        maxX = Math.max(maxX, x + radius);
                        minY = Math.min(minY, y - radius);
                        maxY = Math.max(maxY, y + radius);
                        minZ = Math.min(minZ, z - radius);
                        maxZ = Math.max(maxZ, z + radius);
                        childCell = childCell.succ();
                        if (bl) break search;
                        if (bl) break;
                    }
                    double childSize = Math.sqrt(squareSum / (children.size() + 1)) + margin * 0.9;
                    // Two children of radius 10, margin 15: childSize = sqrt(600/3)+13.5 = 27.64,
                    // size = 27.64*sqrt(2)*0.5+15 = 34.55, radius 31.1. With no children the
                    // radius is 0.9 * margin.
                    double size = Math.sqrt(childSize * childSize * children.size()) * 0.5 + margin;
                    LayoutNode groupNode = data.getLayoutNode(group);
                    groupNode.setRadius(size * 0.9);
                    // Extent is half the widest side of the children's bounding box, and at least
                    // 50. Children spanning x from 0 to 200 give 100. With no children the
                    // differences overflow to negative infinity, so the extent is 50.
                    groupNode.setExtent(Math.max(50.0, Math.max(Math.max((maxX - minX) / 2.0, (maxY - minY) / 2.0), (maxZ - minZ) / 2.0)));
                }
                cell = cell.pred();
            }
            if (bl) break;
        }
    }
}
