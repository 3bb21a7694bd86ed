package app.binding;

import javax.swing.JPopupMenu;

/**
 * Receives the outcome of a value popup.
 */
interface MenuHost {
    void applyMenuValue(JPopupMenu popup, Object value);

    void cancelMenu();
}
