// Stand-in for oracle.apps.fnd.cache.AppsCache (outside code: the application cache framework,
// no served package). A JVM-wide named cache; a miss is loaded through the cache's loader
// (a KeyConverterHelper) with one query on the context's connection.
package oracle.apps.fnd.cache;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import oracle.apps.fnd.common.AppsContext;
import oracle.jdbc.OraclePreparedStatement;

/**
 * Keeps entries in one JVM-wide map per application.cache name, so instances with the same names
 * share values. get with a context loads a miss through the configured KeyConverterHelper's query
 * and caches only non-null results.
 */
public class AppsCache
{
  /** The loader of each cache by application and cache name (the framework's configuration). */
  private static final Map<String, String> LOADERS = Map.of(
      "FND.LOOKUP_CACHE", "oracle.apps.fnd.common.LookupObject");

  private static final Map<String, Map<Object, Object>> CACHES = new ConcurrentHashMap<>();

  private final String mName;
  private final Map<Object, Object> mValues;

  public AppsCache(String appShortName, String cacheName)
  {
    mName = appShortName + "." + cacheName;
    mValues = CACHES.computeIfAbsent(mName, n -> new ConcurrentHashMap<>());
  }

  public Object get(Object key)
  {
    return key == null ? null : mValues.get(key);
  }

  public Object get(Object key, AppsContext ctx)
  {
    if (key == null)
      throw new CacheException("key can't be null");
    Object value = mValues.get(key);
    if (value == null && ctx != null)
    {
      value = load(key, ctx);
      if (value != null)
        mValues.put(key, value);
    }
    return value;
  }

  public Object put(Object key, Object value, AppsContext ctx)
  {
    return mValues.put(key, value);
  }

  public Object remove(Object key, AppsContext ctx)
  {
    return key == null ? null : mValues.remove(key);
  }

  public Object remove(Object key)
  {
    return remove(key, null);
  }

  private Object load(Object key, AppsContext ctx)
  {
    String loaderName = LOADERS.get(mName);
    if (loaderName == null)
      return null;
    Connection conn = null;
    try
    {
      KeyConverterHelper loader = (KeyConverterHelper)
        Class.forName(loaderName).getDeclaredConstructor().newInstance();
      conn = ctx.getJDBCConnection();
      if (conn == null)
        return null;
      try (OraclePreparedStatement stmt =
             (OraclePreparedStatement) conn.prepareStatement(loader.getLoadSql(key)))
      {
        loader.setLoadBinds(key, stmt);
        try (ResultSet rs = stmt.executeQuery())
        {
          return rs.next() ? loader.load(key, rs) : null;
        }
      }
    }
    catch (Exception e)
    {
      throw new CacheException(mName + ": " + e);
    }
    finally
    {
      if (conn != null)
        ctx.releaseJDBCConnection();
    }
  }
}
