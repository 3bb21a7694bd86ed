/*
 * Keeps the top-level rows of an option editor in the order they were added and relays changes to
 * model listeners. Adding or clearing rows fires "entries", and each ItemEntry's own events are
 * forwarded unchanged. applyEnabled and applyReadOnly walk the row tree recursively. Subclasses
 * supply the Swing component.
 */
package app.binding;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

/**
 * Holds the top-level row nodes of an editor and tells its model listeners when the nodes or an
 * entry's state change.
 */
abstract class BaseEditorPanel implements ItemContainer, PropertyChangeListener {
    /**
     * Row nodes in the order added; childIterator and getChildCount read this list.
     */
    private final List entries = new ArrayList();
    private final Map properties = new HashMap();
    private final PropertyChangeSupport modelSupport = new PropertyChangeSupport(this);

    abstract JComponent getComponent();

    void addEntry(aN node) {
        this.entries.add(node);
        // Any node that is not an ItemEntry is cast to ExpandableRow, so a node of another type
        // throws ClassCastException.
        if (node instanceof ItemEntry) {
            ((ItemEntry) node).addPropertyChangeListener(this);
        } else {
            ((ExpandableRow) node).observer = this;
        }
        // The null old value makes PropertyChangeSupport fire every time.
        this.modelSupport.firePropertyChange("entries", null, node);
    }

    void clearEntries() {
        this.entries.clear();
        // Fires with the list itself, now empty, as the new value.
        this.modelSupport.firePropertyChange("entries", null, this.entries);
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // Re-fires the entry's event with its original source and property name.
        this.modelSupport.firePropertyChange(evt);
    }

    public Iterator childIterator() {
        return this.entries.iterator();
    }

    public int getChildCount() {
        return this.entries.size();
    }

    void addModelListener(PropertyChangeListener listener) {
        this.modelSupport.addPropertyChangeListener(listener);
    }

    void removeModelListener(PropertyChangeListener listener) {
        this.modelSupport.removePropertyChangeListener(listener);
    }

    void put(String key, Object value) {
        this.properties.put(key, value);
    }

    /**
     * A node that is not an ItemContext must be an ItemContainer, which the method then recurses
     * into.
     */
    void applyEnabled(boolean enabled, ItemContainer container) {
        for (Iterator it = container.childIterator(); it.hasNext();) {
            Object node = it.next();
            if (node instanceof ItemContext) {
                ((ItemContext) node).setEnabled(enabled);
            } else {
                this.applyEnabled(enabled, (ItemContainer) node);
            }
        }
    }

    /**
     * Here the leaves are ItemEntry, unlike in applyEnabled. Each call fires "readOnly" after its
     * loop, so a panel with one nested group fires two events.
     */
    void applyReadOnly(boolean readOnly, ItemContainer container) {
        for (Iterator it = container.childIterator(); it.hasNext();) {
            Object node = it.next();
            if (node instanceof ItemEntry) {
                ((ItemEntry) node).setReadOnly(readOnly);
            } else {
                this.applyReadOnly(readOnly, (ItemContainer) node);
            }
        }
        this.modelSupport.firePropertyChange("readOnly", null, BooleanUtil.valueOf(readOnly));
    }
}
