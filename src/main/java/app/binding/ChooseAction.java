package app.binding;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

/**
 * The browse button: opens the chooser at the typed path and ends the edit with the chosen file,
 * or cancels it.
 */
class ChooseAction implements ActionListener {
    private final FileOptionEditor editor;

    ChooseAction(FileOptionEditor editor) {
        this.editor = editor;
    }

    public void actionPerformed(ActionEvent e) {
        JFileChooser chooser = FileOptionEditor.getFileChooser(this.editor);
        FileOptionEditor.syncChooserDirectoryOf(this.editor, chooser);
        if (FileOptionEditor.showChooserOf(this.editor, chooser) == JFileChooser.APPROVE_OPTION) {
            String path = chooser.getSelectedFile().getPath();
            FileOptionEditor.getBrowsePanel(this.editor).getTextField().setText(this.editor.addFileProtocol(path));
            FileOptionEditor.finishEditing(this.editor);
        } else {
            FileOptionEditor.cancelEditing(this.editor);
        }
    }
}
