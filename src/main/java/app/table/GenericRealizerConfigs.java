/*
 * Keeps a registry of named node-realizer configurations, each bundling up to seventeen part
 * objects (label, shape, size, border, fill and so on) read from a map keyed by the parts' Class
 * objects. Callers get a fresh map from newMap, fill it, and register it with addConfiguration,
 * where createConfiguration turns the map into a GenericRealizerConfig. applyConfiguration and
 * applyNewConfiguration attach a configuration to a NodeRealizer and then run refresh, which
 * applies the group part, notifies the realizer and invalidates it. lookup reads single parts back
 * by name and type. Part classes are resolved by name on first use and cached in static fields of
 * NodeRealizer, which every instance shares.
 */
package app.table;

import b.k.*;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class GenericRealizerConfigs {
    /**
     * Fallback configuration made once per instance; it is never put into configs, so it is not
     * among the names and neither lookup nor applyConfiguration can reach it by name.
     */
    private final GenericRealizerConfig defaultConfig;
    /**
     * Registered configurations by name; a later addConfiguration with the same name replaces the
     * earlier entry.
     */
    Map configs;
    /**
     * Read-only live view of the keys of configs, so additions and removals show in it without
     * rebuilding; writes through it throw UnsupportedOperationException.
     */
    Set configNames;
    private static final long cipherKey = KeyedTable.create(-4788299395810964449L, -1223956243236032214L, null).update(244336854874441L);

    /**
     * Starts with no registered names; the default configuration is named DEFAULT but is held
     * apart from the map.
     */
    private GenericRealizerConfigs() {
        long key = cipherKey ^ 0x5B2A75B12F87L;
        this.defaultConfig = new GenericRealizerConfig("DEFAULT");
        this.configs = new HashMap();
        // The view has to be taken after configs exists, since it wraps that map's key set.
        this.configNames = Collections.unmodifiableSet(this.configs.keySet());
    }

    /**
     * Returns a new empty map on each call; callers put part objects into it keyed by the part's
     * Class, which is how createConfiguration reads it back.
     */
    public Map newMap() {
        return new HashMap();
    }

    /**
     * The parts are read from the map right here, so later edits to the map do not change the
     * registered configuration, and realizers that already hold an older configuration under this
     * name keep that older object.
     */
    public void addConfiguration(String configName, Map configs) {
        GenericRealizerConfig realizerConfig = createConfiguration(configName, configs);
        this.configs.put(configName, realizerConfig);
    }

    // Each part type's Class object is loaded lazily and cached in a static field of NodeRealizer.
    public Object lookup(String configName, Class configType) {
        long key = cipherKey ^ 0x48A185F2A789L;
        // Returns null both for an unknown name and for a type that matches no part, and a matched
        // part may itself be null when the map lacked it. The checks run in a fixed order, so
        // asking for a later part such as userData first resolves and caches every still-uncached
        // earlier class.
        GenericRealizerConfig realizerConfig = (GenericRealizerConfig) this.configs.get(configName);
        if (realizerConfig == null) {
            return null;
        }
        if (NodeRealizer.labelConfigClass == null) {
            Class cls = NodeRealizer.classForName("b.k.gX");
            NodeRealizer.labelConfigClass = cls;
            // On the first resolution the fresh class is compared at once; on later calls the
            // cached field is compared below. Both paths give the same answer: asking for the
            // label class returns realizerConfig.label either way.
            if (configType == cls) {
                return realizerConfig.label;
            }
        }
        if (configType == NodeRealizer.labelConfigClass) {
            return realizerConfig.label;
        }
        if (NodeRealizer.shapeConfigClass == null) {
            Class cls = NodeRealizer.classForName("b.k.ey");
            NodeRealizer.shapeConfigClass = cls;
            if (configType == cls) {
                return realizerConfig.shape;
            }
        }
        if (configType == NodeRealizer.shapeConfigClass) {
            return realizerConfig.shape;
        }
        if (NodeRealizer.sizeConfigClass == null) {
            Class cls = NodeRealizer.classForName("b.k.cA");
            NodeRealizer.sizeConfigClass = cls;
            if (configType == cls) {
                return realizerConfig.size;
            }
        }
        if (configType == NodeRealizer.sizeConfigClass) {
            return realizerConfig.size;
        }
        if (NodeRealizer.borderConfigClass == null) {
            Class cls = NodeRealizer.classForName("b.k.kN");
            NodeRealizer.borderConfigClass = cls;
            if (configType == cls) {
                return realizerConfig.border;
            }
        }
        if (configType == NodeRealizer.borderConfigClass) {
            return realizerConfig.border;
        }
        if (NodeRealizer.fillConfigClass == null) {
            Class cls = NodeRealizer.classForName("b.k.S");
            NodeRealizer.fillConfigClass = cls;
            if (configType == cls) {
                return realizerConfig.fill;
            }
        }
        if (configType == NodeRealizer.fillConfigClass) {
            return realizerConfig.fill;
        }
        if (NodeRealizer.colorConfigClass == null) {
            Class cls = NodeRealizer.classForName("b.k.f9");
            NodeRealizer.colorConfigClass = cls;
            if (configType == cls) {
                return realizerConfig.color;
            }
        }
        if (configType == NodeRealizer.colorConfigClass) {
            return realizerConfig.color;
        }
        if (NodeRealizer.textConfigClass == null) {
            Class cls = NodeRealizer.classForName("b.k.ki");
            NodeRealizer.textConfigClass = cls;
            if (configType == cls) {
                return realizerConfig.text;
            }
        }
        if (configType == NodeRealizer.textConfigClass) {
            return realizerConfig.text;
        }
        if (NodeRealizer.imageConfigClass == null) {
            Class cls = NodeRealizer.classForName("b.k.bV");
            NodeRealizer.imageConfigClass = cls;
            if (configType == cls) {
                return realizerConfig.image;
            }
        }
        if (configType == NodeRealizer.imageConfigClass) {
            return realizerConfig.image;
        }
        if (NodeRealizer.decorationConfigClass == null) {
            Class cls = NodeRealizer.classForName("b.k.hz");
            NodeRealizer.decorationConfigClass = cls;
            if (configType == cls) {
                return realizerConfig.decoration;
            }
        }
        if (configType == NodeRealizer.decorationConfigClass) {
            return realizerConfig.decoration;
        }
        if (NodeRealizer.portConfigClass == null) {
            Class cls = NodeRealizer.classForName("b.k.u");
            NodeRealizer.portConfigClass = cls;
            if (configType == cls) {
                return realizerConfig.port;
            }
        }
        if (configType == NodeRealizer.portConfigClass) {
            return realizerConfig.port;
        }
        if (NodeRealizer.insetsConfigClass == null) {
            Class cls = NodeRealizer.classForName("b.k.fD");
            NodeRealizer.insetsConfigClass = cls;
            if (configType == cls) {
                return realizerConfig.insets;
            }
        }
        if (configType == NodeRealizer.insetsConfigClass) {
            return realizerConfig.insets;
        }
        if (NodeRealizer.proxyConfigClass == null) {
            Class cls = NodeRealizer.classForName("b.k.b.Y");
            NodeRealizer.proxyConfigClass = cls;
            if (configType == cls) {
                return realizerConfig.proxy;
            }
        }
        if (configType == NodeRealizer.proxyConfigClass) {
            return realizerConfig.proxy;
        }
        if (NodeRealizer.iconConfigClass == null) {
            Class cls = NodeRealizer.classForName("b.k.aK");
            NodeRealizer.iconConfigClass = cls;
            if (configType == cls) {
                return realizerConfig.icon;
            }
        }
        if (configType == NodeRealizer.iconConfigClass) {
            return realizerConfig.icon;
        }
        if (NodeRealizer.groupConfigClass == null) {
            Class cls = NodeRealizer.classForName("b.k.cN");
            NodeRealizer.groupConfigClass = cls;
            if (configType == cls) {
                return realizerConfig.group;
            }
        }
        if (configType == NodeRealizer.groupConfigClass) {
            return realizerConfig.group;
        }
        if (NodeRealizer.styleConfigClass == null) {
            Class cls = NodeRealizer.classForName("b.k.B");
            NodeRealizer.styleConfigClass = cls;
            if (configType == cls) {
                return realizerConfig.style;
            }
        }
        if (configType == NodeRealizer.styleConfigClass) {
            return realizerConfig.style;
        }
        if (NodeRealizer.tooltipConfigClass == null) {
            Class cls = NodeRealizer.classForName("b.k.fL");
            NodeRealizer.tooltipConfigClass = cls;
            if (configType == cls) {
                return realizerConfig.tooltip;
            }
        }
        if (configType == NodeRealizer.tooltipConfigClass) {
            return realizerConfig.tooltip;
        }
        if (NodeRealizer.userDataConfigClass == null) {
            Class cls = NodeRealizer.classForName("b.k.h8");
            NodeRealizer.userDataConfigClass = cls;
            if (configType == cls) {
                return realizerConfig.userData;
            }
        }
        if (configType == NodeRealizer.userDataConfigClass) {
            return realizerConfig.userData;
        }
        // Reached when configType equals none of the seventeen part classes, for instance
        // String.class.
        return null;
    }

    /**
     * Returns the shared default instance itself, not a copy, so changes to its fields reach every
     * caller.
     */
    GenericRealizerConfig getDefaultConfiguration() {
        return this.defaultConfig;
    }

    /**
     * Unlike lookup, a missing name is an error here: it throws IllegalArgumentException quoting
     * the name, so an unknown "Box" ends the message with "Box" in quotes.
     */
    GenericRealizerConfig getConfiguration(String configName) {
        long key = cipherKey ^ 0x10E2D54A9FE7L;
        GenericRealizerConfig realizerConfig = (GenericRealizerConfig) this.configs.get(configName);
        if (realizerConfig == null) {
            throw new IllegalArgumentException(new StringBuffer().append("Given configuration for GenericNodeRealizer does not exist: \"").append(configName).append("\"").toString());
        }
        return realizerConfig;
    }

    /**
     * An unknown name throws through getConfiguration before the realizer is touched.
     */
    public void applyConfiguration(NodeRealizer realizer, String configName) {
        GenericRealizerConfig realizerConfig = getConfiguration(configName);
        // Compares by identity. Re-applying the same registered object skips the refresh, but if
        // addConfiguration has since replaced that name with a new object, the realizer switches
        // to it and is refreshed.
        if (realizer.configuration != realizerConfig) {
            realizer.configuration = realizerConfig;
            refresh(realizer);
        }
    }

    /**
     * Returns the same live, unmodifiable view each time.
     */
    public Set getConfigurationNames() {
        return this.configNames;
    }

    /**
     * Only drops the map entry, so realizers already holding the removed configuration keep using
     * it; removing an absent name does nothing.
     */
    public void removeConfiguration(String configName) {
        this.configs.remove(configName);
    }

    /**
     * Runs after every configuration change. The group part, when present, acts on the realizer
     * before the change notification and the invalidate call, so both see the realizer after the
     * group part has run.
     */
    static void refresh(NodeRealizer realizer) {
        cN groupConfig = realizer.configuration.group;
        if (groupConfig != null) {
            groupConfig.apply(realizer);
        }
        realizer.notifyConfigurationChanged();
        realizer.invalidate();
    }

    /**
     * Attaches a configuration built from the map without registering it, so it has no entry in
     * configs and its name is not listed. Because the object is always new, it refreshes every
     * time.
     */
    static void applyNewConfiguration(NodeRealizer realizer, String configName, Map configs) {
        realizer.configuration = createConfiguration(configName, configs);
        refresh(realizer);
    }

    // Every part is taken from the map by its class; parts missing from the map become null.
    private static GenericRealizerConfig createConfiguration(String configName, Map configs) {
        long key = cipherKey ^ 0x1FC4498E5EECL;
        // Starts from a blank configuration that carries only the name; each step below resolves
        // its class if needed, then reads and casts the map value. A value of the wrong type under
        // a class key throws ClassCastException, and a null map throws NullPointerException at the
        // first get.
        GenericRealizerConfig c = new GenericRealizerConfig(configName);
        if (NodeRealizer.labelConfigClass == null) {
            NodeRealizer.labelConfigClass = NodeRealizer.classForName("b.k.gX");
        }
        c.label = (gX) configs.get(NodeRealizer.labelConfigClass);
        if (NodeRealizer.shapeConfigClass == null) {
            NodeRealizer.shapeConfigClass = NodeRealizer.classForName("b.k.ey");
        }
        c.shape = (ey) configs.get(NodeRealizer.shapeConfigClass);
        if (NodeRealizer.sizeConfigClass == null) {
            NodeRealizer.sizeConfigClass = NodeRealizer.classForName("b.k.cA");
        }
        c.size = (cA) configs.get(NodeRealizer.sizeConfigClass);
        if (NodeRealizer.borderConfigClass == null) {
            NodeRealizer.borderConfigClass = NodeRealizer.classForName("b.k.kN");
        }
        c.border = (kN) configs.get(NodeRealizer.borderConfigClass);
        if (NodeRealizer.fillConfigClass == null) {
            NodeRealizer.fillConfigClass = NodeRealizer.classForName("b.k.S");
        }
        c.fill = (S) configs.get(NodeRealizer.fillConfigClass);
        if (NodeRealizer.colorConfigClass == null) {
            NodeRealizer.colorConfigClass = NodeRealizer.classForName("b.k.f9");
        }
        c.color = (f9) configs.get(NodeRealizer.colorConfigClass);
        if (NodeRealizer.textConfigClass == null) {
            NodeRealizer.textConfigClass = NodeRealizer.classForName("b.k.ki");
        }
        c.text = (ki) configs.get(NodeRealizer.textConfigClass);
        if (NodeRealizer.imageConfigClass == null) {
            NodeRealizer.imageConfigClass = NodeRealizer.classForName("b.k.bV");
        }
        c.image = (bV) configs.get(NodeRealizer.imageConfigClass);
        if (NodeRealizer.decorationConfigClass == null) {
            NodeRealizer.decorationConfigClass = NodeRealizer.classForName("b.k.hz");
        }
        c.decoration = (hz) configs.get(NodeRealizer.decorationConfigClass);
        if (NodeRealizer.portConfigClass == null) {
            NodeRealizer.portConfigClass = NodeRealizer.classForName("b.k.u");
        }
        c.port = (u) configs.get(NodeRealizer.portConfigClass);
        if (NodeRealizer.insetsConfigClass == null) {
            NodeRealizer.insetsConfigClass = NodeRealizer.classForName("b.k.fD");
        }
        c.insets = (fD) configs.get(NodeRealizer.insetsConfigClass);
        if (NodeRealizer.proxyConfigClass == null) {
            NodeRealizer.proxyConfigClass = NodeRealizer.classForName("b.k.b.Y");
        }
        c.proxy = (b.k.b.Y) configs.get(NodeRealizer.proxyConfigClass);
        if (NodeRealizer.iconConfigClass == null) {
            NodeRealizer.iconConfigClass = NodeRealizer.classForName("b.k.aK");
        }
        c.icon = (aK) configs.get(NodeRealizer.iconConfigClass);
        if (NodeRealizer.groupConfigClass == null) {
            NodeRealizer.groupConfigClass = NodeRealizer.classForName("b.k.cN");
        }
        c.group = (cN) configs.get(NodeRealizer.groupConfigClass);
        if (NodeRealizer.styleConfigClass == null) {
            NodeRealizer.styleConfigClass = NodeRealizer.classForName("b.k.B");
        }
        c.style = (B) configs.get(NodeRealizer.styleConfigClass);
        if (NodeRealizer.tooltipConfigClass == null) {
            NodeRealizer.tooltipConfigClass = NodeRealizer.classForName("b.k.fL");
        }
        c.tooltip = (fL) configs.get(NodeRealizer.tooltipConfigClass);
        if (NodeRealizer.userDataConfigClass == null) {
            NodeRealizer.userDataConfigClass = NodeRealizer.classForName("b.k.h8");
        }
        c.userData = (h8) configs.get(NodeRealizer.userDataConfigClass);
        // Only the parts read from the map are kept, not the map.
        return c;
    }

    /**
     * Package-level way to create a registry; it runs the private constructor, giving an empty
     * registry and a fresh default configuration.
     */
    GenericRealizerConfigs(InitHelper init) {
        this();
    }
}
