/*
 * Forwards focus-lost events to FocusOwner.handleFocusLost with the peer given at construction;
 * focus gained is ignored.
 */
package app.binding;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusHandler extends FocusAdapter {
    private final FocusOwner peer;

    FocusHandler(FocusOwner peer) {
        this.peer = peer;
    }

    public void focusLost(FocusEvent e) {
        FocusOwner.handleFocusLost(this.peer, e);
    }
}
