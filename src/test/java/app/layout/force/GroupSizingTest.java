package app.layout.force;

import app.geom.Rect;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeMap;
import app.layout.LayoutGraph;
import app.layout.MappedGraph;
import app.layout.grouping.Grouping;
import app.util.Maps;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class GroupSizingTest {
    private LayoutGraph graph;
    private Node group;
    private Node empty;
    private Node[] children;

    // A group with two tied 20x20 children, an empty group and a top-level node.
    private void build() {
        this.graph = new LayoutGraph();
        this.group = this.graph.createNode(0, 0, 10, 10);
        this.empty = this.graph.createNode(200, 0, 10, 10);
        this.children = new Node[]{this.graph.createNode(-20, 0, 20, 20), this.graph.createNode(20, 30, 20, 20)};
        Node top = this.graph.createNode(100, 100, 20, 20);
        this.graph.createEdge(this.children[0], top);
        this.graph.createEdge(this.children[0], this.children[1]);
        NodeMap parents = Maps.createNodeMap();
        parents.set(this.children[0], this.group);
        parents.set(this.children[1], this.group);
        NodeMap groups = Maps.createNodeMap();
        groups.setBool(this.empty, true);
        this.graph.addDataProvider(Grouping.PARENT_KEY, parents);
        this.graph.addDataProvider(Grouping.GROUP_KEY, groups);
    }

    private static LayoutNode state(ForceLayouter layouter, Node original) {
        MappedGraph copy = (MappedGraph) layouter.getGraphView().getGraph();
        return (LayoutNode) layouter.getNodeView(copy.mappedNode(original));
    }

    // Runs the layouter and keeps each node's radius right after set-up, before the steps and the last
    // group pass move it toward the children's span.
    private NodeMap setUpRadii(final ForceLayouter layouter) {
        final NodeMap radii = Maps.createNodeMap();
        layouter.addInitializer(new SetupHandler() {
            public void setUp(LayoutContext context, LayoutData data) {
                for (NodeCursor c = graph.nodes(); c.ok(); c.next()) {
                    radii.setDouble(c.node(), state(layouter, c.node()).getRadius());
                }
            }
        });
        layouter.doLayout(this.graph);
        return radii;
    }

    // The group's box in the caller's graph holds its children's boxes.
    private void assertAroundChildren() {
        Rect box = this.graph.getBounds(this.group);
        for (int i = 0; i < 2; i++) {
            Rect child = this.graph.getBounds(this.children[i]);
            assertTrue(box.getMinX() <= child.getMinX() && child.getMaxX() <= box.getMaxX());
            assertTrue(box.getMinY() <= child.getMinY() && child.getMaxY() <= box.getMaxY());
        }
    }

    // d = 10 * 0.5 + 80 * 0.5 = 45; children of radius sqrt(200): sqrt(1200 / 3) + 0.9d = 60.5, radius
    // 0.9 * (60.5 * sqrt(2) / 2 + d); no children: 0.9d. The run ends with the group around its children.
    @Test
    public void setUpSizesGroupsFromTheirChildren() {
        build();
        ForceLayouter layouter = new ForceLayouter();
        NodeMap radii = setUpRadii(layouter);
        LayoutNode group = state(layouter, this.group);
        assertTrue(group.isGroupNode());
        assertTrue(state(layouter, this.empty).isGroupNode());
        assertFalse(state(layouter, this.children[0]).isGroupNode());
        assertSame(group, state(layouter, this.children[1]).getParent());
        assertEquals(0.9 * (60.5 * Math.sqrt(2) / 2 + 45), (Double) radii.get(this.group), 1e-9);
        assertEquals(0.9 * 45, (Double) radii.get(this.empty), 1e-9);
        assertAroundChildren();
    }

    // Each step blends the radius toward half the children's largest span, at least 50, and puts the group
    // on their middle; the group's box in the caller's graph ends around its children, which the group
    // does not push apart.
    @Test
    public void compoundLayouterKeepsGroupsAroundTheirChildren() {
        build();
        ForceLayouter layouter = new CompoundLayouter();
        layouter.doLayout(this.graph);
        LayoutNode a = state(layouter, this.children[0]);
        LayoutNode b = state(layouter, this.children[1]);
        double span = Math.max(Math.abs(a.getX() - b.getX()), Math.abs(a.getY() - b.getY())) + 2 * a.getRadius();
        assertEquals(Math.max(50, span / 2), state(layouter, this.group).getRadius(), span / 40);
        assertAroundChildren();
        assertTrue(span < 160);
        // the empty group has no children to size it from
        assertEquals(0.9 * 45, state(layouter, this.empty).getRadius(), 1e-9);
    }

    // Inner groups are sized first, so the outer group is sized from the inner one's new radius.
    @Test
    public void nestedGroupsAreSizedInnermostFirst() {
        build();
        Node outer = this.graph.createNode(0, 0, 10, 10);
        Node sibling = this.graph.createNode(50, 50, 20, 20);
        NodeMap parents = (NodeMap) this.graph.getDataProvider(Grouping.PARENT_KEY);
        parents.set(this.group, outer);
        parents.set(sibling, outer);
        ForceLayouter layouter = new ForceLayouter();
        NodeMap radii = setUpRadii(layouter);
        double inner = (Double) radii.get(this.group);
        assertEquals(0.9 * (60.5 * Math.sqrt(2) / 2 + 45), inner, 1e-9);
        double size = Math.sqrt(inner * inner + 200) + 40.5;
        assertEquals(0.9 * (size * Math.sqrt(2) / 2 + 45), (Double) radii.get(outer), 1e-9);
        assertSame(state(layouter, outer), state(layouter, this.group).getParent());
    }
}
