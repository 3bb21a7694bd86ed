package app.table;

/**
 * The look of a node port: its named configuration and its selection state.
 */
public class NodePortRealizer {
    private static final NodePortConfigs configurations = new NodePortConfigs(null);
    static Class portLabelConfigClass;
    static Class portArrowConfigClass;
    static Class portPositionConfigClass;
    static Class portShapeConfigClass;
    static Class portColorConfigClass;
    static Class portStyleConfigClass;
    static Class portTextConfigClass;
    NodePortConfig configuration;
    private boolean selected;

    public NodePortRealizer() {
        this.configuration = configurations.getDefaultConfiguration();
    }

    // The named port configurations shared by all port realizers.
    public static NodePortConfigs getConfigurations() {
        return configurations;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return this.selected;
    }

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
