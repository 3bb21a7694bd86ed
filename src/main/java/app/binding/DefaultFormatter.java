package app.binding;

import java.text.Format;
import java.text.ParsePosition;

import b.conversion.Converter;

/**
 * Converter over a java.text.Format. Without a format, values show by toString and text parses to
 * itself.
 */
class DefaultFormatter implements Converter {
    private final Format format;

    DefaultFormatter(Format format) {
        this.format = format;
    }

    public String format(Object value, Class type) {
        if (value == null) {
            return "";
        }
        return this.format != null ? this.format.format(value) : value.toString();
    }

    /**
     * The whole text must parse; "12x" is refused with an IllegalArgumentException.
     */
    public Object parse(String text, Class type) {
        if (this.format == null) {
            return text;
        }
        String trimmed = text.trim();
        ParsePosition pos = new ParsePosition(0);
        Object value = this.format.parseObject(trimmed, pos);
        if (value == null || pos.getIndex() != trimmed.length()) {
            throw new IllegalArgumentException("Unparseable: " + text);
        }
        return value;
    }
}
