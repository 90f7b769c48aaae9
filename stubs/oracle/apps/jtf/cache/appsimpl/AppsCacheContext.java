// Stand-in for oracle.apps.jtf.cache.appsimpl.AppsCacheContext (outside code, no served package):
// the cache framework's view of an application context.
package oracle.apps.jtf.cache.appsimpl;

import oracle.apps.fnd.common.AppsContext;

public class AppsCacheContext
{
  private final AppsContext mCtx;

  public AppsCacheContext(AppsContext ctx)
  {
    mCtx = ctx;
  }

  public AppsContext getAppsContext()
  {
    return mCtx;
  }
}
