// Stand-in for oracle.apps.fnd.cache.KeyConverterHelper (outside code: the application cache
// framework, no served package). The base of a cache loader: it turns event key strings into keys
// and loads a missing value with one query (getLoadSql, setLoadBinds, load).
package oracle.apps.fnd.cache;

import java.sql.ResultSet;
import java.sql.SQLException;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.FWKCacheEvent;
import oracle.jdbc.OraclePreparedStatement;

public abstract class KeyConverterHelper
{
  /** Returned by stringToKey when an event does not concern this cache. */
  public static final Object[] DONOTCARE = new Object[0];

  /** The key parts of an event key string, which are separated by ':'. */
  protected String[] stringToKeyHelper(String key)
  {
    return key.split(":", -1);
  }

  public Object[] stringToKey(String key, FWKCacheEvent event)
  {
    return DONOTCARE;
  }

  protected abstract Object load(Object key, ResultSet rs) throws SQLException, FrameworkException;

  protected abstract String getLoadSql(Object key) throws FrameworkException;

  public abstract void setLoadBinds(Object key, OraclePreparedStatement stmt)
    throws SQLException, FrameworkException;

  public int getResultSetSize(ResultSet rs)
  {
    return -1;
  }
}
