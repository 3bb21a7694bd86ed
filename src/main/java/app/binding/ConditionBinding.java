/*
 * Applies a Condition to the view of one watched option. The result either sets the enabled state
 * of the target's view, and of the target option itself under autoCommit, or goes as a Boolean to
 * an adapter instead. attach listens on the watched view, and update re-applies the condition to
 * the views last set by init.
 */
package app.binding;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Map;

/**
 * Enables the target while the condition holds, or hands the state to an adapter.
 */
class ConditionBinding extends Binding {
    private final Condition condition;
    private final boolean autoCommit;
    private final Context target;
    private final ValueAdapter adapter;

    /**
     * Target and adapter are exclusive: each constructor sets one and leaves the other null.
     */
    ConditionBinding(Condition condition, boolean autoCommit, Context target) {
        this(condition, autoCommit, target, null);
    }

    ConditionBinding(Condition condition, boolean autoCommit, ValueAdapter adapter) {
        this(condition, autoCommit, null, adapter);
    }

    private ConditionBinding(Condition condition, boolean autoCommit, Context target, ValueAdapter adapter) {
        this.condition = condition;
        this.autoCommit = autoCommit;
        this.target = target;
        this.adapter = adapter;
    }

    /**
     * The listener keeps the views of the item it was attached for, since init is re-run per item.
     */
    public void attach(ItemContext view) {
        // Only the view of the watched option is hooked.
        if (view.getEditor() != this.condition.getContext()) {
            return;
        }
        final Map itemViews = this.views;
        // Listens to every property, not one name, so a change in enabled state also triggers a
        // new test.
        view.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                apply(itemViews);
            }
        });
        // Runs once at attach, so the target starts in the right state.
        apply(itemViews);
    }

    public void update() {
        apply(this.views);
    }

    private void apply(Map itemViews) {
        // Nothing happens until this item has a view of the watched option.
        ItemContext watched = (ItemContext) itemViews.get(this.condition.getContext());
        if (watched == null) {
            return;
        }
        boolean state = this.condition.test(watched);
        if (this.adapter != null) {
            // With an adapter, the target is never touched.
            this.adapter.adapt(BooleanUtil.valueOf(state));
            return;
        }
        ItemContext view = (ItemContext) itemViews.get(this.target);
        if (view != null) {
            // If the condition holds for the watched view, for example its value is in the allowed
            // set, the target's view is enabled.
            view.setEnabled(state);
        }
        if (this.autoCommit) {
            // Under autoCommit the option's own enabled state is set too, and Context.setEnabled
            // fires that change to every attached view.
            this.target.setEnabled(state);
        }
    }
}
