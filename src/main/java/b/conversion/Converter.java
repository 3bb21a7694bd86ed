package b.conversion;

/**
 * Turns values into text and back. The type names the class of the value or of the text.
 */
public interface Converter {
    String format(Object value, Class type);

    Object parse(String text, Class type);
}
