package app.binding;

import java.util.Collection;

/**
 * Holds while the watched value is one of the given values and, when editable is set, the watched
 * view is enabled.
 */
class CollectionCondition extends Condition {
    private final BindingGroup group;
    private final boolean editable;
    private final Context context;
    private final Collection values;

    CollectionCondition(BindingGroup group, boolean editable, Context context, Collection values) {
        this.group = group;
        this.editable = editable;
        this.context = context;
        this.values = values;
    }

    Context getContext() {
        return this.context;
    }

    boolean test(ItemContext view) {
        return (!this.editable || view.isEnabled()) && this.values.contains(view.getValue());
    }
}
