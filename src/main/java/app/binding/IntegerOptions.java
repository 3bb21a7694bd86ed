package app.binding;

/**
 * Context attributes of an integer option: Integer bounds and a Boolean grouping flag.
 */
public final class IntegerOptions {
    public static final String MINIMUM = "IntOptionItem.minimum";
    public static final String MAXIMUM = "IntOptionItem.maximum";
    public static final String GROUPING_USED = "IntOptionItem.groupingUsed";
}
