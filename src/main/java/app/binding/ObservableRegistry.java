/*
 * Items are matched by identity, so each is held at most once and unregister removes the one
 * identical entry. Pruning happens only in getItems and forEachItem, and a reference removed by
 * pruning sends no itemRemoved event. Each notification carries a ChangeEvent built from the owner
 * given at construction and the item.
 */
package app.binding;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A registry that holds weak references to a set of items and notifies
 * registered listeners whenever items are added or removed. References that
 * have been garbage collected are pruned automatically the next time the
 * collection is inspected.
 */
class ObservableRegistry {
    private List refs;
    private Object owner;
    private List observers;

    public ObservableRegistry(Object owner) {
        this(owner, 0);
    }

    public ObservableRegistry(Object owner, int sizeHint) {
        this.refs = new ArrayList(sizeHint);
        this.observers = new ArrayList();
        this.owner = owner;
    }

    /**
     * Null returns at once. An item already held is returned with no event, and only a new item is
     * added and announced.
     */
    public Item register(Item item) {
        if (item == null) {
            return item;
        }
        for (Iterator it = this.refs.iterator(); it.hasNext();) {
            WeakReference ref = (WeakReference) it.next();
            if (item == ref.get()) {
                return item;
            }
        }
        this.refs.add(new WeakReference(item));
        notifyAdded(item);
        return item;
    }

    /**
     * Removes the identical entry and sends itemRemoved; an item not held is ignored.
     */
    public void unregister(Item item) {
        if (item == null) {
            return;
        }
        for (Iterator it = this.refs.iterator(); it.hasNext();) {
            WeakReference ref = (WeakReference) it.next();
            if (item == ref.get()) {
                it.remove();
                notifyRemoved(item);
                return;
            }
        }
    }

    /**
     * Returns a new list that the caller may change freely; cleared references met on the way are
     * dropped.
     */
    public List getItems() {
        List items = new ArrayList(this.refs.size());
        for (Iterator it = this.refs.iterator(); it.hasNext();) {
            WeakReference ref = (WeakReference) it.next();
            Object item = ref.get();
            if (item == null) {
                it.remove();
                continue;
            }
            items.add(item);
        }
        return items;
    }

    /**
     * An observer added twice is notified twice, and removeObserver drops one occurrence.
     */
    public void addObserver(Listener observer) {
        this.observers.add(observer);
    }

    public void removeObserver(Listener observer) {
        this.observers.remove(observer);
    }

    void forEachItem(Visitor visitor) {
        // Live items are gathered first, so a visitor may register or unregister items without
        // disturbing this loop.
        List liveItems = new ArrayList(this.refs.size());
        for (Iterator it = this.refs.iterator(); it.hasNext();) {
            WeakReference ref = (WeakReference) it.next();
            Item item = (Item) ref.get();
            if (item == null) {
                it.remove();
                continue;
            }
            liveItems.add(item);
        }
        int size = liveItems.size();
        for (int i = 0; i < size; i++) {
            visitor.visit((Item) liveItems.get(i));
        }
    }

    private void notifyAdded(Item item) {
        if (this.observers.isEmpty()) {
            return;
        }
        // Observers are copied to an array first, so a listener can add or remove observers during
        // its callback.
        Listener[] obs = new Listener[this.observers.size()];
        this.observers.toArray(obs);
        ChangeEvent event = new ChangeEvent(this.owner, item);
        for (int i = 0; i < obs.length; i++) {
            obs[i].itemAdded(event);
        }
    }

    private void notifyRemoved(Item item) {
        if (this.observers.isEmpty()) {
            return;
        }
        Listener[] obs = new Listener[this.observers.size()];
        this.observers.toArray(obs);
        ChangeEvent event = new ChangeEvent(this.owner, item);
        for (int i = 0; i < obs.length; i++) {
            obs[i].itemRemoved(event);
        }
    }
}
