package app.binding;

import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * Editor over a text field. Enter and a permanent focus loss commit the typed text.
 */
abstract class ItemTextEditor extends ItemEditorBase {
    final JTextField textField = new JTextField();
    /** True while code, not the user, sets the text. */
    boolean adjusting;

    ItemTextEditor(Context context) {
        super(context);
        EditorFocusListener listener = new EditorFocusListener(this, null);
        this.textField.addFocusListener(listener);
        this.textField.addKeyListener(listener);
        this.textField.addMouseListener(listener);
    }

    abstract void setTextValue(String text, boolean notify);

    boolean isAdjusting() {
        return this.adjusting;
    }

    Object getCurrentValue() {
        return this.textField.getText();
    }

    void commit(Object value, byte reason) {
        this.setTextValue(String.valueOf(value), true);
    }

    static ItemTextEditor getEditModel(ItemTextEditor editor) {
        return editor;
    }

    static JTextComponent getTextComponent(ItemTextEditor editor) {
        return editor.textField;
    }
}
