/*
 * Tests how a BindingGroup over an item model ties the enabled state, value and properties of
 * options to conditions on other options. The constructor puts a, mode, b, c, d and e into a
 * single row group. The first test binds one condition before the table editor exists and the rest
 * afterwards. The second test creates the table first. Each check changes a watched option and
 * asserts how the bound option follows.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class BindingGroupTest {
    final ItemModel model = new ItemModel();
    final BooleanOption a = new BooleanOption("a", false);
    final ObjectOption mode = new ObjectOption("mode", "x");
    final ObjectOption b = new ObjectOption("b", "1");
    final ObjectOption c = new ObjectOption("c", "abc");
    final ObjectOption d = new ObjectOption("d", null);
    final ObjectOption e = new ObjectOption("e", null);
    // Held, so that the table and its rows live through the test.
    Object table;

    public BindingGroupTest() {
        Defaults group = new Defaults("");
        for (Context option : new Context[] {a, mode, b, c, d, e}) {
            group.add(option);
        }
        this.model.addRow(group);
    }

    @Test
    public void conditionsEnableTargets() {
        BindingGroup g = new BindingGroup(this.model);
        // Made before the table exists: the model hands it to the table's rows when attached.
        g.bind(g.createValue("a", Boolean.TRUE), this.b);
        this.table = new ClassCache().createTableEditor(this.model);
        assertFalse(this.b.isEnabled());
        this.a.setValue(Boolean.TRUE);
        assertTrue(this.b.isEnabled());

        // Made on a live table: applied at once.
        g.bind(g.createArray("mode", new Object[] {"x", "y", "x"}), this.c);
        assertTrue(this.c.isEnabled());
        this.mode.setValue("z");
        // z is neither x nor y, so c is disabled.
        assertFalse(this.c.isEnabled());

        // Editable: the watched row must be enabled too, so d follows a through b.
        g.bind(g.createValue(this.b, "1", true), this.d);
        assertTrue(this.d.isEnabled());
        this.a.setValue(Boolean.FALSE);
        // Setting a to false disables b, so d's condition fails even though b still holds 1.
        assertFalse(this.d.isEnabled());

        final List states = new ArrayList();
        g.bindWithAdapter(g.createCustom(this.mode, v -> String.valueOf(v).startsWith("y")), v -> states.add(v));
        this.mode.setValue("yes");
        // The adapter is called once at binding, when mode is still z (false), and again when mode
        // becomes yes (true).
        assertEquals(Arrays.asList(Boolean.FALSE, Boolean.TRUE), states);
        g.bind(g.createCollection("mode", Arrays.asList("no")), this.e);
        // mode is yes, which is not in the collection, so e is disabled.
        assertFalse(this.e.isEnabled());
    }

    @Test
    public void propertiesConvertersAndSources() {
        this.table = new ClassCache().createTableEditor(this.model);
        BindingGroup g = new BindingGroup(this.model);
        // e takes c's value abc at once, then follows each later change of c.
        g.bind("c", ItemEditorBase.valueProperty, "e", true);
        assertEquals("abc", this.e.getValue());
        this.c.setValue("def");
        assertEquals("def", this.e.getValue());
        g.bindProperty(this.a, ItemEditorBase.valueUndefinedProperty, this.b);
        this.a.setValueUndefined(true);
        assertTrue(this.b.isValueUndefined());
        g.bindProperty(this.a, ItemEditorBase.enabledProperty, this.mode);
        this.a.setEnabled(false);
        assertFalse(this.mode.isEnabled());

        // The converter rewrites d's own value when it is set, so low is stored as LOW.
        g.bindConverter("d", ItemEditorBase.valueProperty, v -> v == null ? null : String.valueOf(v).toUpperCase());
        this.d.setValue("low");
        assertEquals("LOW", this.d.getValue());

        // e's value is computed from the model, and a model with one row gives "1 group".
        g.bindTo(m -> m.rowCount() + " group", this.e);
        assertEquals("1 group", this.e.getValue());
        // When mode becomes reset, the action's result x is written back into mode, as the next
        // assertion shows.
        g.bindAction(m -> "x", g.createValue("mode", "reset"));
        this.mode.setValue("reset");
        assertEquals("x", this.mode.getValue());
    }
}
