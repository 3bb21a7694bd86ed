package app.binding;

import java.net.URL;

import javax.swing.Icon;

/**
 * An icon together with the URL it was loaded from; either may be null.
 */
public class dO {
    private final Icon icon;
    private final URL url;

    public dO(Icon icon, URL url) {
        this.icon = icon;
        this.url = url;
    }

    public Icon getIcon() {
        return this.icon;
    }

    public URL getUrl() {
        return this.url;
    }

    public boolean isEmpty() {
        return this.icon == null;
    }
}
