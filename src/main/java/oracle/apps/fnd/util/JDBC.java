package oracle.apps.fnd.util;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import oracle.apps.fnd.common.VersionInfo;

/**
 * Quiet close helpers for JDBC objects: each takes null, and an error while closing is dropped.
 */
public final class JDBC
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: JDBC.java $", JDBC.class);

  /**
   * Static helpers only; no instances.
   */
  private JDBC()
  {
  }

  public static void close(ResultSet rs)
  {
    if (rs != null)
    {
      try
      {
        rs.close();
      }
      catch (SQLException e)
      {
        // nothing more to free
      }
    }
  }

  public static void close(Statement stmt)
  {
    if (stmt != null)
    {
      try
      {
        stmt.close();
      }
      catch (SQLException e)
      {
        // nothing more to free
      }
    }
  }

  public static void close(Statement stmt, ResultSet rs)
  {
    // The result set is closed before the statement that produced it.
    close(rs);
    close(stmt);
  }

  public static void close(Connection conn)
  {
    if (conn != null)
    {
      try
      {
        conn.close();
      }
      catch (SQLException e)
      {
        // nothing more to free
      }
    }
  }
}
