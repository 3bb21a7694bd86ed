/*
 * These tests cover TagScanner's three lookups over a Tokenizer: the attributes of a named tag,
 * the name and attributes of the first tag, and the text read before a named tag. Quoted values
 * are kept with their spaces, and an unquoted value stops attribute reading. A Tokenizer is used
 * up as it is read, so one instance can serve two lookups one after the other.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Properties;

import org.junit.Test;

public class TagScannerTest {
    @Test
    public void findsTheNamedTagsProperties() {
        // The b tag is passed over because its name does not match. Spaces around = are allowed,
        // and only img's two attributes are returned.
        Tokenizer tokens = new Tokenizer("text <b x=\"1\"> <img src=\"a b.png\" alt = \"x\"> rest");
        Properties props = TagScanner.findTagProperties(tokens, "img");
        assertEquals("a b.png", props.getProperty("src"));
        assertEquals("x", props.getProperty("alt"));
        assertEquals(2, props.size());
        assertNull(TagScanner.findTagProperties(new Tokenizer("<a> <c>"), "b"));
    }

    @Test
    public void findsTheFirstTag() {
        Properties props = new Properties();
        // lang has no value and is not stored, so id is the only property.
        assertEquals("p", TagScanner.findFirstTag(new Tokenizer("before <p id=\"7\" lang>after"), props));
        assertEquals("7", props.getProperty("id"));
        assertEquals(1, props.size());
        assertNull(TagScanner.findFirstTag(new Tokenizer("no tag here"), props));
        // A trailing "<" with no tag name after it gives null.
        assertNull(TagScanner.findFirstTag(new Tokenizer("ends in <"), props));
    }

    @Test
    public void collectsTheTextBeforeATag() {
        assertEquals("Hello world", TagScanner.findTagText(new Tokenizer("Hello world<b>"), "b"));
        // The expected text keeps everything of the inner tags except their "<" characters, so "a
        // <i>x</i> " comes back as "a i>x/i> ".
        assertEquals("a i>x/i> ", TagScanner.findTagText(new Tokenizer("a <i>x</i> <b k=\"v\">"), "b"));
        assertNull(TagScanner.findTagText(new Tokenizer("Hello <i>"), "b"));
        // The tag's attributes end at its ">", so the next tag is still there to be read.
        Tokenizer tokens = new Tokenizer("x <b k=\"v\"> <i s=\"1\">");
        assertEquals("x ", TagScanner.findTagText(tokens, "b"));
        assertEquals("1", TagScanner.findTagProperties(tokens, "i").getProperty("s"));
    }

    @Test
    public void anUnquotedValueEndsTheReading() {
        // x=1 is unquoted, so no attribute is stored at all. In the p tag, id is kept and the
        // unquoted width ends the reading.
        assertEquals(0, TagScanner.findTagProperties(new Tokenizer("<a x=1>"), "a").size());
        Properties props = TagScanner.findTagProperties(new Tokenizer("<p id=\"7\" width=10>"), "p");
        assertEquals("7", props.getProperty("id"));
        assertEquals(1, props.size());
        assertEquals("x ", TagScanner.findTagText(new Tokenizer("x <b k=\"v\" j=w>"), "b"));
    }

    @Test
    public void aTagIsFoundOnlyAfterABracket() {
        // A bare word equal to the name counts as a tag only when it follows "<".
        assertNull(TagScanner.findTagProperties(new Tokenizer("<a> img"), "img"));
        assertNull(TagScanner.findTagText(new Tokenizer("Hello b"), "b"));
    }
}
