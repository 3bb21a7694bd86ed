package app.binding;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enter in the text field ends the edit with the typed text.
 */
class BrowseAction implements ActionListener {
    private final FileOptionEditor editor;

    BrowseAction(FileOptionEditor editor) {
        this.editor = editor;
    }

    public void actionPerformed(ActionEvent e) {
        FileOptionEditor.stopEditing(this.editor);
    }
}
