package oracle.apps.fnd.common;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.StringTokenizer;
import oracle.apps.fnd.profiles.ProfileOptionLevel;
import oracle.apps.fnd.util.JDBC;

/**
 * The profile store of an applications context: values are read from the database's profile
 * package for the context's user, responsibility and application, and saved there by level
 * (SITE, APPL, RESP, USER): a value is saved only at a level the profile is enabled for and only
 * when it passes the profile's validation (the profile's definition is read through ProfileCache).
 * Between setDBEnvBegin and setDBEnvEnd the reads use the connection given; otherwise they borrow
 * the context's connection.
 */
public class NativeProfileStore extends AppsProfileStore implements AOLCloneable
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: NativeProfileStore.java $", NativeProfileStore.class);

  private static final String SQL_VALUE =
    "begin :1 := FND_PROFILE.VALUE_SPECIFIC(:2, :3, :4, :5); end;";
  /**
   * Out parameter 1 becomes 'Y' only when SAVE returns true.
   */
  private static final String SQL_SAVE =
    "begin :1 := 'N'; if FND_PROFILE.SAVE(:2, :3, :4, :5, :6) then :1 := 'Y'; end if; end;";

  private final AppsContext mCtx;
  private final ProfileCache mDefinitions;
  /**
   * Set only between setDBEnvBegin and setDBEnvEnd. Reads then use it and never release it.
   */
  private Connection mDBConn;

  public NativeProfileStore(AppsContext ctx)
  {
    this(ctx, new ProfileCache(ctx));
  }

  private NativeProfileStore(AppsContext ctx, ProfileCache definitions)
  {
    mCtx = ctx;
    mDefinitions = definitions;
  }

  public Object clone(Context ctx)
  {
    ProfileCache definitions = (ProfileCache) mDefinitions.clone(ctx);
    // When the definitions give no copy, the clone shares the original's definitions.
    NativeProfileStore copy = new NativeProfileStore((AppsContext) ctx,
      definitions == null ? mDefinitions : definitions);
    // Kept values are copied, so later changes to one store do not reach the other.
    copy.mProfiles.putAll(mProfiles);
    return copy;
  }

  /** True when the profile may be set at the level and the value passes its validation. */
  private boolean canSave(String key, String value, String level, Connection conn)
  {
    ProfileObject po = mDefinitions.getProfileObject(key, conn, mCtx);
    if (po == null)
      return false;
    // Any level other than these four is refused.
    boolean enabled = "SITE".equalsIgnoreCase(level) ? po.isSiteEnabled()
      : "APPL".equalsIgnoreCase(level) ? po.isAppEnabled()
      : "RESP".equalsIgnoreCase(level) ? po.isRespEnabled()
      : "USER".equalsIgnoreCase(level) && po.isUserEnabled();
    ProfileValidationObject pvo = po.getProfileValidationObject();
    // A null value skips validation, and so does a profile with no validation object.
    return enabled && (value == null || pvo == null || pvo.validate(value, conn, mCtx));
  }

  public void setDBEnvBegin(Connection conn)
  {
    mDBConn = conn;
  }

  public void setDBEnvEnd()
  {
    mDBConn = null;
  }

  private String env(String key)
  {
    return mCtx.getEnvironmentStore().getEnv(key);
  }

  protected String loadProfile(String name)
  {
    // The first lookup is for the user and the responsibility with its application, as the
    // environment store gives them.
    return getSpecificProfile(name, env(Const.USER_ID), env(Const.RESP_APPL_ID),
                              env(Const.RESP_ID), null);
  }

  /** The Const name of a level: ProfileStore documents RESPONSIBILITY and APPLICATION too. */
  private static String levelName(String level)
  {
    return "RESPONSIBILITY".equalsIgnoreCase(level) ? "RESP"
      : "APPLICATION".equalsIgnoreCase(level) ? "APPL" : level;
  }

  /** level: SITE, APPL (levelAppId), RESP (levelId with levelAppId) or USER (levelId). */
  public String getSpecificProfile(final String key, String level, final String levelId,
                                   final String levelAppId)
  {
    String user = null, resp = null, appl = null;
    // RESPONSIBILITY and APPLICATION are turned into RESP and APPL first.
    level = levelName(level);
    if ("USER".equalsIgnoreCase(level))
      user = levelId;
    else if ("RESP".equalsIgnoreCase(level))
    {
      resp = levelId;
      appl = levelAppId;
    }
    else if ("APPL".equalsIgnoreCase(level))
      appl = levelAppId;
    // SITE, or any unknown level, leaves every id null.
    return getSpecificProfile(key, user, null, resp, appl);
  }

  private String getSpecificProfile(String key, String userId, String respApplId,
                                    String respId, String applId)
  {
    Connection conn = mDBConn;
    boolean borrowed = false;
    if (conn == null)
    {
      try
      {
        conn = mCtx.getLocalJDBCConnection(this);
      }
      catch (PoolException e)
      {
        // no connection: the context's error stack tells why
        return null;
      }
      // Only a connection borrowed here is released here. One given to setDBEnvBegin stays with
      // its caller.
      borrowed = true;
    }
    if (conn == null)
      return null;
    try
    {
      // When applId is given, it is bound as the application id in place of respApplId.
      return value(key, userId, respId, applId == null ? respApplId : applId, conn);
    }
    catch (SQLException e)
    {
      ErrorStack es = mCtx.getErrorStack();
      es.addMessage("FND", "SQL_PLSQL_ERROR");
      es.addToken("ERRNO", e.getErrorCode());
      es.addToken("REASON", e.toString());
      es.addToken("ROUTINE", "NativeProfileStore.getSpecificProfile");
      return null;
    }
    finally
    {
      if (borrowed)
        mCtx.releaseLocalJDBCConnection(conn);
    }
  }

  private static void bindId(CallableStatement stmt, int index, String id) throws SQLException
  {
    // A null or empty id binds SQL NULL. Ids are trimmed, so " 42 " binds 42.
    if (id == null || id.length() == 0)
      stmt.setNull(index, Types.NUMERIC);
    else
      stmt.setLong(index, Long.parseLong(id.trim()));
  }

  private static String value(String name, String userId, String respId, String applId,
                              Connection conn) throws SQLException
  {
    CallableStatement stmt = null;
    try
    {
      stmt = conn.prepareCall(SQL_VALUE);
      stmt.registerOutParameter(1, Types.VARCHAR);
      stmt.setString(2, name);
      bindId(stmt, 3, userId);
      bindId(stmt, 4, respId);
      bindId(stmt, 5, applId);
      stmt.execute();
      return stmt.getString(1);
    }
    catch (NumberFormatException e)
    {
      // A non-numeric id is raised as an SQLException, so callers handle it with the SQL errors.
      throw new SQLException("invalid id: " + e.getMessage());
    }
    finally
    {
      JDBC.close(stmt);
    }
  }

  /**
   * The values of count profiles named in names ("A;B;"), for the user and responsibility given,
   * each followed by ';' (an empty value for none).
   */
  public String getMultiSpecificProfileFromDB(int count, String names, String userId,
                                              String respApplId, String respId, Connection conn)
  {
    StringBuilder result = new StringBuilder();
    StringTokenizer st = new StringTokenizer(names == null ? "" : names, ";");
    try
    {
      // Stops after count names or when the names run out. For example, count 3 with "A;B;", where
      // A is "x" and B has no value, gives "x;;".
      for (int i = 0; i < count && st.hasMoreTokens(); i++)
      {
        String v = value(st.nextToken(), userId, respId, respApplId, conn);
        result.append(v == null ? "" : v).append(';');
      }
      return result.toString();
    }
    catch (SQLException e)
    {
      // Any failed read gives null, not a partial list.
      ErrorStack es = mCtx.getErrorStack();
      es.addMessage("FND", "SQL_PLSQL_ERROR");
      es.addToken("ERRNO", e.getErrorCode());
      es.addToken("REASON", e.toString());
      es.addToken("ROUTINE", "NativeProfileStore.getMultiSpecificProfileFromDB");
      return null;
    }
  }

  public boolean saveSpecificProfile(String key, String value, String level, String levelId,
                                     String levelAppId)
  {
    level = levelName(level);
    Connection conn;
    try
    {
      // Saves always borrow the context's connection, even between setDBEnvBegin and setDBEnvEnd.
      conn = mCtx.getLocalJDBCConnection(this);
    }
    catch (PoolException e)
    {
      return false;
    }
    if (conn == null)
      return false;
    CallableStatement stmt = null;
    try
    {
      if (!canSave(key, value, level, conn))
        return false;
      stmt = conn.prepareCall(SQL_SAVE);
      stmt.registerOutParameter(1, Types.VARCHAR);
      stmt.setString(2, key);
      stmt.setString(3, value);
      stmt.setString(4, level);
      stmt.setString(5, levelId);
      stmt.setString(6, levelAppId);
      stmt.execute();
      boolean saved = "Y".equals(stmt.getString(1));
      if (saved)
        mProfiles.remove(key.toUpperCase());
      return saved;
    }
    catch (SQLException e)
    {
      ErrorStack es = mCtx.getErrorStack();
      es.addMessage("FND", "SQL_PLSQL_ERROR");
      es.addToken("ERRNO", e.getErrorCode());
      es.addToken("REASON", e.toString());
      es.addToken("ROUTINE", "NativeProfileStore.saveSpecificProfile");
      return false;
    }
    finally
    {
      JDBC.close(stmt);
      mCtx.releaseLocalJDBCConnection(conn);
    }
  }

  /** Forgets the value kept for a profile, so that it is read again. */
  public void clearSpecificProfile(final String prName, final ProfileOptionLevel optLvl,
                                   final String optLvlId, final String optLvlAppId,
                                   final String prVal)
  {
    // A null name does nothing.
    if (prName != null)
      mProfiles.remove(prName.toUpperCase());
  }
}
