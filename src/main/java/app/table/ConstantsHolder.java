/*
 * Package-restricted constant holder with no state and only delegating constructors.
 */
package app.table;

public final class ConstantsHolder {
    private ConstantsHolder() {
    }

    ConstantsHolder(ConstantsOwner owner) {
        this();
    }
}
