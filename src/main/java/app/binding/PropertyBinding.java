/*
 * Keeps one property of a target option's view in step with a source option's view. attach hooks a
 * listener onto the source view only, and each change there runs copy, as does update when
 * initialize is set. copy looks both views up in the shared views map by their contexts and passes
 * the value through read and write. read and write pick the accessor by comparing the property key
 * with the enabled and valueUndefined keys; any other key means the value itself.
 */
package app.binding;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Map;

/**
 * Copies one property ("value", "enabled" or "valueUndefined") from the view of one option to the
 * view of another whenever it changes there.
 */
class PropertyBinding extends Binding {
    private final Object property;
    private final Context from;
    private final Context to;
    /**
     * When false, neither attach nor update copies anything; only later changes of the source
     * property reach the target.
     */
    private final boolean initialize;

    PropertyBinding(Object property, Context from, Context to, boolean initialize) {
        this.property = property;
        this.from = from;
        this.to = to;
        this.initialize = initialize;
    }

    public void attach(ItemContext view) {
        if (view.getEditor() != this.from) {
            return;
        }
        // The listener keeps the map that views refers to at attach time, not any map assigned
        // later.
        final Map itemViews = this.views;
        view.addPropertyChangeListener(String.valueOf(this.property), new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                copy(itemViews);
            }
        });
        update();
    }

    /**
     * Copies the current state only when the binding was made to initialize.
     */
    public void update() {
        if (this.initialize) {
            copy(this.views);
        }
    }

    private void copy(Map itemViews) {
        ItemContext source = (ItemContext) itemViews.get(this.from);
        ItemContext target = (ItemContext) itemViews.get(this.to);
        // If either context has no view in the map yet, the copy is skipped without error.
        if (source != null && target != null) {
            write(target, this.property, read(source, this.property));
        }
    }

    /**
     * Flags come back boxed as Boolean through BooleanUtil, so all three properties travel as one
     * Object.
     */
    static Object read(ItemContext view, Object property) {
        if (ItemEditorBase.enabledProperty.equals(property)) {
            return BooleanUtil.valueOf(view.isEnabled());
        }
        if (ItemEditorBase.valueUndefinedProperty.equals(property)) {
            return BooleanUtil.valueOf(view.isValueUndefined());
        }
        return view.getValue();
    }

    /**
     * Target is a view or a Context; both have the three setters.
     */
    static void write(Object target, Object property, Object value) {
        if (ItemEditorBase.enabledProperty.equals(property)) {
            if (target instanceof Context) {
                ((Context) target).setEnabled(BooleanUtil.toBoolean(value));
            } else {
                ((ItemContext) target).setEnabled(BooleanUtil.toBoolean(value));
            }
        } else if (ItemEditorBase.valueUndefinedProperty.equals(property)) {
            if (target instanceof Context) {
                ((Context) target).setValueUndefined(BooleanUtil.toBoolean(value));
            } else {
                ((ItemContext) target).setValueUndefined(BooleanUtil.toBoolean(value));
            }
        } else if (target instanceof Context) {
            ((Context) target).setValue(value);
        } else {
            ((ItemContext) target).setValue(value);
        }
    }
}
