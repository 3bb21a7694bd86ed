package app.binding;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The row of a named group; when expanded, its entries follow it in the table.
 */
class ExpandableRow implements aN, ItemContainer {
    private final Defaults group;
    private final List entries = new ArrayList();
    private boolean expanded = true;
    /** Set by the panel, so that entries added later report their changes too. */
    PropertyChangeListener observer;

    ExpandableRow(Defaults group) {
        this.group = group;
    }

    void addEntry(ItemEntry entry) {
        this.entries.add(entry);
        if (this.observer != null) {
            entry.addPropertyChangeListener(this.observer);
        }
    }

    boolean isExpanded() {
        return this.expanded;
    }

    void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public int getChildCount() {
        return this.entries.size();
    }

    public Iterator childIterator() {
        return this.entries.iterator();
    }

    public boolean isGroup() {
        return true;
    }

    public boolean isEditable() {
        return false;
    }

    public String getName() {
        return this.group.getName();
    }

    public Object getAttribute(String key) {
        return this.group.getAttribute(key);
    }
}
