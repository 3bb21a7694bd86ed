/*
 * Only the view of the condition's context is handled. attach registers a value listener on it and
 * applies at once, and update reapplies through the views map. apply tests the condition against
 * that view and, when it holds, overwrites the view's value with the result the source computes
 * from the model.
 */
package app.binding;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * While the condition holds, its watched view takes the value the source computes from the model.
 */
class SourceConditionBinding extends Binding {
    private final ItemModel model;
    private final BindingSource source;
    private final Condition condition;

    SourceConditionBinding(ItemModel model, BindingSource source, Condition condition) {
        this.model = model;
        this.source = source;
        this.condition = condition;
    }

    public void attach(final ItemContext view) {
        if (view.getEditor() != this.condition.getContext()) {
            return;
        }
        // Every value change of the watched view re-tests the condition, so the source value is
        // imposed again whenever an edit leaves the condition true.
        view.addPropertyChangeListener(ItemEditorBase.valueProperty, new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                apply(view);
            }
        });
        apply(view);
    }

    public void update() {
        ItemContext view = (ItemContext) this.views.get(this.condition.getContext());
        if (view != null) {
            apply(view);
        }
    }

    private void apply(ItemContext view) {
        if (this.condition.test(view)) {
            view.setValue(this.source.getValue(this.model));
        }
    }
}
