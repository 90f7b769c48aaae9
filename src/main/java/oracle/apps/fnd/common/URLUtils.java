package oracle.apps.fnd.common;

/**
 * The URLs of the web tier's agents, from the context's profiles: a token names the profile that
 * holds an agent URL (APPS_FRAMEWORK_AGENT, APPS_WEB_AGENT, ...).
 */
public class URLUtils implements AOLCloneable
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: URLUtils.java $", URLUtils.class);

  private final AppsContext mCtx;

  public URLUtils(AppsContext ctx)
  {
    mCtx = ctx;
  }

  public Object clone(Context ctx)
  {
    // The clone is bound to the new context and reads that context's profiles.
    return new URLUtils((AppsContext) ctx);
  }

  public String getURL(String token, String domainHint)
  {
    return getURL(token, domainHint, true, null);
  }

  /**
   * The URL a token stands for, ending in '/'.
   * @param mapToken true when the token names a profile, false when it is the URL itself
   * @param agentHint a profile to use when the token gives no URL
   * @param domainHint the domain of a host that is named without one
   */
  public String getURL(String token, String domainHint, boolean mapToken, String agentHint)
  {
    String url = mapToken ? profile(token) : token;
    // An empty profile value counts as none, so agentHint is tried next.
    if ((url == null || url.length() == 0) && agentHint != null)
      url = profile(agentHint);
    if (url == null || url.length() == 0)
      return null;
    if (domainHint != null && domainHint.length() > 0)
    {
      int start = url.indexOf("://");
      // The host starts after "://", or at 0 when the URL has no scheme.
      start = start < 0 ? 0 : start + 3;
      int end = start;
      while (end < url.length() && url.charAt(end) != ':' && url.charAt(end) != '/')
        end++;
      if (end > start && url.substring(start, end).indexOf('.') < 0)
        url = url.substring(0, end)
              + (domainHint.startsWith(".") ? domainHint : "." + domainHint)
              + url.substring(end);
    }
    return url.endsWith("/") ? url : url + "/";
  }

  private String profile(String name)
  {
    ProfileStore ps = mCtx == null ? null : mCtx.getProfileStore();
    return ps == null || name == null ? null : ps.getProfile(name);
  }

  /** The URL of the JSP agent (the web tier's OA_HTML), ending in '/'. */
  public String jspAgent()
  {
    String fwk = getURL("APPS_FRAMEWORK_AGENT", null);
    // Without the profile, the path is relative to the server root: "/OA_HTML/".
    return (fwk == null ? "/" : fwk) + "OA_HTML/";
  }
}
