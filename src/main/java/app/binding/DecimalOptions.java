package app.binding;

/**
 * Context attributes of a decimal option: Locale, Double bounds and a Boolean grouping flag.
 */
public final class DecimalOptions {
    public static final String LOCALE = "DoubleOptionItem.locale";
    public static final String MINIMUM = "DoubleOptionItem.minimum";
    public static final String MAXIMUM = "DoubleOptionItem.maximum";
    public static final String GROUPING_USED = "DoubleOptionItem.groupingUsed";
}
