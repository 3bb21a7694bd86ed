package app.binding;

/**
 * Holds while the watched value equals the given one and, when editable is set, the watched view
 * is enabled.
 */
class ValueCondition extends Condition {
    private final BindingGroup group;
    private final boolean editable;
    private final Context context;
    private final Object value;

    ValueCondition(BindingGroup group, boolean editable, Context context, Object value) {
        this.group = group;
        this.editable = editable;
        this.context = context;
        this.value = value;
    }

    Context getContext() {
        return this.context;
    }

    boolean test(ItemContext view) {
        return (!this.editable || view.isEnabled()) && !BooleanUtil.differs(view.getValue(), this.value);
    }
}
