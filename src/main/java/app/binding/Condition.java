package app.binding;

/**
 * A test on the view of one watched option. The public form wraps one of the parts.
 */
public class Condition {
    private final Condition part;

    protected Condition() {
        this.part = null;
    }

    public Condition(Condition part) {
        this.part = part;
    }

    Context getContext() {
        return this.part.getContext();
    }

    boolean test(ItemContext view) {
        return this.part.test(view);
    }
}
