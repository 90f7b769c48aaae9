/*
 * Checks a user name and password by calling fnd_web_sec.validate_login on a new guest connection,
 * and reads the context user's responsibilities, ordered by name, over the context's own JDBC
 * connection. SQL failures are put on the context's error stack as FND SQL_PLSQL_ERROR, and the
 * method returns null instead of throwing. Guest connections come only from an
 * AppsConnectionManager. The instance holds just the context, and clone binds a new manager to
 * another context.
 */
package oracle.apps.fnd.security;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import oracle.apps.fnd.common.AOLCloneable;
import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.RespInfo;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.JDBC;

/**
 * Sign-in services of an applications context: checks a user's password with the database's web
 * security package, lists the user's responsibilities, and makes guest connections through the
 * context's connection manager.
 */
public class SessionManager implements AOLCloneable
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: SessionManager.java $", SessionManager.class);

  /** The result of a password check. */
  public static final class AuthStatusCode
  {
    /**
     * Compared by identity: validateLogin tests == VALID, and the private constructor keeps these
     * two the only instances.
     */
    public static final AuthStatusCode VALID = new AuthStatusCode("VALID");
    public static final AuthStatusCode INVALID = new AuthStatusCode("INVALID");

    private final String mName;

    private AuthStatusCode(String name)
    {
      mName = name;
    }

    public String toString()
    {
      return mName;
    }
  }

  private static final String SQL_VALIDATE =
    "begin :1 := fnd_web_sec.validate_login(:2, :3); end;";

  private static final String SQL_RESPS =
    "select r.RESPONSIBILITY_ID, r.APPLICATION_ID, g.SECURITY_GROUP_ID, r.RESPONSIBILITY_NAME"
    + " from FND_USER_RESP_GROUPS g, FND_RESPONSIBILITY_VL r"
    + " where g.USER_ID = ? and r.RESPONSIBILITY_ID = g.RESPONSIBILITY_ID"
    + " and r.APPLICATION_ID = g.RESPONSIBILITY_APPLICATION_ID"
    + " order by r.RESPONSIBILITY_NAME";

  private final AppsContext mCtx;

  public SessionManager(AppsContext ctx)
  {
    mCtx = ctx;
  }

  public Object clone(Context ctx)
  {
    return new SessionManager((AppsContext) ctx);
  }

  /**
   * Adds SQL_PLSQL_ERROR with the tokens ERRNO (the vendor error code), REASON (the exception
   * text) and ROUTINE ("SessionManager." plus the method name), e.g.
   * ROUTINE=SessionManager.validatePwd.
   */
  private void sqlError(SQLException e, String routine)
  {
    ErrorStack es = mCtx.getErrorStack();
    es.addMessage("FND", "SQL_PLSQL_ERROR");
    es.addToken("ERRNO", e.getErrorCode());
    es.addToken("REASON", e.toString());
    es.addToken("ROUTINE", "SessionManager." + routine);
  }

  /** VALID or INVALID; null when the check could not be made (see the error stack). */
  public AuthStatusCode validatePwd(UserPwd userPwd)
  {
    // Each check opens its own guest connection and closes it in finally, so the function runs as
    // the guest user.
    Connection conn = makeGuestConnection();
    if (conn == null)
      return null;
    CallableStatement stmt = null;
    try
    {
      stmt = conn.prepareCall(SQL_VALIDATE);
      stmt.registerOutParameter(1, Types.VARCHAR);
      stmt.setString(2, userPwd.getUsername());
      stmt.setString(3, userPwd.getPassword());
      stmt.execute();
      // Only the exact string "Y" from the function means VALID; any other value, null included,
      // is INVALID.
      return "Y".equals(stmt.getString(1)) ? AuthStatusCode.VALID : AuthStatusCode.INVALID;
    }
    catch (SQLException e)
    {
      sqlError(e, "validatePwd");
      return null;
    }
    finally
    {
      JDBC.close(stmt);
      JDBC.close(conn);
    }
  }

  public boolean validateLogin(String user, String pwd)
  {
    try
    {
      // The two-argument UserPwd rejects a null or empty user name with IllegalArgumentException,
      // which becomes false here. A null result from validatePwd also gives false.
      return AuthStatusCode.VALID == validatePwd(new UserPwd(user, pwd));
    }
    catch (IllegalArgumentException e)
    {
      return false;
    }
  }

  /** The responsibilities of the context's user, by name. */
  public RespInfo[] getResponsibilities()
  {
    List<RespInfo> list = new ArrayList<>();
    Connection conn = mCtx.getJDBCConnection();
    // No connection gives null, as does a SQL error, whereas a user with no rows gets an empty
    // array.
    if (conn == null)
      return null;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try
    {
      stmt = conn.prepareStatement(SQL_RESPS);
      stmt.setInt(1, mCtx.getUserId());
      rs = stmt.executeQuery();
      while (rs.next())
        list.add(new RespInfo(rs.getInt(1), rs.getInt(2), rs.getInt(3), rs.getString(4)));
    }
    catch (SQLException e)
    {
      sqlError(e, "getResponsibilities");
      return null;
    }
    finally
    {
      JDBC.close(stmt, rs);
      // The context's connection is released, not closed, because it belongs to the context; this
      // happens even when the query fails.
      mCtx.releaseJDBCConnection();
    }
    return list.toArray(new RespInfo[0]);
  }

  /** A new connection of the guest (applications) user; null when none could be made. */
  public Connection makeGuestConnection()
  {
    ConnectionManager cm = mCtx.getConnectionManager();
    // Any other connection manager, or none, yields null; validatePwd then returns null without
    // adding to the error stack.
    return (cm instanceof AppsConnectionManager)
      ? ((AppsConnectionManager) cm).makeGuestConnection() : null;
  }

  public String getDBIdentifier()
  {
    ConnectionManager cm = mCtx.getConnectionManager();
    return cm == null ? null : cm.getDatabaseId();
  }
}
