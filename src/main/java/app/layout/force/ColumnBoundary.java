package app.layout.force;

import app.layout.table.Column;

/**
 * The boundary between two table columns, along y.
 */
final class ColumnBoundary extends TableBoundary {
    ColumnBoundary(LayoutNode node, int index, Column before, Column after, CoordinateBoundsAccess access) {
        super(node, index, true, before == null ? 0.0 : before.getTrailingInset(), after == null ? 0.0 : after.getLeadingInset());
    }
}
