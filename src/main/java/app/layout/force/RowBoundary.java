package app.layout.force;

import app.layout.table.Row;

/**
 * The boundary between two table rows, along x.
 */
final class RowBoundary extends TableBoundary {
    RowBoundary(LayoutNode node, int index, Row before, Row after, CoordinateBoundsAccess access) {
        super(node, index, false, before == null ? 0.0 : before.getTrailingInset(), after == null ? 0.0 : after.getLeadingInset());
    }
}
