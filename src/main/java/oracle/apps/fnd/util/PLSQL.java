package oracle.apps.fnd.util;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Helpers for text placed into PL/SQL blocks.
 */
public final class PLSQL
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: PLSQL.java $", PLSQL.class);

  private PLSQL()
  {
  }

  /**
   * True when token is a plain PL/SQL identifier: a letter, then letters, digits, '_', '$' or
   * '#', at most 30 characters.
   */
  public static boolean isIdentifier(String token)
  {
    // Null, empty and names over 30 characters are refused.
    if (token == null || token.length() == 0 || token.length() > 30)
      return false;
    // A leading digit, '_', '$' or '#' is refused: "_x" is false.
    if (!Character.isLetter(token.charAt(0)))
      return false;
    for (int i = 1; i < token.length(); i++)
    {
      char c = token.charAt(i);
      if (!Character.isLetterOrDigit(c) && c != '_' && c != '$' && c != '#')
        return false;
    }
    return true;
  }

  /** The text with each single quote doubled, for a PL/SQL string literal. */
  public static String escapeQuotes(String text)
  {
    // "it's" becomes "it''s"; null stays null.
    return text == null ? null : text.replace("'", "''");
  }
}
