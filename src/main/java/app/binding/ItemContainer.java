package app.binding;

import java.util.Iterator;

/**
 * An Item holding child Items.
 */
public interface ItemContainer extends Item {
    Iterator childIterator();

    int getChildCount();

    // Other names callers use for the children.
    default Iterator iterator() {
        return childIterator();
    }

    default int childCount() {
        return getChildCount();
    }
}
