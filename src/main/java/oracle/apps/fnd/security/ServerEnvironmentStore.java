/*
 * Copies each row of the session's NLS_SESSION_PARAMETERS view into the inherited environment as a
 * name and value pair; the rows are read only here, in the constructor.
 */
package oracle.apps.fnd.security;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import oracle.apps.fnd.common.GenericEnvironmentStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.JDBC;

/**
 * The NLS settings of a database session (NLS_LANGUAGE, NLS_DATE_FORMAT, NLS_TERRITORY, ...), read
 * from the session's parameters when the store is made.
 */
public class ServerEnvironmentStore extends GenericEnvironmentStore
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: ServerEnvironmentStore.java $", ServerEnvironmentStore.class);

  private static final String SQL_NLS =
    "select PARAMETER, VALUE from NLS_SESSION_PARAMETERS";

  public ServerEnvironmentStore(Connection conn) throws SQLException
  {
    super();
    // A null connection fails with SQLException, the same type a failed query throws.
    if (conn == null)
      throw new SQLException("no connection");
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try
    {
      stmt = conn.prepareStatement(SQL_NLS);
      rs = stmt.executeQuery();
      while (rs.next())
      {
        String name = rs.getString(1);
        // Rows with a null parameter name are skipped; a null value is passed to setEnv as it is.
        if (name != null)
          setEnv(name, rs.getString(2));
      }
    }
    finally
    {
      // Closes the statement and result set even when the query throws; the connection stays open
      // and is left to the caller.
      JDBC.close(stmt, rs);
    }
  }
}
