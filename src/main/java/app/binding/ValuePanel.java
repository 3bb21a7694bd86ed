/*
 * Puts a list in a scroll pane above an OK button, with hover selection supplied by
 * ListHoverSelector. A mouse release on the list reads the current selection through resolve and
 * passes it to process. process hands a selected value to the host together with the popup, or
 * cancels the menu when nothing is selected. As a popup menu listener, it reacts only to
 * cancellation.
 */
package app.binding;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * The list of a value popup. The selection follows the pointer; a click or OK takes the selected
 * value, and closing the popup otherwise cancels.
 */
class ValuePanel extends JPanel implements PopupMenuListener {
    private final MenuHost host;
    private final JPopupMenu popup;
    private final JList list;

    ValuePanel(MenuHost host, JPopupMenu popup, JList list) {
        super(new BorderLayout());
        this.host = host;
        this.popup = popup;
        this.list = list;
        list.addMouseMotionListener(new ListHoverSelector(this, list));
        list.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                process(resolve(ValuePanel.this));
            }
        });
        this.add(new JScrollPane(list), BorderLayout.CENTER);
        this.add(new JButton(new ButtonAction(this, "OK")), BorderLayout.SOUTH);
    }

    static Object resolve(ValuePanel panel) {
        return panel.list.getSelectedValue();
    }

    void process(Object value) {
        // A null selection, such as in an empty list, becomes a cancel instead of an applied
        // value.
        if (value != null) {
            this.host.applyMenuValue(this.popup, value);
        } else {
            this.host.cancelMenu();
        }
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
        this.host.cancelMenu();
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }
}
