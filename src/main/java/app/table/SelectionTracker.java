package app.table;

/**
 * Accepts the objects selected in a graph.
 */
class SelectionTracker {
    private boolean accepts(Object object, EditableGraph graph) {
        return graph.isSelected(object);
    }

    static boolean isAccepted(SelectionTracker tracker, Object object, EditableGraph graph) {
        return tracker.accepts(object, graph);
    }
}
