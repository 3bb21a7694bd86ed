package app.binding;

import java.util.Collections;

/**
 * Holds while the watched value equals the given one and, when editable is set, the watched view
 * is enabled.
 */
class ValueCondition extends CollectionCondition {
    ValueCondition(BindingGroup group, boolean editable, Context context, Object value) {
        super(group, editable, context, Collections.singleton(value));
    }
}
