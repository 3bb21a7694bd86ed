/*
 * Listener contract called with a NodeMoveEvent when a node moves.
 */
package app.layout.force;

import java.util.EventListener;

public interface LayoutListener extends EventListener {
    public void nodeMoved(NodeMoveEvent event);
}
