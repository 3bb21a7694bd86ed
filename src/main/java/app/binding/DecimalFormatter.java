package app.binding;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParsePosition;
import java.util.Locale;

/**
 * Decimal format of the locale (the default one for null), grouping off. Parses to Double.
 */
class DecimalFormatter extends DecimalFormat {
    DecimalFormatter(Locale locale) {
        super("#,##0.0##", DecimalFormatSymbols.getInstance(locale != null ? locale : Locale.getDefault()));
        this.setMaximumFractionDigits(340);
        this.setGroupingUsed(false);
    }

    public Number parse(String text, ParsePosition pos) {
        Number n = super.parse(text, pos);
        return n != null ? Double.valueOf(n.doubleValue()) : null;
    }
}
