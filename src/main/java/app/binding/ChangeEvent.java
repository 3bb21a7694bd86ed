/*
 * An event carrying a source and the Item it concerns, which getItem returns.
 */
package app.binding;

import java.util.EventObject;

class ChangeEvent extends EventObject {
    private final Item item;

    ChangeEvent(Object source, Item item) {
        super(source);
        this.item = item;
    }

    Item getItem() {
        return this.item;
    }
}
