package app.layout.force;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.graph.Edge;
import app.graph.Node;
import app.layout.LayoutGraph;
import org.junit.Test;

/**
 * Forces computed on a real LayoutState: nodes are points (empty boxes) unless a test says otherwise, layout width 100.
 */
public class ForcesTest {
    private final LayoutGraph graph = new LayoutGraph();
    private LayoutState state;

    private Node node(double x, double y) {
        return this.graph.createNode(x, y, 0, 0);
    }

    private LayoutContext context() {
        this.state = new LayoutState(this.graph, app.util.Maps.createNodeMap());
        return new LayoutContext(this.state, new LayoutSettings(100, 100, 10));
    }

    private LayoutNode at(Node node) {
        return this.state.getLayoutNode(node);
    }

    private static void assertVector(double x, double y, Vector v) {
        assertEquals(x, v.getX(), 1e-9);
        assertEquals(y, v.getY(), 1e-9);
    }

    private static Point3F point(double x, double y) {
        Point3F p = new Point3F();
        p.set(x, y, 0);
        return p;
    }

    // job 3: the public forces
    @Test
    public void publicForces() {
        Node far = node(100, 0);
        Node near = node(40, 0);
        Node mid = node(75, 0);
        LayoutContext ctx = context();

        SpringForce spring = new SpringForce(point(0, 0), 10, 60);
        // (distance - target distance) / strength toward the anchor, nothing within the target distance
        assertVector(-4, 0, spring.applyForce(at(far), ctx, new Point3F()));
        assertVector(0, 0, spring.applyForce(at(near), ctx, new Point3F()));
        assertVector(-10, 0, new SpringForce(point(0, 0), 10, 0).applyForce(at(far), ctx, new Point3F()));

        // attract inside the radius, falling off linearly; repel points away
        assertVector(-0.5, 0, new RadiusLimitForce(point(0, 0), 150, true).applyForce(at(mid), ctx, new Point3F()));
        assertVector(0.75, 0, new RadiusLimitForce(point(0, 0), 300, false).applyForce(at(mid), ctx, new Point3F()));
        assertVector(0, 0, new RadiusLimitForce(point(0, 0), 50, true).applyForce(at(mid), ctx, new Point3F()));
        // a node whose own radius reaches the target is pushed away with the full unit force
        at(mid).setRadius(80);
        Point3 away = new RadiusLimitForce(point(0, 0), 150, false).applyForce(at(mid), ctx, new Point3F());
        assertEquals(1, away.getX(), 1e-4);
        at(mid).setRadius(0);

        // the collection adds every force to what the caller's vector holds
        ForceCollection collection = new ForceCollection();
        collection.addForce(new RadiusLimitForce(point(0, 0), 150, true));
        collection.addForce(new RadiusLimitForce(point(0, 0), 300, false));
        Point3F sum = point(1, 0);
        assertVector(1.25, 0, collection.applyForce(at(mid), ctx, sum));

        BoundedMove bounded = new BoundedMove(point(0, 0), 50, 100, 100);
        assertVector(-1, 0, bounded.evaluate(at(far), ctx, new SimpleVector()));
        assertVector(0, 0, bounded.evaluate(at(near), ctx, new SimpleVector()));

        // the view spans x 0..100, so its centre is (50, 0)
        node(0, 0);
        ctx = context();
        assertVector(-25, 0, new DirectPlacement().evaluate(at(mid), ctx, new SimpleVector()));
    }

    // job 3: a public force handed to a run moves the nodes toward its target
    @Test
    public void runAppliesPublicForce() {
        Node a = this.graph.createNode(0, 0, 20, 20);
        Node b = this.graph.createNode(100, 0, 20, 20);
        ForceLayouter layouter = new ForceLayouter();
        layouter.addForce(new RadiusLimitForce(point(2000, 0), 5000, true));
        layouter.doLayout(this.graph);
        assertTrue(this.graph.getBounds(a).x > 200 && this.graph.getBounds(b).x > 200);
    }

    // job 4
    @Test
    public void repulsionAndTreeForce() {
        Node a = node(0, 0);
        Node b = node(50, 0);
        Node c = node(100, 0);
        this.graph.createEdge(a, b);
        this.graph.createEdge(b, c);
        LayoutContext ctx = context();

        // (width / gap)^order from each other node: 4 from b, 1 from c
        RepulsionForce repulsion = new RepulsionForce();
        assertVector(-5, 0, repulsion.evaluate(at(a), ctx, new SimpleVector()));
        repulsion.setOrder(3);
        assertVector(-9, 0, repulsion.evaluate(at(a), ctx, new SimpleVector()));

        // breadth first: b at depth 1 gives 4, c at depth 2 gives 1 * 0.5
        TreeLayoutForce tree = new TreeLayoutForce();
        assertVector(-4, 0, tree.evaluate(at(a), ctx, new SimpleVector()));
        tree.setMaxDepth(2);
        assertVector(-4.5, 0, tree.evaluate(at(a), ctx, new SimpleVector()));
        tree.setMode(3);
        assertVector(-8.5, 0, tree.evaluate(at(a), ctx, new SimpleVector()));
    }

    // job 4: a group and its child do not repel each other
    @Test
    public void inverseDistanceSkipsAncestors() {
        Node group = node(0, 0);
        Node child = node(50, 0);
        Node other = node(0, 50);
        LayoutContext ctx = context();
        at(group).setGroupNode(true);
        at(child).setParent(at(group));
        InverseDistanceRepulsion repulsion = new InverseDistanceRepulsion();
        assertVector(0, -4, repulsion.applyForce(at(group), ctx, new Point3F()));
        Point3 onChild = repulsion.applyForce(at(child), ctx, new Point3F());
        assertTrue(onChild.getX() > 0 && onChild.getY() < 0);
        repulsion.setExponent(3);
        assertVector(0, -8, repulsion.applyForce(at(group), ctx, new Point3F()));
    }

    // job 4
    @Test
    public void dampedAndRectangleForces() {
        node(0, 0);
        Node corner = node(100, 0);
        node(0, 125);
        LayoutContext ctx = context();
        // aspect 0.8 and stiffness 0.2 give the factor 0.5: x offset halved, y offset doubled
        assertVector(-25, -62.5, new DampedForce().evaluate(at(corner), ctx, new SimpleVector()));

        // centre (0, 50), inner area 100 wide, padding strips 50 wide
        RectangleCollider box = new RectangleCollider(-100, -50, 200, 200, 50);
        Node inner = node(20, 50);
        Node strip = node(80, 50);
        Node outside = node(150, 50);
        ctx = context();
        assertVector(1, 0, box.applyForce(at(inner), ctx, new Point3F()));
        assertVector(0.4, 0, box.applyForce(at(strip), ctx, new Point3F()));
        assertVector(0, 0, box.applyForce(at(outside), ctx, point(5, 5)));
    }

    // job 4: edge springs, with the path exponent between nodes of different parents
    @Test
    public void pathSpring() {
        Node a = node(0, 0);
        Node b = node(100, 0);
        Edge edge = this.graph.createEdge(a, b);
        Node g1 = node(0, 300);
        Node g2 = node(100, 300);
        LayoutContext ctx = context();
        this.state.edgeState(edge).setLength(50);
        PathSpringForce spring = new PathSpringForce();
        assertVector(2, 0, spring.apply(at(a), ctx, point(7, 7)));
        spring.setExponent(2);
        assertVector(4, 0, spring.apply(at(a), ctx, new SimpleVector()));

        at(a).setParent(at(g1));
        at(b).setParent(at(g2));
        spring.setPathExponent(3);
        assertVector(8, 0, spring.apply(at(a), ctx, new SimpleVector()));
        spring.setPathScale(2);
        assertVector(1, 0, spring.apply(at(a), ctx, new SimpleVector()));
    }

    // job 4: inertia keeps a node moving along its last direction
    @Test
    public void inertia() {
        Node a = node(0, 0);
        context();
        LayoutNode n = at(a);
        InertialForce inertia = new InertialForce();
        inertia.apply(n, null, new SimpleVector());
        n.move(1, 1000);
        assertVector(0, 0, n.getPosition());

        SimpleVector push = new SimpleVector();
        push.set(3, 4, 0);
        n.applyForce(push);
        n.move(1, 1000);
        // speed 5, strength 100, no damping: a push of 500 along (0.6, 0.8)
        inertia.apply(n, null, new SimpleVector());
        n.move(1, 1000);
        assertVector(303, 404, n.getPosition());
    }

    // the context empties both of its tables when the run releases it
    @Test
    public void releaseDataEmptiesBothTables() {
        LayoutContext ctx = context();
        app.util.DataTable nodes = ctx.getNodeData();
        app.util.DataTable edges = ctx.getEdgeData();
        nodes.put("node", "value");
        edges.put("edge", "value");
        ctx.releaseData();
        assertTrue(nodes.isEmpty() && edges.isEmpty());
    }

    // job 5: edge lengths from EDGE_LENGTH_KEY, else the preferred length; set lengths stay
    @Test
    public void edgeLengths() {
        Node a = node(0, 0);
        Node b = node(10, 0);
        final Edge given = this.graph.createEdge(a, b);
        Edge zero = this.graph.createEdge(b, a);
        Edge kept = this.graph.createEdge(a, a);
        LayoutContext ctx = context();
        this.state.edgeState(kept).setLength(30);
        ForceLayouter layouter = new ForceLayouter();
        layouter.setPreferredEdgeLength(70);
        NodeValueInitializer initializer = new NodeValueInitializer(layouter);
        initializer.apply(ctx, this.state);
        assertEquals(70, this.state.edgeState(given).getIdealLength(), 0);

        this.state.edgeState(given).setLength(50);
        this.graph.addDataProvider(ForceLayouter.EDGE_LENGTH_KEY, new app.graph.DataProvider() {
            public Object get(Object edge) {
                return edge == given ? Integer.valueOf(120) : Integer.valueOf(0);
            }
        });
        this.state.edgeState(zero).setLength(0);
        initializer.apply(ctx, this.state);
        assertEquals(120, this.state.edgeState(given).getIdealLength(), 0);
        assertEquals(70, this.state.edgeState(zero).getIdealLength(), 0);
        assertEquals(30, this.state.edgeState(kept).getIdealLength(), 0);
    }
}
