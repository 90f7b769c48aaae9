package oracle.apps.fnd.util;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Tells the client's operating system and browser from the request's
 * User-Agent header.  Each browser test excludes the browsers whose agent
 * strings contain its name (Edge and Chrome both say "Chrome" and "Safari").
 * A null request or a request without the header matches nothing.
 */
public class BrowserDetector
{
  public static final String RCS_ID = "$Header: BrowserDetector.java $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

  private final String mAgent;

  public BrowserDetector(HttpServletRequest request)
  {
    String agent = (request == null) ? null : request.getHeader("User-Agent");
    mAgent = (agent == null) ? "" : agent;
  }

  private boolean has(String s)
  {
    // Case-sensitive substring test.
    return mAgent.indexOf(s) >= 0;
  }

  public boolean isWindows() { return has("Windows"); }
  public boolean isMac() { return has("Macintosh"); }
  public boolean isAndroid() { return has("Android"); }
  public boolean isIOS() { return has("iPhone") || has("iPad") || has("iPod"); }
  /**
   * "Trident/" covers agents that do not say "MSIE".
   */
  public boolean isIE() { return has("MSIE") || has("Trident/"); }
  public boolean isEdge() { return has("Edg/") || has("Edge/"); }
  public boolean isFirefox() { return has("Firefox/"); }
  /**
   * Edge agents also carry "Chrome/".
   */
  public boolean isChrome() { return (has("Chrome/") || has("CriOS/")) && !isEdge(); }
  /**
   * Chrome and Edge agents also carry "Safari/".
   */
  public boolean isSafari() { return has("Safari/") && !isChrome() && !isEdge(); }
}
