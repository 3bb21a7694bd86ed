/*
 * Decay function that returns positive inputs unchanged and 0 otherwise, named "Linear".
 */
package app.layout.force;

import app.table.KeyedTable;

class Linear implements DecayFunction {
    private static final long nameKey = KeyedTable.create(7073799795868835538L, 9153895515477890868L, null).update(33467602537769L);

    Linear() {
    }

    @Override
    public double apply(double d) {
        if (this.isOutOfRange(d)) {
            return 0.0;
        }
        return d;
    }

    @Override
    public boolean isOutOfRange(double d) {
        // Zero counts as out of range, so apply(0) and apply(-3) both return 0, while apply(0.4)
        // returns 0.4.
        return d <= 0.0;
    }

    @Override
    public String getName() {
        long key = nameKey ^ 0x10CB2EE570C2L;
        return "Linear";
    }
}
