/*
 * Builds and keeps up a Swing editor for an ItemModel: a three-column table of option rows,
 * optionally split with an HTML help pane, and the colours of both. Construction turns the model's
 * groups into entries, creates the table, renderers and cell editor, binds each context to what
 * the ClassCache supplies, then lays out the split. Layout, check boxes and colour scheme are each
 * looked up in the given map first and then in the model. populate swaps in a new model by
 * detaching the old entries and repeating the build steps on the existing table. Static accessors
 * expose private state to other classes of the package.
 */
package app.binding;

import app.table.KeyedTable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

class ItemEditorPanel extends BaseEditorPanel {
    /**
     * Its width plus two pixels is one candidate for the fixed width of the expander column in
     * createTable.
     */
    private static final Icon BLANK_ICON = UiResources.createBlankIcon();
    private static final Icon EXPAND_ICON = UiResources.createExpandIcon();
    private static final String PREFIX_KEY = Context.PREFIX_KEY;
    private static final String VALUE_KEY = ClassCache.VALUE_KEY;
    private static final String PROPERTY_KEY = ClassCache.PROPERTY_KEY;
    /**
     * Shown whenever there is no help text: twenty non-breaking spaces and two line breaks. This
     * gives the empty pane some width and two lines of height instead of no content at all.
     */
    private static final String EMPTY_HTML = "<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<br><br></html>";
    private JTable table;
    private JEditorPane htmlPane;
    /**
     * The outer BorderPanel built in createComponent. Preferred-size requests on this panel are
     * forwarded to it, and getComponent returns it.
     */
    private JComponent component;
    /**
     * The model this panel is attached to. populate detaches the panel from it before switching,
     * so it must always be the model last attached.
     */
    private ItemModel itemModel;
    /**
     * The renderers, cell editor and table model are created once in createTable and live as long
     * as the panel. populate only resets, reconfigures and rebinds them.
     */
    private BooleanRenderer nameRenderer;
    private IconRenderer valueRenderer;
    private ItemCellEditor valueEditor;
    private OptionTableModel tableModel;
    /**
     * Look-and-feel colours read once. As a field initialiser it runs before the constructor body,
     * so createTable can already use its grid colour. It fills any null slot of a scheme found in
     * the settings, and it is used whole when no scheme is found.
     */
    private final ColorScheme defaultColors = this.createDefaultColors();
    private static final long key = KeyedTable.create(-3557379492285595812L, -8285904372419989355L, null).update(144070331245107L);

    ItemEditorPanel(ItemModel model, ClassCache cache) {
        this(model, cache, null);
    }

    ItemEditorPanel(ItemModel model, ClassCache cache, Map initMap) {
        // Rows are built before the table, renderers and editor exist. itemModel is assigned only
        // once the whole component is finished.
        this.buildRows(model);
        this.createComponent(model, cache, initMap);
        this.itemModel = model;
    }

    /**
     * Size requests go to the outer component, not to this panel's own layout.
     */
    public Dimension getPreferredSize() {
        return this.component.getPreferredSize();
    }

    public void setPreferredSize(Dimension prefSize) {
        this.component.setPreferredSize(prefSize);
    }

    public JComponent getComponent() {
        return this.component;
    }

    ItemModel getItemModel() {
        return this.itemModel;
    }

    /**
     * Returns the map held by the value editor: the map passed to the constructor, or the one from
     * the latest populate call.
     */
    Map getEditorMap() {
        return this.valueEditor.getMap();
    }

    /**
     * First unregisters every ItemContext found under this panel. Then it rebuilds rows, renderers
     * and colors from the new model, and moves the panel from the old model to the new one.
     */
    void populate(ItemModel model, Map map, ClassCache cache) {
        // With the flag false, the walk below visits every container reachable from this panel and
        // detaches each ItemContext it meets.
        boolean bl = Context.flag;
        // Work list of containers still to visit, used as a stack by taking from the end. It
        // starts with this panel.
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(this);
        // walk the current entry tree depth-first and unregister every context
        outer:
        while (true) {
            // n is 1 when the stack is empty; that skips the scan and falls through to the rebuild
            // steps. Otherwise n is 0 and the next container is popped.
            int n = list.isEmpty() ? 1 : 0;
            restart:
            while (true) {
                scan:
                {
                    if (n == 0) {
                        ItemContainer container = (ItemContainer) list.remove(list.size() - 1);
                        // n first holds the child count; a container with no children skips
                        // straight to the break below.
                        n = container.childCount();
                        while (n > 0) {
                            Iterator iterator = container.iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    // After the last child of this container, the outer loop
                                    // recomputes n from the stack and pops the next container.
                                    continue outer;
                                }
                                Object child = iterator.next();
                                // n is reused here as a 0/1 marker for whether this child is an
                                // ItemContext.
                                n = child instanceof ItemContext ? 1 : 0;
                                if (bl) {
                                    break;
                                }
                                if (bl) {
                                    continue restart;
                                }
                                if (n != 0) {
                                    ItemContext context = (ItemContext) child;
                                    // Each context is detached from the model it reports itself,
                                    // not from itemModel.
                                    context.getModel().detach(context);
                                }
                                // Nested containers are pushed so their children are visited
                                // later. A child that is both a context and a container is
                                // detached and also walked.
                                if (child instanceof ItemContainer) {
                                    list.add(child);
                                    if (bl) {
                                        break scan;
                                    }
                                }
                            }
                        }
                        // Reached only for a container without children. It leaves the inner loop,
                        // and the outer loop goes on with the rest of the stack.
                        break;
                    }
                }
                // Runs only once the stack is empty. The old entries are cleared and the panel is
                // detached from the previous model before anything is rebuilt, so no old entry is
                // left attached.
                this.clearEntries();
                this.itemModel.detach(this);
                this.buildRows(model);
                // Renderer options are re-read from the given cache, which need not be the one
                // used by the constructor.
                this.nameRenderer.setOptions(cache.getRendererOptions());
                this.valueEditor.setMap(map);
                // Existing renderer and editor bindings are reset and refreshed first; bindValues
                // then binds them to the contexts of the new model.
                this.resetRenderers();
                this.bindValues(model, cache);
                // Colours are looked up again because the new map or model may carry a different
                // colour scheme.
                this.applyColors(model, map);
                // Signals that all rows changed, so the table re-reads the rebuilt entries.
                this.tableModel.fireTableDataChanged();
                // The panel attaches to the new model only after the rebuild. It records that
                // model so the next populate detaches from the right one.
                model.attach(this);
                this.itemModel = model;
                return;
            }
        }
    }

    void cancelEditing() {
        // Discards an edit in progress instead of committing its value.
        if (this.table.isEditing()) {
            this.table.getCellEditor().cancelCellEditing();
        }
    }

    void setEnabledRecursive(boolean enabled) {
        this.applyEnabled(enabled, this);
    }

    void setReadOnlyRecursive(boolean readOnly) {
        this.applyReadOnly(readOnly, this);
    }

    private ColorScheme createDefaultColors() {
        long a = key ^ 0x5f4093cb21bdL;
        // Base colours, each with a fixed fallback when the key has no value. The
        // TableEditor-specific keys below fall back to these.
        Color bg = UiResources.getColor("Panel.background", Color.gray);
        Color winBg = UiResources.getColor("Table.background", Color.white);
        Color fg = UiResources.getColor("Table.foreground", Color.black);
        Color selBg = UiResources.getColor("Table.selectionBackground", new Color(204, 204, 255));
        Color selFg = UiResources.getColor("Table.selectionForeground", Color.black);
        ColorScheme scheme = ClassCache.createColorScheme();
        scheme.infoBackground = UiResources.getColor("TableEditor.info.background", winBg);
        scheme.infoForeground = UiResources.getColor("TableEditor.info.foreground", fg);
        scheme.infoSelectionBackground = UiResources.getColor("TableEditor.info.selectionBackground", selBg);
        scheme.infoSelectionForeground = UiResources.getColor("TableEditor.info.selectionForeground", selFg);
        scheme.tableBackground = UiResources.getColor("TableEditor.table.background", winBg);
        scheme.tableForeground = UiResources.getColor("TableEditor.table.foreground", fg);
        scheme.tableSelectionBackground = UiResources.getColor("TableEditor.table.selectionBackground", selBg);
        scheme.tableSelectionForeground = UiResources.getColor("TableEditor.table.selectionForeground", selFg);
        // Grid and viewport default to the panel background, not the table background.
        scheme.gridColor = UiResources.getColor("TableEditor.table.gridColor", bg);
        scheme.viewportBackground = UiResources.getColor("TableEditor.table.viewportBackground", bg);
        return scheme;
    }

    private void buildRows(ItemModel model) {
        Defaults group;
        int size;
        boolean bl = Context.flag;
        // Example: one group named "" gets its contexts added as top-level entries. Two groups, or
        // one named group, get an ExpandableRow per group, holding that group's contexts as
        // children.
        int groupCount = model.rowCount();
        // a single unnamed group is shown flat, without an expandable row
        if (groupCount == 1 && model.getRow(0).getName().length() == 0) {
            group = model.getRow(0);
            size = group.size();
            int i = 0;
            do {
                if (i >= size) {
                    // In the flat case the method returns here after the last context, so the
                    // grouped loop below is never reached.
                    return;
                }
                Context context = group.get(i);
                ItemEntry entry = ItemEntry.create(context);
                this.addEntry(entry);
                // Each context is attached to the entry just created for it, before the next
                // context is read.
                context.attach(entry);
                ++i;
            } while (!bl);
        }
        int j = 0;
        while (j < groupCount) {
            group = model.getRow(j);
            // Only the group row is added to the panel. Its contexts go into the row instead, so
            // collapsing the row hides them.
            ExpandableRow row = new ExpandableRow(group);
            this.addEntry(row);
            size = group.size();
            int k = 0;
            while (true) {
                if (k < size) {
                    Context context = group.get(k);
                    ItemEntry entry = ItemEntry.create(context);
                    row.addEntry(entry);
                    context.attach(entry);
                    ++k;
                    if (bl) break;
                    if (!bl) continue;
                }
                ++j;
                break;
            }
            if (bl) break;
        }
    }

    private JComponent createComponent(ItemModel model, ClassCache cache, Map properties) {
        long a = key ^ 0x4e2893122534L;
        boolean bl = Context.flag;
        this.table = this.createTable(model, cache, properties);
        JScrollPane tableScrollPane = new JScrollPane(this.table);
        JSplitPane partition = null;
        LayoutMode layoutMode = null;
        // Layout is taken from the properties map, else from the model's setting, else
        // INFO_BOTTOM. At each step a value that is not a LayoutMode is ignored.
        if (properties != null) {
            Object setting = properties.get(ClassCache.LAYOUT_KEY);
            if (setting instanceof LayoutMode) {
                layoutMode = (LayoutMode) setting;
            }
        }
        if (layoutMode == null) {
            Object setting = model.getSetting(ClassCache.LAYOUT_KEY);
            if (setting instanceof LayoutMode) {
                layoutMode = (LayoutMode) setting;
            }
        }
        if (layoutMode == null) {
            layoutMode = LayoutMode.INFO_BOTTOM;
        }
        this.component = new BorderPanel(new BorderLayout());
        // With INFO_NONE no help pane is ever created. htmlPane stays null, and setHelpText and
        // applyColors skip it.
        if (LayoutMode.INFO_NONE == layoutMode) {
            this.component.add(tableScrollPane, BorderLayout.CENTER);
            if (!bl) {
                this.applyColors(model, properties);
                return this.component;
            }
        }
        // The pane is read-only HTML; setHelpText replaces its whole text.
        this.htmlPane = new JEditorPane("text/html", EMPTY_HTML);
        this.htmlPane.setEditable(false);
        // A help pane left or right splits horizontally, one on top or bottom vertically.
        int splitOrient = LayoutMode.INFO_LEFT == layoutMode || LayoutMode.INFO_RIGHT == layoutMode ? JSplitPane.HORIZONTAL_SPLIT : JSplitPane.VERTICAL_SPLIT;
        // When the help pane comes first (left or top), resize weight 0 gives all extra space to
        // the table, which is the second component.
        if (LayoutMode.INFO_LEFT == layoutMode || LayoutMode.INFO_TOP == layoutMode) {
            partition = new JSplitPane(splitOrient, new JScrollPane(this.htmlPane), tableScrollPane);
            partition.setResizeWeight(0.0);
            if (!bl) {
                partition.setOneTouchExpandable(true);
                this.component.add(partition, BorderLayout.CENTER);
                this.applyColors(model, properties);
                return this.component;
            }
        }
        // Reached for INFO_RIGHT, INFO_BOTTOM and any other mode. The table comes first with
        // weight 1, so again it takes the extra space.
        partition = new JSplitPane(splitOrient, tableScrollPane, new JScrollPane(this.htmlPane));
        partition.setResizeWeight(1.0);
        partition.setOneTouchExpandable(true);
        this.component.add(partition, BorderLayout.CENTER);
        // Colours are applied only after the table sits inside its scroll pane, since applyColors
        // colours the viewport found through the table's parent.
        this.applyColors(model, properties);
        return this.component;
    }

    private JTable createTable(ItemModel model, ClassCache cache, Map properties) {
        long a = key ^ 0x4f9f98ec0f2cL;
        Object showChecks = null;
        if (properties != null) {
            showChecks = properties.get(ClassCache.SHOW_CHECKS_KEY);
        }
        // The map's check-box setting is kept only if it is a Boolean; otherwise the model's
        // setting is used. Anything but Boolean.TRUE turns the checks off.
        if (!(showChecks instanceof Boolean)) {
            showChecks = model.getSetting(ClassCache.SHOW_CHECKS_KEY);
        }
        this.tableModel = new OptionTableModel(this);
        // Uses defaultColors, which is already set because field initialisers run before the
        // constructor body.
        this.valueRenderer = new IconRenderer(this.defaultColors.gridColor);
        this.valueEditor = new ItemCellEditor(properties);
        this.nameRenderer = new BooleanRenderer(cache.getRendererOptions(), Boolean.TRUE.equals(showChecks));
        ItemTable jTable = new ItemTable(this.tableModel);
        jTable.getSelectionModel().addListSelectionListener(new ListSelectionHandler(this));
        this.put("ItemEditor.fontName", new FontBinding(jTable));
        // Contexts are bound once the renderer and editor exist, before the columns are
        // configured.
        this.bindValues(model, cache);
        // Example: a 16-pixel blank icon and 18-pixel rows give max(18, 18) = 18. Min, preferred
        // and max width are all set to this value, so column 0 keeps a fixed width.
        int expanderWidth = Math.max(BLANK_ICON.getIconWidth() + 2, jTable.getRowHeight());
        TableColumnModel cm = jTable.getColumnModel();
        TableColumn column = cm.getColumn(0);
        column.setMinWidth(expanderWidth);
        column.setPreferredWidth(expanderWidth);
        column.setMaxWidth(expanderWidth);
        column.setResizable(false);
        column.setCellRenderer(new CellRenderer(this.defaultColors.gridColor));
        // Column 1 uses nameRenderer. Column 2 uses valueRenderer and is the only column with an
        // editor.
        column = cm.getColumn(1);
        // Only column 2 gets a cell editor. Columns 0 and 1 are render-only.
        column.setCellRenderer(this.nameRenderer);
        column = cm.getColumn(2);
        column.setCellRenderer(this.valueRenderer);
        column.setCellEditor(this.valueEditor);
        return jTable;
    }

    private void resetRenderers() {
        // Clears what was bound for the previous model so bindValues starts from fresh bindings.
        this.valueRenderer.reset();
        this.valueEditor.refresh();
    }

    private void bindValues(ItemModel model, ClassCache cache) {
        boolean bl = Context.flag;
        int rowCount = model.rowCount();
        for (int i = 0; i < rowCount; ++i) {
            Defaults row = model.getRow(i);
            int size = row.size();
            for (int j = 0; j < size; ++j) {
                Context context = row.get(j);
                // Every context of every group, flat or grouped, is bound in model order to the
                // renderer and editor the cache picks for it.
                this.valueRenderer.bind(context, cache.getRendererOf(context));
                this.valueEditor.bind(context, cache.getEditorOf(context));
                if (bl) return;
                if (!bl) continue;
            }
            if (!bl) continue;
            return;
        }
    }

    private void setHelpText(String text) {
        boolean bl = Context.flag;
        if (this.htmlPane != null) {
            // Null or empty text shows the EMPTY_HTML placeholder instead.
            if (text == null || text.length() <= 0) {
                this.htmlPane.setText(EMPTY_HTML);
            } else {
                // Text that does not start as HTML is wrapped. For example, Size in pixels becomes
                // <html>Size in pixels</html>, so the pane parses it as HTML.
                if (!BasicHTML.isHTMLString(text)) {
                    text = "<html>" + text + "</html>";
                }
                this.htmlPane.setText(text);
                if (bl) {
                    this.htmlPane.setText(EMPTY_HTML);
                }
            }
            // Moves the caret to the start so the pane shows the top of the new text.
            this.htmlPane.setCaretPosition(0);
        }
    }

    private static String buildQualifiedName(Context context) {
        String prefix = (String) context.get(PREFIX_KEY);
        // Example: prefix view and name width give view.width. A null or empty prefix gives just
        // width.
        return prefix != null && prefix.length() > 0 ? prefix + "." + context.getName() : context.getName();
    }

    private void applyColors(ItemModel model, Map properties) {
        Object mapScheme = null;
        long a = key ^ 0x78c08ab176abL;
        boolean bl = Context.flag;
        String schemeKey = ClassCache.COLOR_SCHEME_KEY;
        // The scheme comes from the map, else from the model's setting, else defaultColors. Each
        // null colour in the chosen scheme falls back to the matching default colour.
        if (properties != null) {
            mapScheme = properties.get(schemeKey);
        }
        if (!(mapScheme instanceof ColorScheme)) {
            mapScheme = model.getSetting(schemeKey);
        }
        ColorScheme scheme = mapScheme instanceof ColorScheme ? (ColorScheme) mapScheme : this.defaultColors;
        Color tmpColor = scheme.tableBackground != null ? scheme.tableBackground : this.defaultColors.tableBackground;
        this.table.setBackground(tmpColor);
        tmpColor = scheme.tableForeground != null ? scheme.tableForeground : this.defaultColors.tableForeground;
        this.table.setForeground(tmpColor);
        tmpColor = scheme.tableSelectionBackground != null ? scheme.tableSelectionBackground : this.defaultColors.tableSelectionBackground;
        this.table.setSelectionBackground(tmpColor);
        tmpColor = scheme.tableSelectionForeground != null ? scheme.tableSelectionForeground : this.defaultColors.tableSelectionForeground;
        this.table.setSelectionForeground(tmpColor);
        tmpColor = scheme.gridColor != null ? scheme.gridColor : this.defaultColors.gridColor;
        this.table.setGridColor(tmpColor);
        tmpColor = scheme.viewportBackground != null ? scheme.viewportBackground : this.defaultColors.viewportBackground;
        Container c;
        parents:
        while ((c = this.table.getParent()) != null) {
            if (c instanceof JViewport) {
                c.setBackground(tmpColor);
                if (!bl) break;
            }
            do {
                if (!(c instanceof JScrollPane)) {
                    continue parents;
                }
                ((JScrollPane) c).getViewport().setBackground(tmpColor);
            } while (bl);
            break;
        }
        // Help-pane colours apply only when a pane exists. The body rule of the HTML style sheet
        // also gets the foreground, so rendered text uses it and not just the component's
        // foreground.
        if (this.htmlPane != null) {
            tmpColor = scheme.infoBackground != null ? scheme.infoBackground : this.defaultColors.infoBackground;
            this.htmlPane.setBackground(tmpColor);
            tmpColor = scheme.infoForeground != null ? scheme.infoForeground : this.defaultColors.infoForeground;
            this.htmlPane.setForeground(tmpColor);
            HTMLEditorKit kit = (HTMLEditorKit) this.htmlPane.getEditorKit();
            StyleSheet stylesheet = kit.getStyleSheet();
            Style style = stylesheet.getStyle("body");
            StyleConstants.setForeground(style, tmpColor);
            tmpColor = scheme.infoSelectionBackground != null ? scheme.infoSelectionBackground : this.defaultColors.infoSelectionBackground;
            this.htmlPane.setSelectionColor(tmpColor);
            tmpColor = scheme.infoSelectionForeground != null ? scheme.infoSelectionForeground : this.defaultColors.infoSelectionForeground;
            this.htmlPane.setSelectedTextColor(tmpColor);
        }
    }

    /**
     * Package-level static helpers. They take the panel as an argument and give other classes in
     * the package access to its private fields and methods.
     */
    static JTable getTable(ItemEditorPanel panel) {
        return panel.table;
    }

    static void setHelpTextOf(ItemEditorPanel panel, String text) {
        panel.setHelpText(text);
    }

    static OptionTableModel getTableModel(ItemEditorPanel panel) {
        return panel.tableModel;
    }

    static String getQualifiedName(Context context) {
        return ItemEditorPanel.buildQualifiedName(context);
    }

    static String getPropertyKey() {
        return PROPERTY_KEY;
    }

    static String getValueKey() {
        return VALUE_KEY;
    }

    static Icon getExpandIcon() {
        return EXPAND_ICON;
    }

    static Icon getBlankIcon() {
        return BLANK_ICON;
    }
}
