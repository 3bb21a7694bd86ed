package app.table;

import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Ends the tool's gesture when its menu closes. The end is posted, so that a chosen item's action
 * runs first; while the button is still down it stays pending and the release ends it.
 */
class PopupListener implements PopupMenuListener {
    private final PopupMouseTool tool;

    PopupListener(PopupMouseTool tool) {
        this.tool = tool;
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    }

    // Also reached when the menu is canceled, as it is hidden then.
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        Runnable end = new Runnable() {
            public void run() {
                if (PopupMouseTool.getPendingAction(tool) == this && !PopupMouseTool.isPressed(tool)) {
                    tool.cancelPending();
                }
            }
        };
        PopupMouseTool.setPendingAction(this.tool, end);
        SwingUtilities.invokeLater(end);
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
    }
}
