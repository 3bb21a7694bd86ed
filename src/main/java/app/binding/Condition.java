package app.binding;

/**
 * A test on the view of one watched option. The public form wraps one of the parts.
 */
public class Condition {
    private final Condition part;
    private final Context context;

    Condition(Context context) {
        this.part = null;
        this.context = context;
    }

    public Condition(Condition part) {
        this.part = part;
        this.context = part.context;
    }

    Context getContext() {
        return this.context;
    }

    boolean test(ItemContext view) {
        return this.part.test(view);
    }
}
