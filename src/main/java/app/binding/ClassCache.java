package app.binding;

import java.io.File;

import javax.swing.JComponent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Builds option tables and picks each option's renderer and editor. Keys name option attributes
 * and table settings (ItemModel.setSetting).
 */
public class ClassCache {
    /** Option attribute: the option's own TableCellEditor. */
    public static final String VALUE_KEY = "OptionItem.cellEditor";
    /** Option attribute: the option's own TableCellRenderer. */
    public static final String PROPERTY_KEY = "OptionItem.cellRenderer";
    /** Setting: a LayoutMode placing the help pane. */
    public static final String LAYOUT_KEY = "TableEditor.layout";
    /** Setting: Boolean.TRUE shows boolean options as check boxes in the name column. */
    public static final String SHOW_CHECKS_KEY = "TableEditor.showChecks";
    /** Setting: a ColorScheme. */
    public static final String COLOR_SCHEME_KEY = "TableEditor.colorScheme";
    static Class objectClass;

    public ClassCache() {
    }

    /**
     * The component of a new option table for the model; the table is attached to the model, so
     * bindings made on the model reach its rows.
     */
    public JComponent createTableEditor(ItemModel model) {
        ItemEditorPanel panel = new ItemEditorPanel(model, this);
        model.attach(panel);
        return panel.getComponent();
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static ColorScheme createColorScheme() {
        return new ColorScheme();
    }

    /** Display names by qualified option name; none are set. */
    Object getRendererOptions() {
        return null;
    }

    TableCellRenderer getRendererOf(Context context) {
        Object renderer = context.get(PROPERTY_KEY);
        return renderer instanceof TableCellRenderer ? (TableCellRenderer) renderer : null;
    }

    /**
     * The option's own editor, else a file editor for a File option or one that states
     * "FileOptionItem.prefixFileProtocol", else none (the table picks by value type).
     */
    TableCellEditor getEditorOf(Context context) {
        Object editor = context.get(VALUE_KEY);
        if (editor instanceof TableCellEditor) {
            return (TableCellEditor) editor;
        }
        if (context.getObjectClass() == File.class || context.get("FileOptionItem.prefixFileProtocol") != null) {
            return new FileOptionEditor();
        }
        return null;
    }
}
