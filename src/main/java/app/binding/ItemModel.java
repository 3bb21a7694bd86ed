/*
 * Collects option groups in order, a settings map, and a registry of attached views. Lookups by
 * name scan the groups and their options in insertion order. Attaching and detaching go through
 * the registry, which also receives the listeners added with addModelListener.
 */
package app.binding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups (rows) of options, settings for the table, and the views attached to the model.
 */
public class ItemModel {
    private final List rows = new ArrayList();
    private final Map settings = new HashMap();
    private final ObservableRegistry registry = new ObservableRegistry(this);

    public ItemModel() {
    }

    public void addRow(Defaults row) {
        this.rows.add(row);
    }

    public int rowCount() {
        return this.rows.size();
    }

    public Defaults getRow(int index) {
        return (Defaults) this.rows.get(index);
    }

    /**
     * The first option of that name in any group, or null.
     */
    public Context getContext(String name) {
        // Scans groups in order, then the options within each, so with duplicate names the
        // earliest group wins; for example, "x" in groups 0 and 2 returns group 0's option.
        for (int i = 0; i < rowCount(); i++) {
            Defaults row = getRow(i);
            for (int j = 0; j < row.size(); j++) {
                if (row.get(j).getName().equals(name)) {
                    return row.get(j);
                }
            }
        }
        return null;
    }

    public Object getSetting(String key) {
        return this.settings.get(key);
    }

    public void setSetting(String key, Object value) {
        this.settings.put(key, value);
    }

    /**
     * Items attached here are what getItems later lists.
     */
    public void attach(Item item) {
        this.registry.register(item);
    }

    public void detach(Item item) {
        this.registry.unregister(item);
    }

    public List getItems() {
        return this.registry.getItems();
    }

    void addModelListener(Listener listener) {
        this.registry.addObserver(listener);
    }
}
