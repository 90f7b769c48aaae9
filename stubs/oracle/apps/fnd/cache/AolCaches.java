// Stand-in for oracle.apps.fnd.cache.AolCaches (outside code: the application cache framework,
// no served package): the library's named caches.
package oracle.apps.fnd.cache;

public enum AolCaches
{
  LOOKUP_CACHE("FND", "LOOKUP_CACHE");

  private final AppsCache mCache;

  AolCaches(String app, String name)
  {
    mCache = new AppsCache(app, name);
  }

  public AppsCache getCache()
  {
    return mCache;
  }
}
