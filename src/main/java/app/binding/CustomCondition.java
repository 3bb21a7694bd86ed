package app.binding;

class CustomCondition extends Condition {
    private final BindingGroup group;
    private final Context context;
    private final CustomCheck check;

    CustomCondition(BindingGroup group, Context context, CustomCheck check) {
        this.group = group;
        this.context = context;
        this.check = check;
    }

    Context getContext() {
        return this.context;
    }

    boolean test(ItemContext view) {
        return this.check.check(view.getValue());
    }
}
