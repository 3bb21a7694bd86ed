/*
 * The value is pushed in two cases: once in attach, when the attached view belongs to the target
 * context, and again on each update, which finds the target's view in the views map and skips when
 * there is none. No listener is registered.
 */
package app.binding;

/**
 * Sets the target's view to the value the source computes from the model.
 */
class SourceBinding extends Binding {
    private final ItemModel model;
    private final BindingSource source;
    private final Context target;

    SourceBinding(ItemModel model, BindingSource source, Context target) {
        this.model = model;
        this.source = source;
        this.target = target;
    }

    public void attach(ItemContext view) {
        if (view.getEditor() == this.target) {
            view.setValue(this.source.getValue(this.model));
        }
    }

    public void update() {
        ItemContext view = (ItemContext) this.views.get(this.target);
        if (view != null) {
            view.setValue(this.source.getValue(this.model));
        }
    }
}
