/*
 * Accepts an object exactly when SelectionTracker.isAccepted does for the stored tracker and
 * graph.
 */
package app.table;

import app.util.ObjectFilter;

class GraphObjectFilter implements ObjectFilter
{
    private final EditableGraph graph;
    private final SelectionTracker tracker;

    GraphObjectFilter( SelectionTracker tracker, EditableGraph graph )
    {
        this.tracker = tracker;
        this.graph = graph;
    }

    public boolean accept( Object obj )
    {
        return SelectionTracker.isAccepted(tracker,obj,graph);
    }

}
