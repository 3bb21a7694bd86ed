package app.binding;

import java.util.Map;

/**
 * One rule between options, applied to the views of each item the model holds. init hands over
 * the item's views by Context, attach is called per view, update applies the rule.
 */
interface Binding {
    void init(Item item, Map viewsByContext);

    void attach(ItemContext view);

    void update();
}
