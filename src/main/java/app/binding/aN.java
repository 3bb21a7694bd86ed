package app.binding;

/**
 * A row node of the option table: an entry for one option, or an expandable group.
 */
interface aN {
    boolean isGroup();

    /** For an entry: its option is enabled and the row is not read-only. */
    boolean isEditable();

    String getName();

    /** An entry answers from its option, a group from its Defaults. */
    Object getAttribute(String key);
}
