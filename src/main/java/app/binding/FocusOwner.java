package app.binding;

import java.awt.event.FocusEvent;

/**
 * Owner of a component whose focus loss FocusHandler reports.
 */
abstract class FocusOwner {
    static void handleFocusLost(FocusOwner owner, FocusEvent e) {
        owner.focusLost(e);
    }

    abstract void focusLost(FocusEvent e);
}
