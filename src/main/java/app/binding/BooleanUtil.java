package app.binding;

final class BooleanUtil {
    private BooleanUtil() {
    }

    /**
     * A String is parsed, null stays null, anything else must already be a Boolean.
     */
    static Boolean coerce(Object value) {
        if (value instanceof String) {
            return Boolean.valueOf((String) value);
        }
        return (Boolean) value;
    }

    static boolean toBoolean(Object value) {
        return Boolean.TRUE.equals(coerce(value));
    }

    static Boolean valueOf(boolean b) {
        return b ? Boolean.TRUE : Boolean.FALSE;
    }

    static Boolean fromBoolean(boolean b) {
        return valueOf(b);
    }

    static boolean differs(Object a, Object b) {
        return a == null ? b != null : !a.equals(b);
    }
}
