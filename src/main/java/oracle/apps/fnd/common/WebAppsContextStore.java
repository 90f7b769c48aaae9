package oracle.apps.fnd.common;

import java.util.Hashtable;

/**
 * The web contexts that users have finished with, one per session cookie, kept for the session's
 * next request. A context checked in with pooling off (enabled below 1) is freed instead.
 */
public class WebAppsContextStore
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: WebAppsContextStore.java $", WebAppsContextStore.class);

  private static final WebAppsContextStore sInstance = new WebAppsContextStore();

  private final Hashtable mContexts = new Hashtable();

  private WebAppsContextStore()
  {
  }

  public static WebAppsContextStore getInstance()
  {
    return sInstance;
  }

  /**
   * Checks a context in for its session.
   * @param close true to give the context's connection back to the pool first
   * @param enabled the pooling: 1 or more keeps the context, less frees it
   * @return true when the context is kept
   */
  public boolean checkIn(String sessionCookie, WebAppsContext ctx, boolean close, int enabled)
  {
    if (sessionCookie == null || ctx == null)
      return false;
    if (enabled < 1)
    {
      // With pooling off, any context already kept for the session is dropped too. It is freed
      // unless it is the one being checked in.
      Object old = mContexts.remove(sessionCookie);
      if (old != null && old != ctx)
        ((WebAppsContext) old).freeWebAppsContext();
      ctx.freeWebAppsContext();
      return false;
    }
    if (close)
      ctx.releaseJDBCConnection();
    // One context per cookie. A different context it replaces is freed; the same context checked
    // in twice is kept once.
    Object prev = mContexts.put(sessionCookie, ctx);
    if (prev != null && prev != ctx)
      ((WebAppsContext) prev).freeWebAppsContext();
    return true;
  }
}
