package app.binding;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;

import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.filechooser.FileFilter;

/**
 * Builds the icon popup of an icon option: its icon list, and a browse item when browsing is
 * allowed. The outcome goes to the menu host.
 */
class PopupMenuBuilder {
    private final UrlIconOption host;
    private final JTable table;
    private MenuHost menuHost;

    PopupMenuBuilder(UrlIconOption host, JTable table, Rectangle cell, ButtonProvider buttons) {
        this.host = host;
        this.table = table;
    }

    void setMenuHost(MenuHost menuHost) {
        this.menuHost = menuHost;
    }

    JPopupMenu getPopupMenu() {
        final JPopupMenu popup = new JPopupMenu();
        JList list = new JList(this.host.getModel().getItems().toArray());
        Object renderer = this.host.get(UrlIconOption.LISTCELL_RENDERER_KEY);
        if (renderer instanceof ListCellRenderer) {
            list.setCellRenderer((ListCellRenderer) renderer);
        }
        list.setSelectedValue(this.host.getValue(), true);
        ValuePanel panel = new ValuePanel(this.menuHost, popup, list);
        popup.add(panel);
        popup.addPopupMenuListener(panel);
        if (Boolean.TRUE.equals(this.host.get(UrlIconOption.ALLOW_BROWSE_KEY))) {
            popup.add("Browse...").addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    browse(popup);
                }
            });
        }
        return popup;
    }

    /**
     * Picks an icon file; the model gives the icon listed under its URL, or loads it.
     */
    void browse(JPopupMenu popup) {
        JFileChooser chooser = new JFileChooser();
        Object filter = this.host.get(UrlIconOption.CUSTOM_FILE_FILTER_KEY);
        if (filter instanceof FileFilter) {
            chooser.setFileFilter((FileFilter) filter);
        }
        if (chooser.showOpenDialog(this.table) == JFileChooser.APPROVE_OPTION) {
            try {
                this.menuHost.applyMenuValue(popup, this.host.getModel().findByUrl(chooser.getSelectedFile().toURI().toURL()));
                return;
            } catch (MalformedURLException e) {
                // falls through to cancel
            }
        }
        this.menuHost.cancelMenu();
    }
}
