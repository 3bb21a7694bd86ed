package app.binding;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A user toggle defines the value again and reports the change.
 */
class CheckBoxListener implements ActionListener {
    private final CheckBoxEditor editor;

    CheckBoxListener(CheckBoxEditor editor) {
        this.editor = editor;
    }

    public void actionPerformed(ActionEvent e) {
        boolean selected = CheckBoxEditor.getCheckBox(this.editor).isSelected();
        this.editor.setHighlighted(false);
        this.editor.updateValue(BooleanUtil.valueOf(!selected), BooleanUtil.valueOf(selected));
    }

    /** The type of the text that format editors parse. */
    static Class textType() {
        return String.class;
    }
}
