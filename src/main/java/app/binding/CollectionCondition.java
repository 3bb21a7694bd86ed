package app.binding;

import java.util.Collection;

/**
 * Holds while the watched value is one of the given values and, when editable is set, the watched
 * view is enabled.
 */
class CollectionCondition extends Condition {
    private final boolean editable;
    private final Collection values;

    CollectionCondition(BindingGroup group, boolean editable, Context context, Collection values) {
        super(context);
        this.editable = editable;
        this.values = values;
    }

    boolean test(ItemContext view) {
        return (!this.editable || view.isEnabled()) && this.values.contains(view.getValue());
    }
}
