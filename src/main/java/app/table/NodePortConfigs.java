/*
 * Registry of named node-port configurations, each holding seven parts (label, arrow, position,
 * shape, color, style, text) read from a map keyed by the parts' Class objects. Callers fill a map
 * from newMap and register it with addConfiguration. applyConfiguration attaches a registered
 * configuration to a NodePortRealizer, and lookup reads one part back by name and type. Part
 * classes are resolved by name on first use and cached in static fields of NodePortRealizer that
 * all instances share.
 */
package app.table;

import b.k.*;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class NodePortConfigs {
    /**
     * Configurations by name; adding an existing name replaces its entry.
     */
    final Map configs;
    /**
     * Live read-only view of the keys of configs.
     */
    final Set configNames;
    /**
     * Held outside configs, so it is not listed among the names and cannot be applied or looked up
     * by name.
     */
    final NodePortConfig defaultConfig;
    private static final long cipherKey = KeyedTable.create(7190871499535219854L, -1824175602912383502L, null).update(46420324007183L);

    /**
     * Begins empty; the names view wraps the map's key set, so it has to be created after the map.
     */
    private NodePortConfigs() {
        long key = cipherKey ^ 0x3D9E1109AEB6L;
        this.configs = new HashMap();
        this.configNames = Collections.unmodifiableSet(this.configs.keySet());
        this.defaultConfig = new NodePortConfig("DEFAULT");
    }

    /**
     * A fresh map on each call; fill it with parts keyed by their Class before passing it to
     * addConfiguration.
     */
    public Map newMap() {
        return new HashMap();
    }

    // Every part is taken from the map by its class; parts missing from the map become null.
    public void addConfiguration(String configName, Map configs) {
        long key = cipherKey ^ 0x35A7D492983DL;
        // The parts are copied out of the map while the configuration is built, so later edits to
        // the map leave it unchanged. A value of the wrong type under a class key throws
        // ClassCastException before anything is registered.
        NodePortConfig c = new NodePortConfig(configName);
        if (NodePortRealizer.portLabelConfigClass == null) {
            NodePortRealizer.portLabelConfigClass = NodePortRealizer.classForName("b.k.g2");
        }
        c.label = (g2) configs.get(NodePortRealizer.portLabelConfigClass);
        if (NodePortRealizer.portArrowConfigClass == null) {
            NodePortRealizer.portArrowConfigClass = NodePortRealizer.classForName("b.k.k6");
        }
        c.arrow = (k6) configs.get(NodePortRealizer.portArrowConfigClass);
        if (NodePortRealizer.portPositionConfigClass == null) {
            NodePortRealizer.portPositionConfigClass = NodePortRealizer.classForName("b.k.dV");
        }
        c.position = (dV) configs.get(NodePortRealizer.portPositionConfigClass);
        if (NodePortRealizer.portShapeConfigClass == null) {
            NodePortRealizer.portShapeConfigClass = NodePortRealizer.classForName("b.k.dK");
        }
        c.shape = (dK) configs.get(NodePortRealizer.portShapeConfigClass);
        if (NodePortRealizer.portColorConfigClass == null) {
            NodePortRealizer.portColorConfigClass = NodePortRealizer.classForName("b.k.cU");
        }
        c.color = (cU) configs.get(NodePortRealizer.portColorConfigClass);
        if (NodePortRealizer.portStyleConfigClass == null) {
            NodePortRealizer.portStyleConfigClass = NodePortRealizer.classForName("b.k.cP");
        }
        c.style = (cP) configs.get(NodePortRealizer.portStyleConfigClass);
        if (NodePortRealizer.portTextConfigClass == null) {
            NodePortRealizer.portTextConfigClass = NodePortRealizer.classForName("b.k.gd");
        }
        c.text = (gd) configs.get(NodePortRealizer.portTextConfigClass);
        // Registration is the last step, so a failure above leaves the registry unchanged.
        this.configs.put(configName, c);
    }

    /**
     * Realizers already holding the removed configuration keep it; an absent name is ignored.
     */
    public void removeConfiguration(String configName) {
        this.configs.remove(configName);
    }

    public Set getConfigurationNames() {
        return this.configNames;
    }

    /**
     * An unknown name throws IllegalArgumentException with the name in quotes. Only the realizer's
     * configuration field is assigned; nothing else on the realizer is called.
     */
    public void applyConfiguration(NodePortRealizer realizer, String configName) {
        long key = cipherKey ^ 0x62C60EB14978L;
        NodePortConfig realizerConfig = (NodePortConfig) this.configs.get(configName);
        if (realizerConfig == null) {
            throw new IllegalArgumentException(new StringBuffer().append("NodePort configuration does not exist: \"").append(configName).append("\"").toString());
        }
        // Identity check, so a replacement registered under the same name since the last apply is
        // picked up.
        if (realizer.configuration != realizerConfig) {
            realizer.configuration = realizerConfig;
        }
    }

    // Each part type's Class object is loaded lazily and cached in a static field of NodePortRealizer.
    public Object lookup(String configName, Class configType) {
        long key = cipherKey ^ 0x7CAAB49AA067L;
        // Returns null for an unknown name, for a type matching none of the seven part classes, or
        // for a part the map lacked.
        NodePortConfig c = (NodePortConfig) this.configs.get(configName);
        if (c == null) {
            return null;
        }
        if (NodePortRealizer.portLabelConfigClass == null) {
            Class cls = NodePortRealizer.classForName("b.k.g2");
            NodePortRealizer.portLabelConfigClass = cls;
            // On the first call the newly resolved class is compared right away; later calls reach
            // the same part through the cached-field check below. Classes are resolved in order,
            // so a query for the text part first resolves any earlier classes not yet cached.
            if (configType == cls) {
                return c.label;
            }
        }
        if (configType == NodePortRealizer.portLabelConfigClass) {
            return c.label;
        }
        if (NodePortRealizer.portArrowConfigClass == null) {
            Class cls = NodePortRealizer.classForName("b.k.k6");
            NodePortRealizer.portArrowConfigClass = cls;
            if (configType == cls) {
                return c.arrow;
            }
        }
        if (configType == NodePortRealizer.portArrowConfigClass) {
            return c.arrow;
        }
        if (NodePortRealizer.portPositionConfigClass == null) {
            Class cls = NodePortRealizer.classForName("b.k.dV");
            NodePortRealizer.portPositionConfigClass = cls;
            if (configType == cls) {
                return c.position;
            }
        }
        if (configType == NodePortRealizer.portPositionConfigClass) {
            return c.position;
        }
        if (NodePortRealizer.portShapeConfigClass == null) {
            Class cls = NodePortRealizer.classForName("b.k.dK");
            NodePortRealizer.portShapeConfigClass = cls;
            if (configType == cls) {
                return c.shape;
            }
        }
        if (configType == NodePortRealizer.portShapeConfigClass) {
            return c.shape;
        }
        if (NodePortRealizer.portColorConfigClass == null) {
            Class cls = NodePortRealizer.classForName("b.k.cU");
            NodePortRealizer.portColorConfigClass = cls;
            if (configType == cls) {
                return c.color;
            }
        }
        if (configType == NodePortRealizer.portColorConfigClass) {
            return c.color;
        }
        if (NodePortRealizer.portStyleConfigClass == null) {
            Class cls = NodePortRealizer.classForName("b.k.cP");
            NodePortRealizer.portStyleConfigClass = cls;
            if (configType == cls) {
                return c.style;
            }
        }
        if (configType == NodePortRealizer.portStyleConfigClass) {
            return c.style;
        }
        if (NodePortRealizer.portTextConfigClass == null) {
            Class cls = NodePortRealizer.classForName("b.k.gd");
            NodePortRealizer.portTextConfigClass = cls;
            if (configType == cls) {
                return c.text;
            }
        }
        if (configType == NodePortRealizer.portTextConfigClass) {
            return c.text;
        }
        return null;
    }

    /**
     * Returns the shared default object itself, not a copy.
     */
    NodePortConfig getDefaultConfiguration() {
        return this.defaultConfig;
    }

    /**
     * Package-level way to construct the registry through the private constructor.
     */
    NodePortConfigs(NodePortConfigOwner owner) {
        this();
    }
}
