package app.binding;

import app.common.Log;
import app.table.KeyedTable;

import java.util.Properties;

/**
 * Scans a token stream for tags of the form "<" name, then name = "value" pairs, ending at ">".
 */
class TagScanner {
	private static int logLevel = 5;
	private static final long tagKey = KeyedTable
			.create(-5640591586071868816L, 48428070575466313L, null)
			.update(181257869659695L);

	public static Properties findTagProperties(final Tokenizer tokenizer,
			String tagName) {
		final long k = tagKey ^ 0x169f35de8802L;
		Log.log(logLevel, "Search tag.. " + tagName);
		String token = "";
		// Each pass skips to the next "<" and takes the token after it as the candidate tag name.
		// It stops on a match or when the tokens run out.
		while (tokenizer.hasMoreTokens() && !token.equals(tagName)) {
			Log.log(logLevel, "Search <.. ");
			while (tokenizer.hasMoreTokens() && !token.equals("<")) {
				try {
					token = tokenizer.nextToken();
				} catch (Exception e) {
					// a failed read leaves the token unchanged
				}
			}
			try {
				token = tokenizer.nextToken();
			} catch (Exception e) {
				// no "<" was left, so the last word read is no tag name
				token = "";
			}
		}

		// Running out of tokens without a match gives null, not empty properties.
		if (!token.equals(tagName)) {
			Log.log(logLevel, "Tag not found !");
			return null;
		}
		Log.log(logLevel, "Tag found, search key value pairs.. " + tagName);

		if (!token.equals(tagName))
			return null;

		Properties attributes = new Properties();
		readAttributes(tokenizer, attributes);

		return attributes;
	}

	/**
	 * Works like findTagProperties, but also gathers every skipped token except "<" markers and
	 * the matched name. That text is returned, and null is returned if the tag never appears.
	 */
	public static String findTagText(final Tokenizer tokenizer, String tagName) {
		final long k = tagKey ^ 0x60bbcdc72e01L;
		StringBuffer buff = new StringBuffer();
		Log.log(logLevel, "Search tag.. " + tagName);
		String token = "";
		while (tokenizer.hasMoreTokens() && !token.equals(tagName)) {
			Log.log(logLevel, "Search <.. ");
			while (tokenizer.hasMoreTokens() && !token.equals("<")) {
				try {
					token = tokenizer.nextToken();
				} catch (Exception e) {
					// a failed read leaves the token unchanged
				}
				if (!token.equals("<"))
					buff.append(token);
			}
			try {
				token = tokenizer.nextToken();
			} catch (Exception e) {
				// no "<" was left, so the last word read is no tag name
				token = "";
			}
			if (!token.equals(tagName))
				buff.append(token);
		}

		if (!token.equals(tagName)) {
			Log.log(logLevel, "Tag not found !");
			return null;
		}
		Log.log(logLevel, "Tag found, search key value pairs.. " + tagName);

		if (!token.equals(tagName))
			return buff.toString();

		readAttributes(tokenizer, new Properties());

		return buff.toString();
	}

	public static String findFirstTag(final Tokenizer tokenizer,
			Properties props) {
		String tagName = "";
		Log.log(logLevel, "Search tag.. ");
		String token = "";
		Log.log(logLevel, "Search <.. ");
		// ignore tokens till reaching '<'
		while (tokenizer.hasMoreTokens() && !token.equals("<")) {
			try {
				token = tokenizer.nextToken();
			} catch (Exception e) {
				// a failed read leaves the token unchanged
			}
		}
		// Checked after the skip, so a "<" that is the last token also yields null.
		if (!tokenizer.hasMoreTokens()) {
			// no more tokens
			return null;
		}
		// found the token
		try {
			// If this read fails the name stays empty, yet attributes are still read. Entries
			// already in props stay unless a name repeats.
			tagName = tokenizer.nextToken();
		} catch (Exception e) {
			// a failed read leaves the tag name empty
		}
		Log.log(logLevel, "Tag " + tagName + " found, search key value pairs.. "
				+ tagName);
		readAttributes(tokenizer, props);
		return tagName;
	}

	/**
	 * Reads name = "value" pairs until ">", an unquoted value or the end of the tokens. The first
	 * non-whitespace token is the name; tokens between it and "=" are dropped.
	 */
	private static void readAttributes(final Tokenizer tokenizer,
			Properties attributesContainer) {
		String associatedTokenName = "";
		while (tokenizer.hasMoreTokens()) {
			// Seeding with "\n" forces at least one read through the whitespace loop.
			String token = "\n";
			while (tokenizer.hasMoreTokens()
					&& (token.equals("\t") || token.equals("\n")
							|| token.equals("\r") || token.equals(" ") || token
							.equals("\f"))) {
				// ignore all formatting characters.
				try {
					token = tokenizer.nextToken();
					Log.log(logLevel, "Examin token " + token);
				} catch (Exception e) {
					// a failed read leaves the token unchanged
				}
			}

			if (token.equals(">")) {
				break;
			}

			associatedTokenName = token;
			Log.log(logLevel, "Found name: " + associatedTokenName);
			if (!tokenizer.hasMoreTokens())
				break;
			// ignore all tokens till reach symbol '=' .
			while (tokenizer.hasMoreTokens() && !token.equals("=")
					&& !token.equals(">")) {
				try {
					token = tokenizer.nextToken();
				} catch (Exception e) {
					// a failed read leaves the token unchanged
				}
			}

			// A ">" before "=" closes the tag, and the pending name gets no entry.
			if (token.equals(">")) {
				break;
			}
			String value = readValue(tokenizer);
			// An unquoted value ends the reading; the pairs read before it stay.
			if (value == null) {
				break;
			}
			attributesContainer.setProperty(associatedTokenName, value);
		}
	}

	/**
	 * Joins the tokens between the next two '"' tokens; for example, ", a, " ", b, " gives "a b".
	 * It gives null if ">" comes before the opening quote, and the partial value if the tokens run
	 * out.
	 */
	private static String readValue(final Tokenizer tokenizer) {
		String token = "";
		String value = "";
		// ignore tokens till reaching '"'
		while (tokenizer.hasMoreTokens() && !token.equals("\"")) {
			try {
				token = tokenizer.nextToken();
				if (token.equals(">")) {
					return null;
				}
			} catch (Exception e) {
				// a failed read leaves the token unchanged
			}
		}

		// The reset keeps the opening quote from ending the collecting loop at once.
		token = "";
		// keep collecting tokens until reaching '"'
		while (tokenizer.hasMoreTokens() && !token.equals("\"")) {
			try {
				token = tokenizer.nextToken();
				if (!token.equals("\"")) {
					value += token;
				}
			} catch (Exception e) {
				// a failed read leaves the token unchanged
			}
		}
		return value;
	}
}
