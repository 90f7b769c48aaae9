/*
 * Reads the menu and function grants of a web context's responsibility through the context's JDBC
 * connection, and builds function URLs from the context's ids. Each database method takes the
 * connection and releases it in a finally block once it has one. On an SQLException it adds an
 * SQL_PLSQL_ERROR message to the context's error stack, with the error code, the reason and the
 * routine, and then returns null or false. getURL reads no database and hands the context's
 * application, responsibility and security group ids to the context.
 */
package oracle.apps.fnd.common;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import oracle.apps.fnd.util.JDBC;

/**
 * The functions of a web context's responsibility: the entries of its menu that have a prompt,
 * whether the user may run a function, and the URL that runs it.
 */
public class FunctionManager
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: FunctionManager.java $", FunctionManager.class);

  /**
   * Only the entries of the responsibility's own menu that have both a prompt and a function are
   * read; sub-menus are not followed. The columns are read by position in
   * getDisplayableFunctionList, so their order here must match the getInt and getString indexes
   * there.
   */
  private static final String SQL_MENU =
    "select e.MENU_ID, e.ENTRY_SEQUENCE, e.SUB_MENU_ID, f.FUNCTION_ID, e.DESCRIPTION, e.PROMPT,"
    + " f.WEB_HTML_CALL, f.WEB_ICON, f.WEB_HOST_NAME, f.WEB_AGENT_NAME, f.TYPE,"
    + " f.FUNCTION_NAME, f.PARAMETERS, e.GRANT_FLAG"
    + " from FND_RESPONSIBILITY r, FND_MENU_ENTRIES_VL e, FND_FORM_FUNCTIONS_VL f"
    + " where r.RESPONSIBILITY_ID = ? and r.APPLICATION_ID = ? and e.MENU_ID = r.MENU_ID"
    + " and f.FUNCTION_ID = e.FUNCTION_ID and e.PROMPT is not null"
    + " order by e.ENTRY_SEQUENCE";

  /**
   * :1 starts as 'N' and becomes 'Y' only when TEST_ID returns true, so the result comes back as a
   * VARCHAR rather than a PL/SQL boolean.
   */
  private static final String SQL_TEST =
    "begin :1 := 'N'; if FND_FUNCTION.TEST_ID(:2) then :1 := 'Y'; end if; end;";

  private final WebAppsContext mCtx;

  public FunctionManager(WebAppsContext ctx)
  {
    mCtx = ctx;
  }

  private void sqlError(SQLException e, String routine)
  {
    ErrorStack es = mCtx.getErrorStack();
    es.addMessage("FND", "SQL_PLSQL_ERROR");
    es.addToken("ERRNO", e.getErrorCode());
    es.addToken("REASON", e.toString());
    es.addToken("ROUTINE", "FunctionManager." + routine);
  }

  /** The menu's functions in menu order; null when they could not be read. */
  public FunctionObj[] getDisplayableFunctionList()
  {
    Connection conn = mCtx.getJDBCConnection();
    if (conn == null)
      return null;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try
    {
      stmt = conn.prepareStatement(SQL_MENU);
      stmt.setInt(1, mCtx.getRespId());
      stmt.setInt(2, mCtx.getRespApplId());
      rs = stmt.executeQuery();
      List<FunctionObj> list = new ArrayList<>();
      while (rs.next())
      {
        // getInt gives 0 for a null SUB_MENU_ID, so wasNull maps that case to -1 to tell "no
        // sub-menu" apart from a menu whose id is 0.
        int subMenu = rs.getInt(3);
        if (rs.wasNull())
          subMenu = -1;
        list.add(new FunctionObj(rs.getInt(1), rs.getInt(2), subMenu, rs.getInt(4),
                                 rs.getString(5), rs.getString(6), rs.getString(7),
                                 rs.getString(8), rs.getString(9), rs.getString(10),
                                 rs.getString(11), rs.getString(12), rs.getString(13),
                                 rs.getString(14)));
      }
      return list.toArray(new FunctionObj[0]);
    }
    catch (SQLException e)
    {
      sqlError(e, "getDisplayableFunctionList");
      return null;
    }
    finally
    {
      JDBC.close(stmt, rs);
      mCtx.releaseJDBCConnection();
    }
  }

  /** True when the context's user may run the function. */
  public boolean testFunc(int funcId)
  {
    Connection conn = mCtx.getJDBCConnection();
    if (conn == null)
      return false;
    CallableStatement stmt = null;
    try
    {
      stmt = conn.prepareCall(SQL_TEST);
      stmt.registerOutParameter(1, Types.VARCHAR);
      stmt.setInt(2, funcId);
      stmt.execute();
      // Any other value, null included, counts as not allowed.
      return "Y".equals(stmt.getString(1));
    }
    catch (SQLException e)
    {
      sqlError(e, "testFunc");
      return false;
    }
    finally
    {
      JDBC.close(stmt);
      mCtx.releaseJDBCConnection();
    }
  }

  /** The URL that runs the function with the context's responsibility. */
  public String getURL(int funcId)
  {
    return mCtx.getURL(funcId, mCtx.getRespApplId(), mCtx.getRespId(),
                       mCtx.getSecurityGroupID());
  }
}
