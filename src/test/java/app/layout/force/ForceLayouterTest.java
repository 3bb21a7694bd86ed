/*
 * These tests run ForceLayouter.doLayout on LayoutGraphs and check the results in the original
 * graph's bounds, in the NodeMoveEvents sent to listeners, and in the layouter's graph view and
 * its MappedGraph copy. setUp creates every node at (0,0) with size 30x30, so the layouter has to
 * pull apart nodes that sit on top of each other. Several tests add a StopCriteria or
 * LayoutListener that runs during the layout to watch iteration counts and provider values, or to
 * edit the original mid-run. copy() reads the copy from the layouter's view, so it reflects the
 * latest run.
 */
package app.layout.force;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;
import app.layout.LayoutGraph;
import app.layout.MappedGraph;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs of the layouter on a triangle 0-1-2 with a tail 2-3 and an unconnected node 4, all stacked at one point.
 */
public class ForceLayouterTest {
    /**
     * JUnit creates a new instance for each test, so setUp fills a fresh graph, and every test
     * gets a new layouter.
     */
    private final LayoutGraph graph = new LayoutGraph();
    private final Node[] nodes = new Node[5];
    private Edge edge01;
    private final ForceLayouter layouter = new ForceLayouter();

    @Before
    public void setUp() {
        for (int i = 0; i < this.nodes.length; i++) {
            this.nodes[i] = this.graph.createNode(0, 0, 30, 30);
        }
        this.edge01 = this.graph.createEdge(this.nodes[0], this.nodes[1]);
        this.graph.createEdge(this.nodes[1], this.nodes[2]);
        this.graph.createEdge(this.nodes[2], this.nodes[0]);
        this.graph.createEdge(this.nodes[2], this.nodes[3]);
    }

    /**
     * Gives the Euclidean distance between the centres of two nodes' bounds in graph.
     */
    private double distance(Node a, Node b) {
        return Math.hypot(this.graph.getBounds(a).getCenterX() - this.graph.getBounds(b).getCenterX(),
                this.graph.getBounds(a).getCenterY() - this.graph.getBounds(b).getCenterY());
    }

    private MappedGraph copy() {
        return (MappedGraph) this.layouter.getGraphView().getGraph();
    }

    // job 1
    @Test
    public void layoutSpreadsStackedNodes() {
        this.layouter.doLayout(this.graph);
        double longest = 0;
        for (EdgeCursor ec = this.graph.edges(); ec.isValid(); ec.next()) {
            double d = distance(ec.edge().getSource(), ec.edge().getTarget());
            // Every edge must end between 40 and 160 units long. Node 4 has no edges and must end
            // farther from each of the other four nodes than the longest edge.
            assertTrue(d > 40 && d < 160);
            longest = Math.max(longest, d);
        }
        for (int i = 0; i < 4; i++) {
            assertTrue(distance(this.nodes[4], this.nodes[i]) > longest);
        }
        // ended by the default StopCriteria
        assertTrue(this.layouter.getGraphView().getMaxChange() < 0.05 && this.layouter.getGraphView().getMeanChange() < 0.03);
        // The layout moves nodes but keeps their width of 30.
        assertEquals(30, this.graph.getBounds(this.nodes[0]).width, 0);
    }

    // job 1: a 4x4 grid from scattered starts keeps moving until it has untangled: every edge ends shorter
    // than the distance between any two nodes that are not neighbours
    @Test
    public void scatteredGridsUntangle() {
        int untangled = 0;
        // There are ten seeded runs, so the outcome is repeatable, and each node starts at a
        // random point within 0 to 400 on both axes.
        for (int seed = 0; seed < 10; seed++) {
            java.util.Random random = new java.util.Random(seed);
            LayoutGraph grid = new LayoutGraph();
            Node[] n = new Node[16];
            for (int i = 0; i < 16; i++) {
                n[i] = grid.createNode(random.nextDouble() * 400, random.nextDouble() * 400, 30, 30);
                // i % 4 > 0 links each node to its left neighbour in the same row, and i >= 4
                // links it to the node above. That gives 12 + 12 = 24 edges.
                if (i % 4 > 0) {
                    grid.createEdge(n[i - 1], n[i]);
                }
                if (i >= 4) {
                    grid.createEdge(n[i - 4], n[i]);
                }
            }
            new ForceLayouter().doLayout(grid);
            double longest = 0;
            double nearest = Double.MAX_VALUE;
            for (int i = 0; i < 16; i++) {
                for (int j = i + 1; j < 16; j++) {
                    double d = Math.hypot(grid.getBounds(n[i]).getCenterX() - grid.getBounds(n[j]).getCenterX(),
                            grid.getBounds(n[i]).getCenterY() - grid.getBounds(n[j]).getCenterY());
                    // j - i == 4 is a vertical edge. j - i == 1 together with j % 4 > 0 is a
                    // horizontal edge; this leaves out pairs such as 3 and 4, which are in
                    // different rows.
                    if (j - i == 4 || j - i == 1 && j % 4 > 0) {
                        longest = Math.max(longest, d);
                    } else {
                        nearest = Math.min(nearest, d);
                    }
                }
            }
            // A run counts as untangled when its longest edge is shorter than the smallest
            // distance between two nodes that are not linked.
            untangled += longest < nearest ? 1 : 0;
        }
        // 7 of 10; 2 while the step cap shrank by 0.95 a step
        assertTrue(untangled > 5);
    }

    // job 1: a run that takes no step leaves the nodes where they were
    @Test
    public void runWithoutStepKeepsNodes() {
        // A node created at (85, 85) with size 30 has its centre at (100, 100), and that centre
        // must not change.
        LayoutGraph single = new LayoutGraph();
        Node node = single.createNode(85, 85, 30, 30);
        this.layouter.doLayout(single);
        assertEquals(100, single.getBounds(node).getCenterX(), 0);
        assertEquals(100, single.getBounds(node).getCenterY(), 0);
    }

    // job 1: the StepCondition decides the number of steps
    @Test
    public void stepConditionEndsRun() {
        StopCriteria stop = new StopCriteria();
        stop.setMaxIterations(3);
        this.layouter.setStepCondition(stop);
        final List events = new ArrayList();
        this.layouter.addLayoutListener(new LayoutListener() {
            public void nodeMoved(NodeMoveEvent event) {
                events.add(event);
            }
        });
        this.layouter.doLayout(this.graph);
        // Three steps with five nodes give 15 events, which fits one event per node for each step.
        assertEquals(15, events.size());
    }

    // job 12: events carry the position after the move and the displacement
    @Test
    public void nodeMoveEvents() {
        final List events = new ArrayList();
        this.layouter.addLayoutListener(new LayoutListener() {
            public void nodeMoved(NodeMoveEvent event) {
                // Events name the copy's nodes, so node 3 is mapped through copy(), which is read
                // inside the listener while the run is going.
                if (event.getNode().getNode() == copy().mappedNode(nodes[3])) {
                    events.add(event);
                }
            }
        });
        this.layouter.doLayout(this.graph);
        NodeMoveEvent last = (NodeMoveEvent) events.get(events.size() - 1);
        assertSame(this.layouter.getGraphView(), last.getLayout());
        // The last event's x must match the final centre in the original, so positions are written
        // back unchanged.
        assertEquals(this.graph.getBounds(this.nodes[3]).getCenterX(), last.getX(), 1e-9);
        double dx = 0;
        double dy = 0;
        for (int i = 0; i < events.size(); i++) {
            dx += ((NodeMoveEvent) events.get(i)).getDx();
            dy += ((NodeMoveEvent) events.get(i)).getDy();
        }
        // the start shift is at most half a unit on each axis
        assertEquals(last.getX() - 15, dx, 0.5);
        assertEquals(last.getY() - 15, dy, 0.5);
    }

    // job 8: the cool-down damps the motion, so the run ends sooner, and its map is disposed
    @Test
    public void coolDown() {
        // steps[1] holds the iteration at the latest check, and steps[0] keeps the first run's
        // count. provider[0] holds the cool-down value of the copy's first node, or null when
        // there is no provider.
        final int[] steps = new int[2];
        final Object[] provider = new Object[1];
        StopCriteria counting = new StopCriteria() {
            public boolean isFinished(LayoutContext context) {
                steps[1] = context.getIteration();
                app.graph.DataProvider factors = context.getGraphView().getGraph().getDataProvider(CoolDownCalculator.COOL_DOWN_KEY);
                provider[0] = factors == null ? null : factors.get(context.getGraphView().getGraph().firstCell().getInfo());
                return super.isFinished(context);
            }
        };
        this.layouter.setStepCondition(counting);
        this.layouter.doLayout(this.graph);
        steps[0] = steps[1];
        // The first run has no cool-down provider, so the recorded value is null.
        assertNull(provider[0]);

        // With factor 0.5 applied, the second run must take fewer than half the first run's steps.
        // The provider holds 0.5 during the run and is removed from the copy afterwards.
        new CoolDownCalculator(0.5).apply(this.layouter);
        this.layouter.doLayout(this.graph);
        assertTrue(steps[1] < steps[0] / 2);
        assertEquals(0.5, provider[0]);
        assertNull(copy().getDataProvider(CoolDownCalculator.COOL_DOWN_KEY));
    }

    // job 10: edits of the original during a run reach the copy through invokeLater
    @Test
    public void liveGraphEdits() {
        final Node[] added = new Node[1];
        this.layouter.addLayoutListener(new LayoutListener() {
            public void nodeMoved(NodeMoveEvent event) {
                // Runs only on the first event. It removes edge 0-1 and node 4 from the original,
                // then adds a node linked to node 3, all while the layout is running.
                if (added[0] == null) {
                    graph.removeEdge(edge01);
                    graph.removeNode(nodes[4]);
                    added[0] = graph.createNode(0, 0, 30, 30);
                    graph.createEdge(added[0], nodes[3]);
                }
            }
        });
        this.layouter.doLayout(this.graph);
        MappedGraph copy = copy();
        // The copy ends with five nodes: nodes 0 to 3 plus the added node, with node 4 gone.
        assertEquals(5, copy.nodeCount());
        assertNull(copy.mappedEdge(this.edge01));
        assertNull(copy.mappedNode(this.nodes[4]));
        Node addedCopy = copy.mappedNode(added[0]);
        assertNotNull(this.layouter.getNodeView(addedCopy));
        // the new edge got the preferred length, so its ends sit an edge apart
        double d = distance(added[0], this.nodes[3]);
        assertTrue(d > 40 && d < 160);
        // both ends of the removed edge have node 2 as neighbour: raised twice by 0.5
        assertEquals(1.0, this.layouter.getNodeView(copy.mappedNode(this.nodes[2])).getWeight(), 0);
        assertEquals(0.0, this.layouter.getNodeView(copy.mappedNode(this.nodes[3])).getWeight(), 0);
        // the listener is gone after the run
        this.graph.removeNode(this.nodes[3]);
        assertNotNull(copy.mappedNode(this.nodes[3]));
    }

    // job 11
    @Test
    public void elementLookup() {
        // No layout has run yet, so there is no node info to find.
        GraphElementResolver resolver = new GraphElementResolver(this.layouter);
        assertNull(resolver.getNodeInfo(this.nodes[0]));
        // The length provider answers 120 for edge 0-1 and 0 for every other edge.
        this.graph.addDataProvider(ForceLayouter.EDGE_LENGTH_KEY, new app.graph.DataProvider() {
            public Object get(Object edge) {
                return Integer.valueOf(edge == edge01 ? 120 : 0);
            }
        });
        this.layouter.doLayout(this.graph);
        MutableGraphView view = (MutableGraphView) this.layouter.getGraphView();
        Node copy0 = copy().mappedNode(this.nodes[0]);
        Edge copy01 = copy().mappedEdge(this.edge01);

        ForceNode info = resolver.getNodeInfo(this.nodes[0]);
        assertSame(view.nodeLayout(copy0), info);
        assertEquals(this.graph.getBounds(this.nodes[0]).getCenterX(), info.getX(), 1e-9);
        // The provider's 120 becomes edge 0-1's ideal length.
        assertEquals(120, resolver.getEdgeInfo(this.edge01).getIdealLength(), 0);
        // getNodeState accepts either an original node or its copy and gives null for an object
        // that is neither. getEdgeState maps the original edge to the copy's edge state.
        assertSame(info, resolver.getNodeState(view, this.nodes[0]));
        assertSame(info, resolver.getNodeState(view, copy0));
        assertNull(resolver.getNodeState(view, "no element"));
        assertSame(view.edgeState(copy01), resolver.getEdgeState(view, this.edge01));

        // The accessor is given the copy's elements directly, and it returns the same states the
        // view holds.
        LayoutElementAccessor accessor = new LayoutElementAccessor();
        assertSame(info, accessor.getNodeState(view, copy0));
        assertSame(view.edgeState(copy01), accessor.getEdgeState(view, copy01));
        // resolveNode(null) must throw NullPointerException. If it returns normally,
        // assertTrue(false) fails the test.
        try {
            resolver.resolveNode(null);
            assertTrue(false);
        } catch (NullPointerException expected) {
        }
    }
}
