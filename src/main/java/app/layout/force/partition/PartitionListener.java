/*
 * Rebuilds the whole partition from the event's source graph for event types 0 and 3; other event
 * types are ignored.
 */
package app.layout.force.partition;

import app.graph.GraphEvent;
import app.graph.GraphListener;
import app.layout.LayoutGraph;

/**
 * Rebuilds the partition when a node is created or removed.
 */
public class PartitionListener implements GraphListener {
    private final Partitioner partitioner;

    public PartitionListener(Partitioner partitioner) {
        this.partitioner = partitioner;
    }

    public void onGraphEvent(GraphEvent event) {
        if (event.getType() == 0 || event.getType() == 3) {
            // The source is cast to LayoutGraph, so these events must come from one.
            this.partitioner.init((LayoutGraph) event.getSource());
        }
    }
}
