/*
 * These tests cover how options take and report values: string coercion in BooleanOption, veto and
 * reset with ObjectOption listeners, and a CheckBoxEditor that is set back after a veto. They also
 * cover the icons, URLs, markers and bad strings that UrlIconOption accepts and how auto-update
 * fills an IconOwner. Each test builds its own options, so no state is shared between tests.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.junit.Test;

public class OptionValuesTest {
    @Test
    public void booleanOptionCoercesStrings() {
        BooleanOption option = new BooleanOption("visible", false);
        // The string "true" is stored as the Boolean.TRUE instance itself, which assertSame
        // checks, and it displays as "true".
        option.setValue("true");
        assertSame(Boolean.TRUE, option.getValue());
        assertEquals("true", option.getDisplayString());
        // The string "no" reads as false.
        option.setFromString("no");
        assertSame(Boolean.FALSE, option.getValue());
        assertEquals("false", option.getDisplayString());
    }

    @Test
    public void vetoKeepsTheOldValueAndResetIgnoresVetoes() {
        ObjectOption option = new ObjectOption("size", "small");
        // Each fired change is recorded as "name:old->new", and the final assertion compares the
        // whole sequence.
        final List events = new ArrayList();
        option.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                events.add(evt.getPropertyName() + ":" + evt.getOldValue() + "->" + evt.getNewValue());
            }
        });
        option.addVetoableChangeListener(new VetoableChangeListener() {
            public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
                if (!"small".equals(evt.getNewValue()) && !"large".equals(evt.getNewValue())) {
                    throw new PropertyVetoException("no", evt);
                }
            }
        });
        // The veto listener throws for "huge", so the value stays "small" and no change event is
        // recorded.
        option.setValue("huge");
        assertEquals("small", option.getValue());
        option.setValue("large");
        // Setting "large" twice records only one small->large event, because the second call does
        // not change the value.
        option.setValue("large");
        assertEquals("large", option.getValue());
        // put("x","y") adds no entry to the list. reset then restores the default "small" and
        // records the second entry, large->small.
        option.put("x", "y");
        option.reset();
        assertEquals("small", option.getDefaultValue());
        assertEquals("small", option.getValue());
        assertEquals("[size:small->large, size:large->small]", events.toString());

        // An auto-committing editor attached to a vetoing option is set back to the kept value.
        BooleanOption locked = new BooleanOption("locked", false);
        locked.addVetoableChangeListener(evt -> {
            throw new PropertyVetoException("locked", evt);
        });
        CheckBoxEditor editor = new CheckBoxEditor(locked);
        editor.setAutoCommit(true);
        locked.attach(editor);
        // Every change on locked is vetoed, so TRUE is refused. The option stays FALSE, and the
        // auto-committing editor is set back to FALSE as well.
        editor.setValue(Boolean.TRUE);
        assertSame(Boolean.FALSE, locked.getValue());
        assertSame(Boolean.FALSE, editor.getValue());
    }

    @Test
    public void iconOptionTakesIconsUrlsAndMarkers() throws Exception {
        IconOwner owner = new IconOwner();
        // With a null initial value the option displays as "<NONE>" and reports itself empty.
        UrlIconOption option = new UrlIconOption("icon", owner, null);
        assertEquals("<NONE>", option.getDisplayString());
        assertTrue(option.isEmpty());

        Icon icon = new ImageIcon(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_ARGB));
        // An Icon set directly has no URL, so it displays as the "<null/>" marker, yet the option
        // is not empty.
        option.setValue(icon);
        assertSame(icon, option.getIcon());
        assertEquals("<null/>", option.getDisplayString());
        assertFalse(option.isEmpty());

        URL url = getClass().getResource("OptionValuesTest.class");
        // A URL string becomes a dO value holding that URL. Auto-update is not on yet, so the
        // owner's list stays empty.
        option.setFromString(url.toString());
        assertEquals(url, ((dO) option.getValue()).getUrl());
        assertEquals(url.toString(), option.getDisplayString());
        assertEquals(0, owner.getItems().size());
        // Both the "<null/>" marker and a string that is not a URL clear the value to null.
        option.setFromString("<null/>");
        assertNull(option.getValue());
        option.setFromString("not a url");
        assertNull(option.getValue());

        // With auto-update the chosen icon joins the owner's list, and the same URL finds it there.
        option.put(UrlIconOption.AUTOUPDATE_ICONLIST_KEY, Boolean.TRUE);
        // With auto-update on, setting the URL adds one item to the owner, and that same item
        // becomes the option's value and is what findByUrl returns.
        option.setValue(url);
        assertEquals(1, owner.getItems().size());
        assertSame(owner.getItems().get(0), option.getValue());
        assertSame(owner.getItems().get(0), owner.findByUrl(url));
        // setIcon with a second URL adds a second item to the owner, yet the option's value still
        // carries the first URL.
        option.setIcon(icon, new URL("file:/other.png"));
        assertEquals(2, owner.getItems().size());
        assertEquals(url, ((dO) option.getValue()).getUrl());
    }
}
