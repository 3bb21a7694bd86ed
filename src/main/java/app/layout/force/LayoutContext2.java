package app.layout.force;

import app.layout.LayoutGraph;
import app.layout.grouping.Grouping;

/**
 * Holds a graph, a strategy and a grouping, fixed at construction. The grouping is exposed as
 * labels.
 */
class LayoutContext2 {
    private final LayoutGraph graph;
    private final LayoutStrategy strategy;
    private final Grouping labels;

    LayoutContext2(LayoutGraph graph, Grouping labels, LayoutStrategy strategy) {
        this.graph = graph;
        this.strategy = strategy;
        this.labels = labels;
    }

    public LayoutGraph getGraph() {
        return this.graph;
    }

    public LayoutStrategy getStrategy() {
        return this.strategy;
    }

    public Grouping getLabels() {
        return this.labels;
    }
}
