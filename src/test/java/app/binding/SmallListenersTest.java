/*
 * Each test checks one small listener class by calling its listener method directly with hand-made
 * events, without Swing event dispatch. Editor is a local stub that implements both RendererEditor
 * and PropertyModel; it records the last renderer it is given and answers hasEditor from its
 * present field.
 */
package app.binding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.ListCellRenderer;

import org.junit.Test;

public class SmallListenersTest {
    @Test
    public void enabledBindingFollowsTheEvent() {
        JButton button = new JButton();
        EnabledBinding binding = new EnabledBinding(button);
        // The button follows the event's new value, false and then true.
        binding.propertyChange(new PropertyChangeEvent(this, "enabled", Boolean.TRUE, Boolean.FALSE));
        assertFalse(button.isEnabled());
        binding.propertyChange(new PropertyChangeEvent(this, "enabled", Boolean.FALSE, Boolean.TRUE));
        assertTrue(button.isEnabled());
    }

    @Test
    public void focusHandlerForwardsOnlyFocusLoss() {
        final FocusEvent[] lost = new FocusEvent[1];
        FocusHandler handler = new FocusHandler(new FocusOwner() {
            void focusLost(FocusEvent e) {
                lost[0] = e;
            }
        });
        JButton source = new JButton();
        // focusGained must not reach the owner. focusLost must be passed on with the very same
        // event object.
        handler.focusGained(new FocusEvent(source, FocusEvent.FOCUS_GAINED));
        assertNull(lost[0]);
        FocusEvent e = new FocusEvent(source, FocusEvent.FOCUS_LOST);
        handler.focusLost(e);
        assertSame(e, lost[0]);
    }

    static class Editor implements RendererEditor, PropertyModel {
        /**
         * renderer stays null until the handler passes one on, and present decides what hasEditor
         * returns.
         */
        ListCellRenderer renderer;
        boolean present = true;

        public void setRenderer(ListCellRenderer renderer) {
            this.renderer = renderer;
        }

        public boolean hasEditor() {
            return this.present;
        }

        public Object getEditor() {
            return this;
        }
    }

    @Test
    public void listRendererHandlerPassesRenderersOfItsKey() {
        Editor editor = new Editor();
        ListRendererHandler handler = new ListRendererHandler(editor);
        ListCellRenderer renderer = new DefaultListCellRenderer();
        // An event for another property name is ignored, so renderer stays null.
        handler.propertyChange(new PropertyChangeEvent(this, "other", null, renderer));
        assertNull(editor.renderer);
        handler.propertyChange(new PropertyChangeEvent(this, Attributes.LIST_CELL_RENDERER, null, renderer));
        assertSame(renderer, editor.renderer);
        // A new value that is not a ListCellRenderer, here a String, leaves the stored renderer as
        // it was.
        handler.propertyChange(new PropertyChangeEvent(this, Attributes.LIST_CELL_RENDERER, renderer, "text"));
        assertSame(renderer, editor.renderer);
        // With hasEditor false, even a renderer-typed value is not passed on.
        editor.present = false;
        handler.propertyChange(new PropertyChangeEvent(this, Attributes.LIST_CELL_RENDERER, renderer, new DefaultListCellRenderer()));
        assertSame(renderer, editor.renderer);
    }
}
