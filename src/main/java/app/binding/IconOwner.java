package app.binding;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;

/**
 * The icons an icon option offers, as dO values.
 */
public class IconOwner {
    private final List items = new ArrayList();

    public List getItems() {
        return this.items;
    }

    /**
     * Adds the icon unless it, or one with its URL, is listed already.
     */
    public void apply(dO icon) {
        if (!this.items.contains(icon) && (icon.getUrl() == null || find(icon.getUrl()) == null)) {
            this.items.add(icon);
        }
    }

    public Object findByUrl(URL url) {
        dO icon = find(url);
        return icon != null ? icon : new dO(new ImageIcon(url), url);
    }

    private dO find(URL url) {
        for (Iterator it = this.items.iterator(); it.hasNext();) {
            dO icon = (dO) it.next();
            if (url.equals(icon.getUrl())) {
                return icon;
            }
        }
        return null;
    }
}
