// Stand-in for the page framework's database transaction (host framework): statements on the
// JDBC connection (and the applications context) the host hands in; commit posts the changed
// entities of its module's rows (their doDML) and commits the connection.
package oracle.apps.fnd.framework.server;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.jbo.Row;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.ViewRowImpl;

public class OADBTransactionImpl implements OADBTransaction
{
  private final Connection mConnection;
  OAApplicationModuleImpl mModule;

  private final AppsContext mAppsContext;

  public OADBTransactionImpl(Connection connection)
  {
    this(connection, null);
  }

  public OADBTransactionImpl(Connection connection, AppsContext appsContext)
  {
    mConnection = connection;
    mAppsContext = appsContext;
  }

  public AppsContext getAppsContext()
  {
    return mAppsContext;
  }

  private static final Level[] LEVELS = { Level.FINEST, Level.FINEST, Level.FINER, Level.FINE,
                                          Level.INFO, Level.WARNING, Level.SEVERE };
  private static final Logger LOG = Logger.getLogger("oracle.apps.fnd.framework");

  private static Level level(int level)
  {
    return LEVELS[Math.max(0, Math.min(level, LEVELS.length - 1))];
  }

  public boolean isLoggingEnabled(int level)
  {
    return LOG.isLoggable(level(level));
  }

  public void writeDiagnostics(Object source, String message, int level)
  {
    LOG.log(level(level), source.getClass().getName() + ": " + message);
  }

  public Connection getJdbcConnection()
  {
    return mConnection;
  }

  /**
   * The prefetch argument is ignored here, while the framework uses it as the statement's row
   * prefetch count.
   */
  public CallableStatement createCallableStatement(String sql, int prefetch)
  {
    if (mConnection == null)
      throw new OAException(null, "No database connection");
    try
    {
      return mConnection.prepareCall(sql);
    }
    catch (SQLException e)
    {
      throw OAException.wrapperException(e);
    }
  }

  private void post()
  {
    if (mModule == null)
      return;
    for (OAViewObjectImpl vo : mModule.mViewObjects.values())
    {
      for (Row r : vo.mRows)
        post(((ViewRowImpl)r).getEntity(0), r);
      for (Row r : vo.mRemoved)
        post(((ViewRowImpl)r).getEntity(0), r);
      vo.mRemoved.clear();
    }
  }

  private void post(EntityImpl e, Row row)
  {
    byte state = e.getPostState();
    int op = state == Row.STATUS_NEW ? EntityImpl.DML_INSERT
             : state == EntityImpl.STATUS_MODIFIED ? EntityImpl.DML_UPDATE
             : state == EntityImpl.STATUS_DELETED ? EntityImpl.DML_DELETE : 0;
    if (op == 0)
      return;
    if (e instanceof OAEntityImpl)
      ((OAEntityImpl)e).post(this, op);
    row.setNewRowState(EntityImpl.STATUS_UNMODIFIED);
  }

  public boolean isDirty()
  {
    if (mModule != null)
      for (OAViewObjectImpl vo : mModule.mViewObjects.values())
      {
        if (!vo.mRemoved.isEmpty())
          return true;
        for (Row r : vo.mRows)
        {
          byte state = ((ViewRowImpl)r).getEntity(0).getPostState();
          if (state == Row.STATUS_NEW || state == EntityImpl.STATUS_MODIFIED)
            return true;
        }
      }
    return false;
  }

  /**
   * This stub posts each row's first entity through doDML without validating it first, unlike the
   * framework's commit, which validates pending entities before it posts them.
   */
  public void commit()
  {
    post();
    try
    {
      if (mConnection != null)
        mConnection.commit();
    }
    catch (SQLException e)
    {
      throw OAException.wrapperException(e);
    }
  }

  /**
   * Only new rows leave the row sets here: modified rows keep their changed values and state, and
   * removed rows are not put back, whereas the framework's rollback discards all pending entity
   * changes.
   */
  public void rollback()
  {
    if (mModule != null)
      for (OAViewObjectImpl vo : mModule.mViewObjects.values())
      {
        vo.mRows.removeIf(r -> ((ViewRowImpl)r).getEntity(0).getPostState() == Row.STATUS_NEW);
        vo.mRemoved.clear();
      }
    try
    {
      if (mConnection != null)
        mConnection.rollback();
    }
    catch (SQLException e)
    {
      throw OAException.wrapperException(e);
    }
  }
}
