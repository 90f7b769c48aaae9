/* Stand-in for an i18n library's mapper from database language/territory and character set names
 * to Java ones (outside code, not available here). Covers the names the form client meets; an
 * unknown name maps by its plain spelling. */
package oracle.i18n.util;

import java.util.Locale;

public class LocaleMapper {
  private static final String[][] _LANG = {
    { "AMERICAN", "en" }, { "ENGLISH", "en" }, { "GERMAN", "de" }, { "FRENCH", "fr" },
    { "SPANISH", "es" }, { "ITALIAN", "it" }, { "JAPANESE", "ja" }, { "ARABIC", "ar" },
    { "HEBREW", "iw" }, { "DUTCH", "nl" }, { "PORTUGUESE", "pt" }, { "GREEK", "el" }
  };
  private static final String[][] _TERR = {
    { "AMERICA", "US" }, { "UNITED KINGDOM", "GB" }, { "GERMANY", "DE" }, { "FRANCE", "FR" },
    { "SPAIN", "ES" }, { "ITALY", "IT" }, { "JAPAN", "JP" }, { "EGYPT", "EG" }, { "ISRAEL", "IL" },
    { "THE NETHERLANDS", "NL" }, { "PORTUGAL", "PT" }, { "GREECE", "GR" }
  };
  private static final String[][] _CHARSET = {
    { "UTF8", "UTF-8" }, { "AL32UTF8", "UTF-8" }, { "WE8ISO8859P1", "ISO-8859-1" },
    { "WE8MSWIN1252", "windows-1252" }, { "US7ASCII", "US-ASCII" }, { "JA16SJIS", "Shift_JIS" }
  };

  private static String find(String[][] table, String key) {
    for (int i = 0; i < table.length; i++)
      if (table[i][0].equalsIgnoreCase(key))
        return table[i][1];
    return null;
  }

  public static Locale getJavaLocale(String language, String territory) {
    String l = find(_LANG, language);
    String t = find(_TERR, territory);
    return new Locale(l != null ? l : language.toLowerCase(), t != null ? t : "");
  }

  /** The Java charset name for a database character set name (kind 1 = IANA/Java name). */
  public static String getJavaCharacterSet(int kind, String oraCharset) {
    String c = find(_CHARSET, oraCharset);
    return c != null ? c : oraCharset;
  }
}
