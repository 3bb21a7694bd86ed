/*
 * Puts an editable text field in the center and a compact browse button at the east edge. Callers
 * get both parts to attach listeners.
 */
package app.binding;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A text field with a small "..." button on its right.
 */
class BrowsePanel extends JPanel {
    private final JTextField textField = new JTextField();
    private final JButton browseButton = new JButton("...");

    BrowsePanel() {
        super(new BorderLayout());
        // Side margins of 2 keep the button narrow next to the field.
        this.browseButton.setMargin(new Insets(0, 2, 0, 2));
        this.add(this.textField, BorderLayout.CENTER);
        this.add(this.browseButton, BorderLayout.EAST);
    }

    JTextField getTextField() {
        return this.textField;
    }

    AbstractButton getBrowseButton() {
        return this.browseButton;
    }
}
