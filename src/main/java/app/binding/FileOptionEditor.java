package app.binding;

import app.table.KeyedTable;

import java.awt.Component;
import java.io.File;
import java.lang.ref.WeakReference;

import javax.swing.AbstractCellEditor;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import b.conversion.Converter;

/**
 * Editor component used by the option table to display a text field with a
 * `Browse` button that opens a file chooser.
 */
class FileOptionEditor extends AbstractCellEditor implements TableCellEditor,
        EditorListener {

    /**
     * Held weakly so the editor does not keep the table reachable; showChooser reads it back to
     * find the dialog parent.
     */
    WeakReference tableRef;
    private BrowsePanel browsePanel;
    private Converter formatter = new DefaultFormatter(null);
    private ItemContext context;

    /**
     * Creates a new editor instance.
     */
    FileOptionEditor() {
        this.browsePanel = new BrowsePanel();
        this.browsePanel.getTextField().addActionListener(new BrowseAction(this));
        this.browsePanel.getBrowseButton().addActionListener(new ChooseAction(this));
    }

    /**
     * Applies the file protocol when the context requests it.
     */
    String addFileProtocol(String value) {
        if (!Boolean.TRUE.equals(this.getContext().getContext().getProperty(
                "FileOptionItem.prefixFileProtocol"))) {
            return value;
        }
        if (!value.startsWith("file://") && value.trim().length() > 0) {
            return "file://" + value;
        }
        return value;
    }

    /**
     * Strips the file protocol when present and the context requests it.
     */
    String stripFileProtocol(String value) {
        if (!Boolean.TRUE.equals(this.getContext().getContext().getProperty(
                "FileOptionItem.prefixFileProtocol"))) {
            return value;
        }
        if (value.startsWith("file://")) {
            return value.substring(7);
        }
        return value;
    }

    public ItemContext getContext() {
        return context;
    }

    public void setContext(ItemContext context) {
        this.context = context;
    }

    public Object getCellEditorValue() {
        return this.browsePanel.getTextField().getText();
    }

    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column) {
        // Replaced on each edit start, so the chooser is parented to the table that is editing
        // now.
        this.tableRef = new WeakReference(table);
        this.browsePanel.getTextField().setText(formatValue(value));
        if (isSelectTextOnFocus() && this.browsePanel.getTextField().isEditable()) {
            this.browsePanel.getTextField().selectAll();
        }
        // Repaints the cell's rectangle so it is redrawn under the returned editor component.
        table.repaint(table.getCellRect(row, column, false));
        return this.browsePanel;
    }

    private String formatValue(Object value) {
        Class type;
        // A null value has no class, so the formatter receives Object's class, loaded once and
        // cached in ClassCache.objectClass.
        if (value != null) {
            type = value.getClass();
        }
        else if (ClassCache.objectClass == null) {
            type = ClassCache.loadClass("java.lang.Object");
            ClassCache.objectClass = type;
        }
        else {
            type = ClassCache.objectClass;
        }
        return this.formatter.format(value, type);
    }

    private JFileChooser createFileChooser() {
        if (this.context != null) {
            // A chooser stored in the context is reused, keeping its state between edits; without
            // one, a new open dialog is made each time.
            Object fc = this.context.getContext().getProperty(DialogKeys.FILE_CHOOSER);
            if (fc instanceof JFileChooser) {
                return (JFileChooser) fc;
            }
        }
        JFileChooser fc = new JFileChooser();
        fc.setDialogType(JFileChooser.OPEN_DIALOG);
        return fc;
    }

    private void syncChooserDirectory(JFileChooser chooser) {
        String text = stripFileProtocol(this.browsePanel.getTextField().getText());
        // Empty text leaves the chooser's directory alone; a path that is not a directory opens
        // its parent, e.g. /tmp/a.txt opens /tmp.
        if (text.length() > 0) {
            File file = new File(text);
            if (!file.isDirectory()) {
                file = file.getParentFile();
            }
            chooser.setCurrentDirectory(file);
        }
    }

    private int showChooser(JFileChooser chooser) {
        Component parent = DialogFactory.getDialogParent(this.getContext().getContext(), (JTable) this.tableRef.get(), this.browsePanel);
        // Each dialog type uses the matching JFileChooser show method. A custom dialog shows the
        // chooser's own approve button text, and any other type falls back to an open dialog. The
        // chooser's option code is returned.
        switch (chooser.getDialogType()) {
            case JFileChooser.OPEN_DIALOG:
            return chooser.showOpenDialog(parent);

            case JFileChooser.SAVE_DIALOG:
            return chooser.showSaveDialog(parent);

            case JFileChooser.CUSTOM_DIALOG:
            return chooser.showDialog(parent, chooser.getApproveButtonText());

            default:
            return chooser.showOpenDialog(parent);
        }
    }

    private boolean isSelectTextOnFocus() {
        Context ctx = this.context.getContext();

        // Only the inner context may be null here; the editor's own context must already be set.
        if (ctx == null) {
            return false;
        }
        return Boolean.TRUE.equals(ctx
                .getProperty("ItemEditor.selectTextOnFocusGained"));
    }

    static void stopEditing(FileOptionEditor editor) {
        editor.fireEditingStopped();
    }

    static JFileChooser getFileChooser(FileOptionEditor editor) {
        return editor.createFileChooser();
    }

    static void syncChooserDirectoryOf(FileOptionEditor editor, JFileChooser chooser) {
        editor.syncChooserDirectory(chooser);
    }

    static int showChooserOf(FileOptionEditor editor, JFileChooser chooser) {
        return editor.showChooser(chooser);
    }

    static BrowsePanel getBrowsePanel(FileOptionEditor editor) {
        return editor.browsePanel;
    }

    static void finishEditing(FileOptionEditor editor) {
        editor.fireEditingStopped();
    }

    static void cancelEditing(FileOptionEditor editor) {
        editor.fireEditingCanceled();
    }

    private static final long key = KeyedTable.create(-4589959381887244380L, -839888138934214804L, null).update(233617633382146L);
}
