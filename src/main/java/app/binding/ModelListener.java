package app.binding;

/**
 * Gives each item newly attached to the model every binding of the group.
 */
class ModelListener implements Listener {
    private final BindingGroup group;

    ModelListener(BindingGroup group) {
        this.group = group;
    }

    public void itemAdded(ChangeEvent e) {
        this.group.updateAll(e.getItem());
    }

    public void itemRemoved(ChangeEvent e) {
    }
}
