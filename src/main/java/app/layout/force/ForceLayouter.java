/*
 * Runs a force-directed layout in fixed phases on an EditableGraph copy. Preparers shape the copy,
 * a LayoutState is built, and initializers set up data; then the loop runs until the StepCondition
 * says the layout is finished. Each iteration drains queued tasks, runs stages and step listeners,
 * sums every registered force per node, and moves the nodes under a shrinking step cap, reporting
 * each move to listeners. Afterwards finalizers run, the node centres become boxes in the copy,
 * the result is written, and the preparers restore their changes.
 */
package app.layout.force;

import app.graph.Node;
import app.graph.NodeCursor;
import app.layout.EditableGraph;
import app.layout.LayoutGraph;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Force-directed layout of a LayoutGraph. A run works on an EditableGraph copy that a
 * LayouterGraphListener keeps in step with the original, and writes the positions back at the end.
 */
public class ForceLayouter {
    // Provider of one int length per edge; 0 or less means the preferred length.
    public static final Object EDGE_LENGTH_KEY = "ForceLayouter.EDGE_LENGTH_KEY";

    /**
     * The registered parts are run in insertion order, by index, on every run; registering twice
     * runs a part twice.
     */
    private final List preparers = new ArrayList();
    private final List initializers = new ArrayList();
    private final List stages = new ArrayList();
    private final List finalizers = new ArrayList();
    /**
     * Holds mixed types that applyForces tells apart with instanceof, in the order they were
     * added.
     */
    private final List forces = new ArrayList();
    private final List listeners = new ArrayList();
    // Graph events may arrive from other threads during a run.
    private final Queue tasks = new ConcurrentLinkedQueue();
    /**
     * Checked before every iteration, so a condition that is already finished gives a run with no
     * steps.
     */
    private StepCondition stepCondition = new StopCriteria();
    private static final double MINIMUM_DISTANCE = 10;
    private double preferredEdgeLength = 80;
    /**
     * Replaced by a fresh map at the start of each doLayout, so a map fetched with getWeights
     * before a run is not the one that run's nodes read.
     */
    private app.graph.NodeMap weights = app.util.Maps.createNodeMap();
    /**
     * Kept after a run ends, so getGraphView and getNodeView still answer with the last run's
     * state.
     */
    private LayoutState state;

    public ForceLayouter() {
        addPreparer(new NodeValueInitializer(this));
        addForce(new PathSpringForce());
        addForce(new InverseDistanceRepulsion());
        // The object is not kept; its constructor registers a NodeSizeAdjuster as an initializer
        // of this layouter.
        new GroupLayoutState(this);
        new TableSupport(this);
        // After the last step, so that each group ends around its children.
        final BoundsUpdater groups = new BoundsUpdater(this);
        addFinalizer(new SetupHandler() {
            public void setUp(LayoutContext context, LayoutData data) {
                groups.updateSizes(context, (LayoutState) data);
            }
        });
    }

    public double getPreferredEdgeLength() {
        return this.preferredEdgeLength;
    }

    public void setPreferredEdgeLength(double length) {
        this.preferredEdgeLength = length;
    }

    public void setStepCondition(StepCondition condition) {
        this.stepCondition = condition;
    }

    // A Force, ForceModel, ForceTerm or StateForce.
    public void addForce(Object force) {
        this.forces.add(force);
    }

    public void addLayoutListener(LayoutListener listener) {
        this.listeners.add(listener);
    }

    void addPreparer(GraphPreparer preparer) {
        this.preparers.add(preparer);
    }

    void addInitializer(SetupHandler initializer) {
        this.initializers.add(initializer);
    }

    void addStage(SizeUpdater stage) {
        this.stages.add(stage);
    }

    void addFinalizer(SetupHandler finalizer) {
        this.finalizers.add(finalizer);
    }

    // The state of the current or last run, null before the first.
    public GraphView getGraphView() {
        return this.state;
    }

    public NodeView getNodeView(Node node) {
        // Returns null before the first run and for nodes that the current state has no entry for.
        return this.state == null ? null : this.state.getNodeView(node);
    }

    public app.graph.NodeMap getWeights() {
        return this.weights;
    }

    // Runs the task at the start of the next step.
    public void invokeLater(Runnable task) {
        // Tasks are not cleared when a run ends, so one queued after the loop finishes runs at the
        // first step of a later run.
        this.tasks.add(task);
    }

    public void doLayout(LayoutGraph graph) {
        // All layout work happens on this copy; the original graph is only observed until the loop
        // ends.
        EditableGraph copy = new EditableGraph(graph);
        // Preparers may add helper nodes; they belong to the copy only.
        for (int i = 0; i < this.preparers.size(); i++) {
            ((GraphPreparer) this.preparers.get(i)).prepare(copy);
        }
        LayouterGraphListener graphListener = new LayouterGraphListener(this, copy);
        // Attached to the original graph so that edits made during the run can be mirrored onto
        // the copy.
        graph.addGraphListener(graphListener);
        this.weights = app.util.Maps.createNodeMap();
        this.state = new LayoutState(copy, this.weights);
        double length = this.preferredEdgeLength;
        // Both the width and the height of the settings are the preferred edge length, with a
        // minimum distance of 10.
        LayoutContext context = new LayoutContext(this.state, new LayoutSettings(length, length, MINIMUM_DISTANCE));
        // The preparers' apply runs once the state and context exist and before any initializer.
        applyPreparers(context);
        for (int i = 0; i < this.initializers.size(); i++) {
            ((SetupHandler) this.initializers.get(i)).setUp(context, this.state);
        }
        // The largest step shrinks each iteration, slowly enough that the layout untangles before it settles.
        double limit = length;
        while (!this.stepCondition.isFinished(context)) {
            if (context.getIteration() == 0) {
                // A small random shift on the first step, so that stacked nodes get a direction to part in.
                for (NodeCursor nc = copy.nodes(); nc.ok(); nc.next()) {
                    LayoutNode node = this.state.getLayoutNode(nc.node());
                    node.setX(node.getX() + context.getTimer().nextDouble() - 0.5);
                    node.setY(node.getY() + context.getTimer().nextDouble() - 0.5);
                }
            }
            // Only when tasks ran are new states added and the preparers re-applied, so steps
            // without edits skip both.
            if (!this.tasks.isEmpty()) {
                while (!this.tasks.isEmpty()) {
                    ((Runnable) this.tasks.poll()).run();
                }
                this.state.update();
                applyPreparers(context);
            }
            // A snapshot, so a step listener registered during this step first runs on the next
            // one.
            List updaters = new ArrayList(this.stages);
            updaters.addAll(this.state.stepListeners);
            for (int i = 0; i < updaters.size(); i++) {
                ((SizeUpdater) updaters.get(i)).updateSizes(context, this.state);
            }
            for (NodeCursor nc = copy.nodes(); nc.ok(); nc.next()) {
                LayoutNode node = this.state.getLayoutNode(nc.node());
                // Excluded nodes get no force terms here and still go through move below.
                if (!node.isExcluded()) {
                    applyForces(node, context);
                }
            }
            double max = 0;
            double sum = 0;
            for (NodeCursor nc = copy.nodes(); nc.ok(); nc.next()) {
                LayoutNode node = this.state.getLayoutNode(nc.node());
                // The step is a quarter of the preferred length: at 80 it is 20, so a summed force
                // of (2, 0) with damping 0 moves a node 40, which is under the first limit of 80.
                double moved = node.move(length * 0.25, limit);
                max = Math.max(max, moved);
                sum += moved;
                if (moved > 0) {
                    Vector direction = node.getDirection();
                    NodeMoveEvent event = new NodeMoveEvent(this.state, node, node.getX(), node.getY(), node.getZ(), direction.getX(), direction.getY(), direction.getZ());
                    for (int i = 0; i < this.listeners.size(); i++) {
                        ((LayoutListener) this.listeners.get(i)).nodeMoved(event);
                    }
                }
            }
            // Both values are relative to the preferred length: one node moving 40 with length 80
            // gives a max of 0.5. Math.max(1, …) avoids dividing by zero on an empty graph.
            this.state.setChange(max / length, sum / Math.max(1, copy.nodeCount()) / length);
            // Starting from 80, the cap after 100 iterations is 80 × 0.99^100 ≈ 29.3.
            limit *= 0.99;
            context.setIteration(context.getIteration() + 1);
        }
        // Removed before the finalizers run, so later edits to the original no longer reach the
        // copy.
        graph.removeGraphListener(graphListener);
        for (int i = 0; i < this.finalizers.size(); i++) {
            ((SetupHandler) this.finalizers.get(i)).setUp(context, this.state);
        }
        // Into the copy first, since restore measures the copy.
        for (NodeCursor nc = copy.nodes(); nc.ok(); nc.next()) {
            LayoutNode node = this.state.getLayoutNode(nc.node());
            app.geom.Rect box = copy.getBounds(nc.node());
            // A group node gets a square of side 2 × extent around its children; any other node
            // keeps the size of its box.
            double width = node.isGroupNode() ? 2 * node.getExtent() : box.width;
            double height = node.isGroupNode() ? 2 * node.getExtent() : box.height;
            // The layout position is the centre, so the corner is the centre minus half the size.
            copy.setBounds(nc.node(), node.getX() - width / 2, node.getY() - height / 2, width, height);
        }
        ResultWriter.write(copy, false, null, null);
        for (int i = 0; i < this.preparers.size(); i++) {
            ((GraphPreparer) this.preparers.get(i)).restore(copy);
        }
        context.releaseData();
    }

    private void applyPreparers(LayoutContext context) {
        for (int i = 0; i < this.preparers.size(); i++) {
            ((GraphPreparer) this.preparers.get(i)).apply(context, this.state);
        }
    }

    // Each force gets a cleared vector; a StateForce pushes into the node itself.
    private void applyForces(LayoutNode node, LayoutContext context) {
        // A single vector serves every force: it is cleared before each one, and its content is
        // added to the node after each one.
        Point3F force = new Point3F();
        for (int i = 0; i < this.forces.size(); i++) {
            Object f = this.forces.get(i);
            force.clear();
            // A registered object that matches none of the four types leaves result as the cleared
            // vector, so it adds nothing.
            Vector result = force;
            if (f instanceof Force) {
                result = ((Force) f).applyForce(node, context, force);
            } else if (f instanceof ForceModel) {
                result = ((ForceModel) f).apply(node, context, force);
            } else if (f instanceof ForceTerm) {
                result = ((ForceTerm) f).evaluate(node, context, force);
            } else if (f instanceof StateForce) {
                ((StateForce) f).apply(node, context, force);
                // A StateForce has already acted on the node itself, so adding its vector would
                // count it twice.
                continue;
            }
            // The result may be a different vector from force, so its values are copied into force
            // before the node adds them.
            force.set(result.getX(), result.getY(), result.getZ());
            node.applyForce(force);
        }
    }
}
