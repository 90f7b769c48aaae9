package oracle.apps.fnd.common;

import javax.servlet.http.HttpServletRequest;
import oracle.apps.fnd.security.Utils;

/**
 * URL and request helpers of the web tier: URLs the library sends the browser to are signed with
 * the session's MAC (parameter Const.MAC_PARAMETER), so that the page that receives them can check
 * they were made by the server.
 */
public class URLTools
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: URLTools.java $", URLTools.class);

  /**
   * Only static helpers; no instances are made.
   */
  private URLTools()
  {
  }

  /** The error page URL, signed when the context has a session MAC. */
  public static String generateSecureErrUrl(String url, WebAppsContext ctx)
  {
    return sign(url, ctx);
  }

  /** The forms launch URL, signed when the context has a session MAC. */
  public static String generateSecureFormsUrl(String url, WebAppsContext ctx)
  {
    return sign(url, ctx);
  }

  private static String sign(String url, WebAppsContext ctx)
  {
    // Without a context, the URL is returned unsigned.
    return ctx == null ? url : Utils.processOutgoingURL(url, ctx.getSessionMAC());
  }

  /** Keeps a value on the request for the rest of its processing. */
  public static void setRequestAttribute(HttpServletRequest request, String name, Object value)
  {
    // A null request or a null name does nothing.
    if (request != null && name != null)
      request.setAttribute(name, value);
  }
}
