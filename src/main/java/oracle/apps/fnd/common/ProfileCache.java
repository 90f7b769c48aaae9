package oracle.apps.fnd.common;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.jdbc.OraclePreparedStatement;

/**
 * This is a cache of profile option metadata.  Profiles must
 * be individually loaded; use getProfileObject to load a profile.
 */

public class ProfileCache extends Cache implements AOLCloneable
{
  public final static String RCS_ID="$Header: ProfileCache.java 120.0 2005/05/07 09:29:08 buildacct ship $";
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");


  ProfileCache(AppsContext context)
  {
    super(context);

  } // ProfileCache()

  protected ProfileCache(AppsContext context, ProfileCache source)
  {
    super(context, source);
  } // ProfileCache()

  /**
   * Always returns false, so this cache never loads on a miss by key. Entries are added only by
   * getProfileObject.
   */
  public boolean load(Object key)
  {
    return false;   // always
  } // load()


  /**
   * Retrieve a profile option metadata object.  This method will first
   * check to see if the profile is cached, and will return a cached copy
   * if it is.  If the profile is not cached, it is retrieved, stored
   * in this class' cache, and returned.
   *
   * @param profile The name of the profile option.
   * @param conn_ A JDBC connection to the database, or null to use
   *              a local connection of the context
   * @param context The context
   * @return ProfileObject Profile option metadata.
   */
  ProfileObject getProfileObject(final String profile,
                                 Connection conn_,
                                 final AppsContext context)
  {

    if (profile==null) {
      return null;
    }

    // The cache key includes the security group, so the same profile name is cached separately for
    // each group.
    ProfileObject profileObject =
      (ProfileObject)get( buildKey(profile, context) );

    if (profileObject!=null) {
      return profileObject;
    }

    Connection conn = null;
    // A connection taken from the context here is released in finally. A connection passed in by
    // the caller is left open for the caller.
    if (conn_==null) {
      conn = context.getLocalJDBCConnection(this);

      if (conn==null) {
        getES(context).addMessage("FND", "AOLJ_JAVA_EXCEPTION");
        getES(context).addToken("MESSAGE",
          "ProfileCache:  getLocalJDBCConnection() == null");
        return null;
      }
    }
    else {
      conn = conn_;
    }

    final String ps =
      "select SITE_ENABLED_FLAG, APP_ENABLED_FLAG, " +
      "RESP_ENABLED_FLAG, USER_ENABLED_FLAG, " +
      "SQL_VALIDATION " +
      "from FND_PROFILE_OPTIONS " +
      "where PROFILE_OPTION_NAME = :1";

    OraclePreparedStatement st = null;
    ResultSet               rs = null;

    try {
      st = (OraclePreparedStatement)conn.prepareStatement(ps);
      // The first four columns are one-character Y/N flags. The fifth holds SQL text of up to 2000
      // characters.
      st.defineColumnType(1, java.sql.Types.VARCHAR, 1);
      st.defineColumnType(2, java.sql.Types.VARCHAR, 1);
      st.defineColumnType(3, java.sql.Types.VARCHAR, 1);
      st.defineColumnType(4, java.sql.Types.VARCHAR, 1);
      st.defineColumnType(5, java.sql.Types.VARCHAR, 2000);
      st.setString(1, profile);
      rs = st.executeQuery();

      // An unknown profile gets an all-disabled object. Caching that object stops repeated lookups
      // for a missing name.
      if (rs.next()) {
        // A flag is enabled only when it is exactly Y; null or any other value means disabled.
        boolean siteEnabled =
          (rs.getString(1) != null) && (rs.getString(1).equals("Y"));
        boolean appEnabled =
          (rs.getString(2) != null) && (rs.getString(2).equals("Y"));
        boolean respEnabled =
          (rs.getString(3) != null) && (rs.getString(3).equals("Y"));
        boolean userEnabled =
          (rs.getString(4) != null) && (rs.getString(4).equals("Y"));

        String sqlQuery;
        ProfileValidationObject pvo = null;
        if ((sqlQuery=rs.getString(5))!=null) {
          // Invalid validation SQL is reported on the error stack, but the profile is still
          // cached, just without a validation object.
          try {
            pvo = new ProfileValidationObject(profile, sqlQuery);
          } catch (RuntimeException e) {
            getES(context).addMessage("FND", "PROFILES_BAD_QUICKPICK");
            getES(context).addToken("PROFILE_NAME", profile);
            getES(context).addStackTrace(e);
          }
        }
        profileObject = new ProfileObject(profile,
            siteEnabled, appEnabled, respEnabled, userEnabled, pvo);
      } // if profile option found
      else {
        // A bogus ProfileObject will be cached so that the profile look up will
        // not be done multiple times...
        profileObject = new ProfileObject(profile,
            false, false, false, false, null);
      }
    }
    catch(SQLException se) {
      // After a SQL error profileObject stays null, so nothing is cached and the next call queries
      // again.
      catchSQLException(se, "ProfileCache.getProfileObject", context);
    }
    finally {
      closeSQL(rs, st);
      // Only a connection this method obtained from the context is released.
      if (conn!=null&&conn_==null) {
        context.releaseLocalJDBCConnection(conn);
      }
    }

    // only cache a non-null value
    if (profileObject != null) {
      put( buildKey(profile, context), profileObject);
    }

    return profileObject;

  } // getProfileObject(Connection)

  private void
  catchSQLException(SQLException e,
                    String routine,
                    AppsContext ctx)
  {
    getES(ctx).addMessage("FND", "SQL_PLSQL_ERROR");
    getES(ctx).addToken("ERRNO", e.getErrorCode());
    getES(ctx).addToken("REASON", e.toString());
    getES(ctx).addToken("ROUTINE", routine);
    getES(ctx).addStackTrace(e);

  } // catchSQLException()

  /**
   * Closes a ResultSet and/or a Statement
   * defensively
   *
   * @param rs The <code>ResultSet</code> to be closed.
   * @param s The <code>Statement</code> to be closed.
   */
   private void closeSQL(ResultSet rs, Statement s)
   {
     try {
       if (rs != null) {
         rs.close();
       }
       if (s != null) {
         s.close();
       }
     }
     catch (SQLException doNothing) {
     }
   } // closeSQL()


   /**
    * Returns the ErrorStack
    * on the AppsContext
    *
    */
   private ErrorStack getES(AppsContext ctx)
   {
      return ctx.getErrorStack();
   } // getES()

   private String buildKey(String profile, AppsContext ctx)
   {
      String securityGroupId = null;

      try {
         securityGroupId = ctx.getEnvStore().getEnv("SECURITY_GROUP_ID");
      }
      catch (Exception e) { }

      // For example, profile X in security group 42 gives the key "X\t42". If the group cannot be
      // read, the key ends in "null", so all such lookups share one entry.
      return (profile + "\t" + securityGroupId);
   } // buildKey()

   public Object
   clone(Context context)
   {
     // Returns a copy bound to a different context. Returns null for a null context or for this
     // cache's own context.
     if (context!=null && context!=this.mCtx) {
       return new ProfileCache((AppsContext)context, this);
     }
     return null;

   } // clone()

} /* ProfileCache */
