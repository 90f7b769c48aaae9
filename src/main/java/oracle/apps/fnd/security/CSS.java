package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Cross-site scripting filter: text is made safe to write into a page.
 */
public class CSS
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: CSS.java $", CSS.class);

  private CSS()
  {
  }

  public static String process(String text)
  {
    // Filtering here is HTML encoding only; HTMLUtil.HTMLEncode decides what is escaped.
    return HTMLUtil.HTMLEncode(text);
  }
}
