package app.binding;

import java.util.StringTokenizer;

/**
 * Splits tag text into names, values and the markup characters, which come back as tokens.
 */
class Tokenizer extends StringTokenizer {
    Tokenizer(String text) {
        super(text, "<>=\" \t\n\r\f", true);
    }
}
