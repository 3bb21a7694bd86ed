package app.binding;

import java.text.DecimalFormat;
import java.text.ParsePosition;

/**
 * Integer format, grouping off. Parses to Integer; a number beyond int stays a Long or Double, so
 * the range check refuses it.
 */
class IntegerFormatter extends DecimalFormat {
    IntegerFormatter() {
        super("#,##0");
        this.setGroupingUsed(false);
        this.setParseIntegerOnly(true);
    }

    public Number parse(String text, ParsePosition pos) {
        Number n = super.parse(text, pos);
        return n instanceof Long && n.longValue() == n.intValue() ? Integer.valueOf(n.intValue()) : n;
    }
}
