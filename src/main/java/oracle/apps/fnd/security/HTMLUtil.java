package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;

/**
 * HTML output helpers: escaping text for a page, and telling whether a URL is safe to link or
 * redirect to.
 */
public class HTMLUtil
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: HTMLUtil.java $", HTMLUtil.class);

  private HTMLUtil()
  {
  }

  /** The text with the HTML special characters as character references. */
  public static String HTMLEncode(String text)
  {
    if (text == null)
      return null;
    // The extra 16 chars leave room for a few references before the builder has to grow.
    StringBuilder sb = new StringBuilder(text.length() + 16);
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * True when the URL may be used as a link or redirect: it has no markup characters and its
   * scheme, if any, is http or https.
   */
  public static boolean isSecureURL(String url)
  {
    if (url == null)
      return false;
    // Trimmed first, so leading or trailing spaces can neither hide the scheme nor fail the checks
    // below.
    String u = url.trim();
    for (int i = 0; i < u.length(); i++)
    {
      char c = u.charAt(i);
      // Control characters fail as well as markup, wherever they sit in the trimmed text.
      if (c == '<' || c == '>' || c == '"' || c == '\'' || Character.isISOControl(c))
        return false;
    }
    int colon = u.indexOf(':');
    int slash = u.indexOf('/');
    // No colon, or a '/' before the first colon, means no scheme: "a/b:c" is a path and passes.
    if (colon < 0 || (slash >= 0 && slash < colon))
      return true;
    String scheme = u.substring(0, colon).toLowerCase();
    return scheme.equals("http") || scheme.equals("https");
  }
}
