package oracle.apps.fnd.security;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;
import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Pool;
import oracle.apps.fnd.common.Poolable;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.pool.event.PoolHarvestListener;
import oracle.apps.fnd.common.pool.event.PoolListener;

/**
 * The JVM's pool of applications connections (DBConnectionObj). It keeps one gateway (GWYUID)
 * connection per database, the pool settings the connection manager copies from the DBC file
 * (usable, context and PL/SQL reset checks, idle thresholds), and finds the pooled object of a
 * connection to tie it to a thread, set its release level or add harvest listeners. When the pool
 * is full it asks the listeners of a borrowed connection that may be released to give it back.
 */
public class DBConnObjPool extends GenericConnPool
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: DBConnObjPool.java $", DBConnObjPool.class);

  /** Held while the gateway connection of a database is made or replaced. */
  public final Object mGwyuidConnLock = new Object();

  private final Hashtable mGwyuidConns = new Hashtable();
  private boolean mContextCheck = true;
  private boolean mPlsqlReset = false;
  /**
   * Indexed by 1 and 2; slot 0 is unused, and other indexes throw ArrayIndexOutOfBoundsException.
   */
  private final int[] mIdleThreshold = new int[3];

  private static DBConnObjPool sInstance;

  protected DBConnObjPool()
  {
    super(DBConnectionObj.class);
  }

  /**
   * Created on first use under the class lock, so concurrent first callers get the same pool.
   */
  public static synchronized Pool getInstance()
  {
    if (null == sInstance)
      sInstance = new DBConnObjPool();
    return sInstance;
  }

  public Connection getGwyuidConn(String dbId)
  {
    // Null both for a null id and for a database with no gateway connection.
    return dbId == null ? null : (Connection) mGwyuidConns.get(dbId);
  }

  public void setGwyuidConn(Connection conn, String dbId)
  {
    if (dbId == null)
      return;
    // A null connection removes the entry, since Hashtable takes no null values.
    if (conn == null)
      mGwyuidConns.remove(dbId);
    else
      mGwyuidConns.put(dbId, conn);
  }

  public void setContextCheck(boolean contextCheck)
  {
    mContextCheck = contextCheck;
  }

  public boolean getContextCheck()
  {
    return mContextCheck;
  }

  public void setPlsqlReset(boolean plsqlReset)
  {
    mPlsqlReset = plsqlReset;
  }

  public boolean getPlsqlReset()
  {
    return mPlsqlReset;
  }

  /** @param index 1 for the low, 2 for the high idle threshold */
  public void setIdleThreshold(int index, int value)
  {
    mIdleThreshold[index] = value;
  }

  public int getIdleThreshold(int index)
  {
    return mIdleThreshold[index];
  }

  /** The pooled object that holds conn, borrowed or available; null when none does. */
  private DBConnectionObj find(Connection conn)
  {
    if (conn == null)
      return null;
    // Scanned while holding the pool's monitor. Borrowed objects are searched first, and the match
    // is by identity of the connection.
    synchronized (this)
    {
      Vector[] lists = { getLockedObjects(), getAvailableObjects() };
      for (Vector v : lists)
      {
        if (v == null)
          continue;
        for (int i = 0; i < v.size(); i++)
        {
          Object o = v.elementAt(i);
          if (o instanceof DBConnectionObj && ((DBConnectionObj) o).getConnection() == conn)
            return (DBConnectionObj) o;
        }
      }
    }
    return null;
  }

  /** Ties a borrowed connection to a thread (null: to none, so it is not reclaimed). */
  public void setBorrowingThread(Connection conn, Thread thread, boolean force)
  {
    // force is not used. A connection held by no pooled object is ignored.
    DBConnectionObj o = find(conn);
    if (o != null)
      o.setBorrowingThread(thread);
  }

  public PoolListener addListener(PoolListener listener, AppsContext ctx, Connection conn)
  {
    DBConnectionObj o = find(conn);
    return o == null ? null : o.addListener(ctx, listener);
  }

  public PoolListener removeListener(PoolListener listener, Connection conn)
  {
    DBConnectionObj o = find(conn);
    return o == null ? null : o.removeListener(listener);
  }

  public void setReleaseLevel(Connection conn, int level)
  {
    DBConnectionObj o = find(conn);
    if (o != null)
      o.setReleaseLevel(level);
  }

  /**
   * Asks for one borrowed connection back: of those that may be released (level LOW or HIGH) and
   * have listeners, the one with the highest level and then the longest unused.
   */
  protected Poolable harvestObject()
  {
    DBConnectionObj best = null;
    synchronized (this)
    {
      Vector locked = getLockedObjects();
      for (int i = 0; locked != null && i < locked.size(); i++)
      {
        Object o = locked.elementAt(i);
        if (!(o instanceof DBConnectionObj))
          continue;
        DBConnectionObj c = (DBConnectionObj) o;
        // Skipped when there is nobody to ask or the level is below LOW.
        if (c.listenerCount() == 0
            || c.getReleaseLevel() < PoolHarvestListener.RELEASE_PRIORITY_LOW)
          continue;
        // The higher release level wins; on a tie, the one accessed earlier wins.
        if (best == null || c.getReleaseLevel() > best.getReleaseLevel()
            || (c.getReleaseLevel() == best.getReleaseLevel()
                && c.getLastAccessMillis() < best.getLastAccessMillis()))
          best = c;
      }
    }
    // Listeners are called outside the pool's monitor. The object counts as harvested once at
    // least one harvest listener was asked, not once it is back.
    if (best != null && best.notifyListeners(PoolHarvestListener.RELEASE_PRIORITY_LOW) > 0)
      return best;
    return null;
  }

  protected int harvestObjects()
  {
    // Harvests at most one object per call.
    return harvestObject() == null ? 0 : 1;
  }
}
