package app.layout.force;

import app.layout.LayoutGraph;
import app.layout.grouping.Grouping;
import app.layout.hierarchy.Hierarchy;

/**
 * A force layouter for grouped graphs: each step, group nodes are moved and resized to enclose their children.
 */
public class CompoundLayouter extends ForceLayouter {
    public CompoundLayouter() {
        addStage(new BoundsUpdater(this));
    }

    // The graph of the current run, or null.
    static LayoutGraph getGraph(ForceLayouter layouter) {
        GraphView view = layouter.getGraphView();
        return view == null ? null : view.getGraph();
    }

    // Read afresh, since live edits may change the graph between steps; null when it has no groups.
    static Hierarchy getHierarchy(ForceLayouter layouter) {
        LayoutGraph graph = getGraph(layouter);
        return graph != null && Grouping.isGrouped(graph) ? new Grouping(graph) : null;
    }
}
