/*
 * Holds an ordered list of option Contexts under a group name, plus a free key-value map of group
 * attributes such as GROUP_DESCRIPTION. Options are read back by index.
 */
package app.binding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A named group of options. The name "" marks the single unnamed group, shown flat.
 */
public class Defaults {
    public static final String GROUP_DESCRIPTION = "OptionGroup.description";
    private final String name;
    /**
     * Keeps insertion order, so get(i) returns the i-th option added, and duplicates are kept.
     */
    private final List items = new ArrayList();
    private final Map attributes = new HashMap();

    public Defaults(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void add(Context item) {
        this.items.add(item);
    }

    public int size() {
        return this.items.size();
    }

    /**
     * An index outside 0 to size()-1 makes the list throw IndexOutOfBoundsException.
     */
    public Context get(int index) {
        return (Context) this.items.get(index);
    }

    public Object getAttribute(String key) {
        return this.attributes.get(key);
    }

    public void put(String key, Object value) {
        this.attributes.put(key, value);
    }
}
