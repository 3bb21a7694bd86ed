package app.table;

import app.graph.ListCursor;

/**
 * A cursor over the selected bends.
 */
public class BendSelection extends ListCursor {
    BendSelection(Object[] bends) {
        super(bends);
    }

    public Bend current() {
        return (Bend) super.current();
    }
}
