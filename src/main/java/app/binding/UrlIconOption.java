/*
 * Option whose value is a dO built from an icon and a URL, working with an IconOwner model. An
 * Icon value is wrapped with no URL, and a URL is resolved through the model's findByUrl before
 * ObjectOption.setValue stores and announces it. setFromString and getDisplayString use the text
 * <NONE> for no value and <null/> for a dO without a URL. setFromString turns both of these into
 * null. setIcon always hands a new dO to the model; setValue does so only while the auto-update
 * entry is TRUE.
 */
package app.binding;

import app.table.KeyedTable;
import app.binding.dO;

import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.Icon;

public class UrlIconOption extends ObjectOption {
    /**
     * Keys under which the constructor stores per-option settings with put. setValue reads
     * AUTOUPDATE_ICONLIST_KEY back.
     */
    public static final String LISTCELL_RENDERER_KEY = "IconOptionItem.ATTRIBUTE_LISTCELL_RENDERER";
    public static final String ALLOW_BROWSE_KEY = "IconOptionItem.ALLOW_BROWSE";
    public static final String ALLOW_EMPTY_ICON_KEY = "IconOptionItem.ALLOW_EMPTY_ICON";
    public static final String EMPTY_ICON_VALUE_KEY = "IconOptionItem.EMPTY_ICON_VALUE";
    public static final String AUTOUPDATE_ICONLIST_KEY = "IconOptionItem.AUTOUPDATE_ICONLIST";
    public static final String CUSTOM_FILE_FILTER_KEY = "IconOptionItem.CUSTOM_FILE_FILTER";
    /**
     * Model that setValue asks to resolve URLs and publish passes values to. Neither call checks
     * it for null, so it must be set first.
     */
    private IconOwner model;
    static Class iconClass;
    private static final long seed = KeyedTable.create(-5627634779918578483L, -906607771304058032L, null).update(150521266149032L);

    public void setModel(IconOwner model) {
        this.model = model;
    }

    public String getTypeName() {
        long a = seed ^ 0x2e43b7344da0L;
        return "URLIcon";
    }

    public IconOwner getModel() {
        return this.model;
    }

    public void setIcon(Icon icon, URL url) {
        // Hands a new dO to the model without changing this option's stored value.
        publish(new dO(icon, url));
    }

    private void publish(dO value) {
        model.apply(value);
    }

    public UrlIconOption(String propertyName, IconOwner model, Object defaultValue) {
        super(propertyName, defaultValue);
        long a = seed ^ 0x8f0b7d82addL;
        // Runs after ObjectOption has passed java.lang.Object, and records dO as the option's
        // class. The class is loaded once and cached in iconClass.
        setObjectClass(iconClass == null ? (iconClass = loadClass("app.binding.dO")) : iconClass);
        this.model = model;
        // Defaults: browsing and an empty icon are allowed, the empty value is a dO with null icon
        // and URL, and values are not published automatically.
        put(ALLOW_BROWSE_KEY, Boolean.TRUE);
        put(ALLOW_EMPTY_ICON_KEY, Boolean.TRUE);
        put(EMPTY_ICON_VALUE_KEY, new dO(null, null));
        put(AUTOUPDATE_ICONLIST_KEY, Boolean.FALSE);
        // One 24 by 24 IconListCell is stored both as the list-cell renderer and under
        // ClassCache.PROPERTY_KEY.
        IconListCell renderer = new IconListCell(null, 24, 24);
        put(LISTCELL_RENDERER_KEY, renderer);
        put(ClassCache.PROPERTY_KEY, renderer);
        put(ClassCache.VALUE_KEY, new MenuCellEditor(this, null));
    }

    public void setValue(Object value) {
        long a = seed ^ 0xf36185323d2L;
        boolean bl = Context.flag;
        // Example: an Icon becomes new dO(icon, null). A URL becomes whatever findByUrl returns,
        // and that result then goes through the same store step.
        if (value instanceof Icon) {
            value = new dO((Icon) value, null);
        }
        if (value instanceof URL) {
            value = getModel().findByUrl((URL) value);
        }
        super.setValue(value);
        // The entry must hold a Boolean. Publishing runs whenever it is TRUE and the value is a
        // dO, even when ObjectOption left the stored value unchanged because the value was equal
        // or vetoed.
        if (((Boolean) get(AUTOUPDATE_ICONLIST_KEY)).booleanValue() && value instanceof dO) {
            publish((dO) value);
        }
    }

    public Object getValue() {
        return super.getValue();
    }

    public Icon getIcon() {
        Object value = getValue();
        // A raw Icon can still be stored as the default passed to the constructor, which is not
        // wrapped.
        if (value instanceof Icon) {
            return (Icon) value;
        }
        if (value instanceof dO) {
            return ((dO) value).getIcon();
        }
        return null;
    }

    public void setFromString(String string) {
        long a = seed ^ 0x2df893a06288L;
        boolean bl = Context.flag;
        // Both markers clear the value. Any other text is parsed as a URL; a malformed one prints
        // the stack trace and leaves the value unchanged.
        if ("<NONE>".equals(string)) {
            setValue(null);
            if (!bl) return;
        }
        if ("<null/>".equals(string)) {
            setValue(null);
            if (!bl) return;
        }
        try {
            setValue(new URL(string));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    public String getDisplayString() {
        long a = seed ^ 0x76ba81b42b7cL;
        // Null shows <NONE>. A dO with a URL shows that URL, and a dO without one shows <null/>.
        // Any other value, such as a raw Icon default, shows an empty string.
        if (value == null) {
            return "<NONE>";
        }
        if (value instanceof dO) {
            URL url = ((dO) value).getUrl();
            if (url != null) {
                return url.toString();
            }
            return "<null/>";
        }
        return "";
    }

    public boolean isEmpty() {
        // Empty when there is no value, or when the stored dO reports itself empty.
        return value == null || value instanceof dO && ((dO) value).isEmpty();
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
