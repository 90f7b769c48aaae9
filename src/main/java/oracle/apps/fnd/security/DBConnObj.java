package oracle.apps.fnd.security;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import oracle.apps.fnd.common.ConnectionContainer;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.Poolable;
import oracle.apps.fnd.common.VersionInfo;

/**
 * A pooled database connection of one database (DB_ID). It holds the connection given in the
 * CONNECTION attribute, or else one that the CONNECTION_MANAGER opens: with USER_PWD when the
 * attributes name one, otherwise the manager's own guest (applications) connection. It is
 * reused for requests of the same database.
 */
public class DBConnObj implements Poolable, ConnectionContainer
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: DBConnObj.java $", DBConnObj.class);

  private Connection mConn;
  private final String mDatabaseId;
  private Thread mBorrowingThread;

  public DBConnObj(Hashtable attributes)
  {
    mDatabaseId = (String) attributes.get(Const.DB_ID);
    // Removed, not just read, so the attributes no longer hold the connection after construction.
    Connection conn = (Connection) attributes.remove(Const.CONNECTION);
    if (null == conn)
    {
      ConnectionManager cm = (ConnectionManager) attributes.get(Const.CONNECTION_MANAGER);
      if (null == cm)
        throw new NullPointerException("null CONNECTION_MANAGER attribute");
      String up = (String) attributes.get(Const.USER_PWD);
      // Without USER_PWD the manager must be an AppsConnectionManager; any other type throws
      // ClassCastException.
      conn = (null != up) ? cm.dbConnect(up) : ((AppsConnectionManager) cm).makeGuestConnection();
    }
    mConn = conn;
  }

  public Connection getConnection()
  {
    return mConn;
  }

  public void setConnection(Connection conn)
  {
    mConn = conn;
  }

  public String getDatabaseId()
  {
    return mDatabaseId;
  }

  public boolean initialize(Hashtable attributes)
  {
    return true;
  }

  /** 0 for a request of the same database, -1 (not applicable) otherwise. */
  public int initializationCost(Hashtable attributes)
  {
    // An object whose connection was disposed matches no request.
    if (null == mConn)
      return -1;
    String dbId = (String) attributes.get(Const.DB_ID);
    // Database ids match ignoring case. A request without DB_ID matches only an object that has
    // none.
    return (null == dbId ? null == mDatabaseId : dbId.equalsIgnoreCase(mDatabaseId)) ? 0 : -1;
  }

  public boolean isUsable()
  {
    try
    {
      return mConn != null && !mConn.isClosed();
    }
    catch (SQLException e)
    {
      return false;
    }
  }

  public boolean isReusable()
  {
    return isUsable();
  }

  public void dispose()
  {
    Connection conn = mConn;
    // Cleared before closing, so the object is unusable even when close fails.
    mConn = null;
    if (conn != null)
    {
      try
      {
        conn.close();
      }
      catch (SQLException e)
      {
        // the connection is dropped either way
      }
    }
  }

  public Object primaryKey()
  {
    return null;
  }

  public Object primaryKey(Hashtable attributes)
  {
    return null;
  }

  public void setBorrowingThread(Thread thread)
  {
    mBorrowingThread = thread;
  }

  public Thread getBorrowingThread()
  {
    return mBorrowingThread;
  }

  public String toString()
  {
    return "[" + DBConnObj.class.getName() + "@" + Integer.toHexString(hashCode())
           + " {" + mDatabaseId + "," + mConn + "}]";
  }
}
