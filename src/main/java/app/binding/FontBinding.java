package app.binding;

import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTable;

/**
 * Sets the table font to the font name in the event, keeping style and size.
 */
class FontBinding implements PropertyChangeListener {
    private final JTable table;

    FontBinding(JTable table) {
        this.table = table;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        Font font = this.table.getFont();
        this.table.setFont(new Font((String) evt.getNewValue(), font.getStyle(), font.getSize()));
    }
}
