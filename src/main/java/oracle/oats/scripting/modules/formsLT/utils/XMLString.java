package oracle.oats.scripting.modules.formsLT.utils;

/**
 * Escaping of text written into the recorder's XML.
 */
public class XMLString {

	/**
	 * Surrogates pass one char at a time, so a pair is copied as the supplementary character it
	 * encodes.
	 */
	private static boolean isValidXmlChar(char c) {
		return c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD)
				|| Character.isSurrogate(c);
	}

	/**
	 * Escapes text for an attribute value: the five markup characters as entities, characters
	 * that XML 1.0 does not allow as character references (e.g. {@code &#x0;}).
	 */
	public static String escape(String s) {
		if (s == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&apos;");
				break;
			default:
				// Tab, newline and carriage return are written as references, because a parser's
				// attribute-value normalisation would turn them into spaces.
				if (isValidXmlChar(c) && c != 0x9 && c != 0xA && c != 0xD) {
					sb.append(c);
				} else {
					// For example, char 0x1 becomes "&#x1;".
					sb.append("&#x").append(Integer.toHexString(c)).append(';');
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Makes XML text with characters that XML 1.0 does not allow parseable: such characters, and
	 * character references to them, become the plain text of the reference (e.g.
	 * {@code &amp;#x1;}).
	 */
	public static String escapeInvalidChar(String xml) {
		if (xml == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(xml.length() + 16);
		for (int i = 0; i < xml.length(); i++) {
			char c = xml.charAt(i);
			if (c == '&' && xml.startsWith("&#", i)) {
				int end = xml.indexOf(';', i);
				// indexOf gives -1 when no ';' follows, and the '&' is then handled as a plain
				// character.
				if (end > 0) {
					String ref = xml.substring(i + 2, end);
					try {
						int code = ref.startsWith("x") ? Integer.parseInt(ref.substring(1), 16) : Integer.parseInt(ref);
						// References above 0xFFFF are kept as written, because casting them to
						// char would wrap.
						if (code <= 0xFFFF && !isValidXmlChar((char) code)) {
							sb.append("&amp;#").append(ref).append(';');
							// This skips to the ';'. The loop's i++ then steps past it.
							i = end;
							continue;
						}
					} catch (NumberFormatException e) {
						// not a character reference: keep as is
					}
				}
			}
			if (isValidXmlChar(c)) {
				sb.append(c);
			} else {
				// A raw 0x1 becomes "&amp;#x1;", which a parser reads as the text "&#x1;".
				sb.append("&amp;#x").append(Integer.toHexString(c)).append(';');
			}
		}
		return sb.toString();
	}
}
