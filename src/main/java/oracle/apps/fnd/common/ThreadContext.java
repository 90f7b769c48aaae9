package oracle.apps.fnd.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Attributes of the running thread that the web host sets for the library, such as the request
 * being served ("request.http.request") and the session's status ("session.status").
 */
public class ThreadContext
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: ThreadContext.java $", ThreadContext.class);

  /**
   * Each thread gets its own context, made at its first getCurrent. Values set on one thread are
   * not seen on another.
   */
  private static final ThreadLocal<ThreadContext> sCurrent =
    ThreadLocal.withInitial(ThreadContext::new);

  private final Map<String, Object> mValues = new HashMap<>();

  private ThreadContext()
  {
  }

  /** The context of the running thread. */
  public static ThreadContext getCurrent()
  {
    return sCurrent.get();
  }

  public Object get(String key)
  {
    return mValues.get(key);
  }

  public Object put(String key, Object value)
  {
    // A null value removes the key, so get answers null both for a null value and for a missing
    // key.
    return value == null ? mValues.remove(key) : mValues.put(key, value);
  }

  public Object remove(String key)
  {
    return mValues.remove(key);
  }
}
