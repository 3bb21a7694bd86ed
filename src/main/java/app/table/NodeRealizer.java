package app.table;

import java.util.ArrayList;
import java.util.List;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The look of a node, given by a named configuration. Listeners hear of each configuration change.
 */
public class NodeRealizer {
    private static final GenericRealizerConfigs configurations = new GenericRealizerConfigs(null);
    static Class labelConfigClass;
    static Class shapeConfigClass;
    static Class sizeConfigClass;
    static Class borderConfigClass;
    static Class fillConfigClass;
    static Class colorConfigClass;
    static Class textConfigClass;
    static Class imageConfigClass;
    static Class decorationConfigClass;
    static Class portConfigClass;
    static Class insetsConfigClass;
    static Class proxyConfigClass;
    static Class iconConfigClass;
    static Class groupConfigClass;
    static Class styleConfigClass;
    static Class tooltipConfigClass;
    static Class userDataConfigClass;
    GenericRealizerConfig configuration;
    private final List listeners = new ArrayList();
    // False once the configuration changed: cached geometry and paint are stale.
    private boolean valid = true;

    public NodeRealizer() {
        this.configuration = configurations.getDefaultConfiguration();
    }

    // The named node configurations shared by all node realizers.
    public static GenericRealizerConfigs getConfigurations() {
        return configurations;
    }

    public void addChangeListener(ChangeListener listener) {
        this.listeners.add(listener);
    }

    void notifyConfigurationChanged() {
        ChangeEvent event = new ChangeEvent(this);
        for (int i = 0; i < this.listeners.size(); i++) {
            ((ChangeListener) this.listeners.get(i)).stateChanged(event);
        }
    }

    void invalidate() {
        this.valid = false;
    }

    public boolean isValid() {
        return this.valid;
    }

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
