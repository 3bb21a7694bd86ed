/*
 * Updates its owning label holder whenever a graph event of type 3 carries that holder's target as
 * its data.
 */
package app.table;

import app.graph.GraphEvent;
import app.graph.GraphListener;

class NodeLabelListener implements GraphListener {
    private final NodeLabelHolder owner;

    NodeLabelListener(NodeLabelHolder owner) {
        this.owner = owner;
    }

    public void onGraphEvent(GraphEvent event) {
        if (event.getType() == 3 && event.getData().equals(NodeLabelHolder.getTarget(this.owner))) {
            this.owner.update();
        }
    }
}
