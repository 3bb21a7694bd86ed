package app.binding;

import java.awt.Component;

import javax.swing.JTable;

final class DialogFactory {
    /**
     * Dialogs are parented to the table while it is still alive, else to the fallback.
     */
    static Component getDialogParent(Context context, JTable table, Component fallback) {
        return table != null ? table : fallback;
    }
}
