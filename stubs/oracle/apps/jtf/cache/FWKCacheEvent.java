// Stand-in for oracle.apps.jtf.cache.FWKCacheEvent (outside code: the cache framework's
// invalidation event, no served package).
package oracle.apps.jtf.cache;

public class FWKCacheEvent
{
  private final String mEventName;

  public FWKCacheEvent(String eventName)
  {
    mEventName = eventName;
  }

  public String getEventName()
  {
    return mEventName;
  }
}
