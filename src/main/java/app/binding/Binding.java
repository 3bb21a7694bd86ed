package app.binding;

import java.util.Map;

/**
 * One rule between options, applied to the views of each item the model holds. init hands over
 * the item's views by Context, attach is called per view, update applies the rule.
 */
abstract class Binding {
    Map views;

    void init(Item item, Map viewsByContext) {
        this.views = viewsByContext;
    }

    abstract void attach(ItemContext view);

    abstract void update();
}
