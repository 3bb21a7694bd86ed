package app.binding;

/**
 * Told when an ObservableRegistry gains or loses an item.
 */
interface Listener {
    void itemAdded(ChangeEvent e);

    void itemRemoved(ChangeEvent e);
}
