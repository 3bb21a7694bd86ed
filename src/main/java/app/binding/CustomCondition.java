/*
 * Condition that is met when its CustomCheck accepts the tested view's current value.
 */
package app.binding;

class CustomCondition extends Condition {
    private final CustomCheck check;

    CustomCondition(BindingGroup group, Context context, CustomCheck check) {
        super(context);
        this.check = check;
    }

    boolean test(ItemContext view) {
        return this.check.check(view.getValue());
    }
}
