package app.binding;

/**
 * A cell editor that needs the row's view before it edits.
 */
interface EditorListener {
    ItemContext getContext();

    void setContext(ItemContext context);
}
