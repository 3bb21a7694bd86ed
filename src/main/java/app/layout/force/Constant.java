/*
 * Decay function that gives weight 1 at every input, treats no input as out of range, and is named
 * "Constant".
 */
package app.layout.force;

import app.table.KeyedTable;

class Constant implements DecayFunction {
    private static final long nameKey = KeyedTable.create(-6589833068084940462L, 5948154700069509836L, null).update(6632590674640L);

    Constant() {
    }

    @Override
    public double apply(double d) {
        return 1.0;
    }

    @Override
    public boolean isOutOfRange(double d) {
        // Because this always returns false, apply never needs a cut-off branch.
        return false;
    }

    @Override
    public String getName() {
        long key = nameKey ^ 0x59C3A3C38BE1L;
        return "Constant";
    }
}
