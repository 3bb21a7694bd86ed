/*
 * On each settled selection change, reads the node in column 0 of the selected row and shows its
 * description as the panel's help text.
 */
package app.binding;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Synchronises the editor help text panel to the currently selected table row.
 */
class ListSelectionHandler implements ListSelectionListener {
    private final ItemEditorPanel editor;

    ListSelectionHandler(ItemEditorPanel editor) {
        this.editor = editor;
    }

    public void valueChanged(ListSelectionEvent event) {
        // Events fired while the selection is still adjusting are skipped, so the help text
        // updates once per change.
        if (event.getValueIsAdjusting()) {
            return;
        }
        int selectedRow = ItemEditorPanel.getTable(this.editor).getSelectedRow();
        if (selectedRow < 0) {
            ItemEditorPanel.setHelpTextOf(this.editor, null);
            return;
        }
        aN optionNode = (aN) ItemEditorPanel.getTableModel(this.editor).getValueAt(selectedRow, 0);
        // Group rows use the group description key, other rows the plain one; a missing or
        // non-String value clears the text.
        Object helpObj = optionNode.getAttribute(optionNode.isGroup() ? Defaults.GROUP_DESCRIPTION : Context.DESCRIPTION);
        if (helpObj instanceof String) {
            ItemEditorPanel.setHelpTextOf(this.editor, (String) helpObj);
        }
        else {
            ItemEditorPanel.setHelpTextOf(this.editor, null);
        }
    }
}
