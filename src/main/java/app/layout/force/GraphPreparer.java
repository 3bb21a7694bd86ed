package app.layout.force;

/**
 * Hooks around a run: prepare before the state is built, apply once state and context exist,
 * restore after the positions are written back.
 */
interface GraphPreparer {
    default void prepare(app.layout.LayoutGraph graph) {
    }

    default void apply(LayoutContext context, MutableGraphView view) {
    }

    default void restore(app.layout.LayoutGraph graph) {
    }
}
