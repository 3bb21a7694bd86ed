/*
 * Immutable bundle that carries a layout graph together with its grouping and layout strategy.
 */
package app.layout.force;

import app.layout.LayoutGraph;
import app.layout.grouping.Grouping;

/**
 * Holds a graph, a strategy and a grouping, fixed at construction.
 */
class LayoutContext2 {
    private final LayoutGraph graph;
    private final LayoutStrategy strategy;
    private final Grouping grouping;

    /**
     * Arguments come in the order graph, grouping, strategy, which differs from the field order.
     * None is checked for null.
     */
    LayoutContext2(LayoutGraph graph, Grouping grouping, LayoutStrategy strategy) {
        this.graph = graph;
        this.strategy = strategy;
        this.grouping = grouping;
    }

    public LayoutGraph getGraph() {
        return this.graph;
    }

    public LayoutStrategy getStrategy() {
        return this.strategy;
    }

    public Grouping getGrouping() {
        return this.grouping;
    }
}
