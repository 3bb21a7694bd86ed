package app.layout.force;

import app.layout.LayoutGraph;
import app.layout.grouping.Grouping;
import app.layout.hierarchy.Hierarchy;

/**
 * A force layouter for grouped graphs: each step, group nodes are moved and resized to enclose their children.
 */
public class CompoundLayouter extends ForceLayouter {
    public CompoundLayouter() {
        final BoundsUpdater updater = new BoundsUpdater(this);
        addStage(updater);
        // Once more after the last step, so that each group ends around its children.
        addFinalizer(new SetupHandler() {
            public void setUp(LayoutContext context, LayoutData data) {
                updater.updateSizes(context, (LayoutState) data);
            }
        });
    }

    // The graph of the current run, or null.
    static LayoutGraph getGraph(CompoundLayouter layouter) {
        GraphView view = layouter.getGraphView();
        return view == null ? null : view.getGraph();
    }

    // Read afresh, since live edits may change the graph between steps; null when it has no groups.
    static Hierarchy getHierarchy(CompoundLayouter layouter) {
        LayoutGraph graph = getGraph(layouter);
        return graph != null && Grouping.isGrouped(graph) ? new Grouping(graph) : null;
    }
}
