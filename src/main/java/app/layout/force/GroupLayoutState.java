package app.layout.force;

/**
 * The group tree of a run, filled at set-up by its NodeSizeAdjuster; both stay null for an
 * ungrouped graph.
 */
final class GroupLayoutState {
    app.layout.grouping.Grouping grouping;
    app.graph.NodeList groupNodes;

    GroupLayoutState(ForceLayouter layouter) {
        layouter.addInitializer(new NodeSizeAdjuster(this));
    }
}
