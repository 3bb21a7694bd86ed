package app.binding;

/**
 * Where the help pane sits beside the option table, or none.
 */
public enum LayoutMode {
    INFO_NONE, INFO_TOP, INFO_BOTTOM, INFO_LEFT, INFO_RIGHT
}
