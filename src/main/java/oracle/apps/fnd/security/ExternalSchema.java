/*
 * Resolves a lookup code to a database username and password, and builds a Context that connects
 * with them through the connect string of a supplied or newly created AppsContext. Each
 * constructor first records whether the connection borrowed for the lookup must be released, then
 * calls initialize. initialize sets the log and lookup code, reuses any credentials the Context
 * already holds or runs the PL/SQL block to fetch them, and then initializes the superclass. The
 * lookup decrypts a value with the guest credentials from the environment and passes it, with the
 * lookup code, to FND_ORACLE_SCHEMA.
 */
package oracle.apps.fnd.security;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsSQLException;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleCallableStatement;

/**
 * A Context whose database credentials are looked up through
 * FND_ORACLE_SCHEMA by a lookup code.
 */

public abstract class ExternalSchema extends Context implements Cloneable
{
  public static final String RCS_ID=
    "$Header: ExternalSchema.java 120.0 2005/05/07 11:00:32 appldev noship $";
  public static final String RCS_ID_RECORDED =
    VersionInfo.recordVersion(RCS_ID, ExternalSchema.class);

  private String mLookupCode;
  private boolean mReleaseConnection = false;

  /**
   * The block maps the lookup code (:1) to a schema name, then fetches its password using the
   * decrypted value bound to :2; out parameters :3 and :4 are registered as VARCHAR of at most 200
   * characters.
   */
  private static final String SQL_FND_ORACLE_SCHEMA=
  "DECLARE" +
  "  tag varchar2(200);" +
  "  pwd varchar2(200);" +
  "BEGIN" +
  "  tag := FND_ORACLE_SCHEMA.GetOuValue(:1);" +
  "  pwd := FND_ORACLE_SCHEMA.GetOpValue(tag,:2);" +
  "  :3 := tag;" +
  "  :4 := pwd;" +
  "END;";

  /**
   * Builds its own AppsContext from uid, so the connection used for the lookup is released
   * afterwards.
   */
  protected ExternalSchema(String uid, String acx)
  {
    setReleaseConnection(true);
    initialize(new AppsContext(uid), acx);
  }

  protected ExternalSchema(String uid, String acx, String appInfo, 
                           String mo, String acx1)
  {
    setReleaseConnection(true);
    initialize(new AppsContext(uid, acx, appInfo, mo), acx1);
  }

  /**
   * The caller owns ac, so its JDBC connection is left open after the lookup.
   */
  protected ExternalSchema(AppsContext ac, String acx)
  {
    setReleaseConnection(false);
    initialize(ac, acx);
  }

  protected final ExternalSchema initialize(AppsContext ac, String acx)
  {
    if (null == ac)
    {
      throw new IllegalArgumentException("AppsContext argument is null");
    }
    setLog(ac.getLog());
    setLookupCode(acx);
    UserPwd upLocal = getUserPwd(ac);
    // Null credentials, which come from null or empty lookup results, end construction with
    // InvalidExternalSchemaException carrying ac's error stack.
    if (null == upLocal)
    {
      throw new InvalidExternalSchemaException(acx, ac.getErrorStack());
    }
    return (ExternalSchema)
      super.initialize(upLocal, ac.getConnectionManager().getConnectString());
  }

  public final static UserPwd getUserPwd(AppsContext ac, String acx)
  {
    // Leaves the JDBC connection borrowed from ac open.
    return getUserPwd(ac, acx, false);
  }

  public final static UserPwd getUserPwd(AppsContext ac, String acx, 
                                         boolean releaseConnection)
  {
    String methodName = "getUserPwd(AppsContext,String)";
    Connection conn = ac.getJDBCConnection();
    OracleCallableStatement cs = null;
    try
    {
      cs = (OracleCallableStatement)
	conn.prepareCall(SQL_FND_ORACLE_SCHEMA);

      // Decrypt the APPLSYS password with the guest user credentials
      AppsConnectionManager acm = (AppsConnectionManager)
	ac.getConnectionManager();
      // Guest credentials come from the GUEST_USER_PWD environment entry; its username selects the
      // encrypted value, and decryptAolUser takes the guest string and that value, and its result
      // is bound as :2.
      UserPwd guest = new UserPwd(ac.getEnvironmentStore().getEnv(Const.GUEST_USER_PWD));
      UserPwd emm = acm.getEncApplsysPwd(guest.getUsername(), conn);
      String gup = new AolSecurity().decryptAolUser(guest.toString(), 
                                                       emm.getPassword());
      // Retrieve the internal database schema username and password
      cs.setString(1,acx);
      cs.setString(2,gup);
      cs.registerOutParameter(3,Types.VARCHAR,0,200);
      cs.registerOutParameter(4,Types.VARCHAR,0,200);
      cs.execute();
      String un = cs.getString(3);
      String up = cs.getString(4);
      // A null or empty value in either output yields null rather than a partial UserPwd; for
      // example, a schema name with an empty password returns null.
      return
	(null == un ||
	 null == up ||
	 "".equals(un) ||
	 "".equals(up)) ? null : new UserPwd(un, up);
    }
    catch (SQLException se)
    {
      // SQL failures are recorded as an SQL_PLSQL_ERROR message with the error code, text and
      // routine name, then rethrown as AppsSQLException.
      ErrorStack es = ac.getErrorStack();
      es.addMessage("FND", "SQL_PLSQL_ERROR");
      es.addToken("ERRNO", se.getErrorCode());
      es.addToken("REASON", se.toString());
      es.addToken("ROUTINE", "ExternalSchema." + methodName);
      es.addStackTrace(se);
      throw new AppsSQLException(se, es);
    }
    finally
    {
      if (null != cs)
      {
	try
	{
	  cs.close();
	}
	catch (SQLException ignored)
	{
	}
      }

      // Release happens on success and failure alike, but only when the caller asked for it.
      if ((null != conn) &&
	  (true == releaseConnection))
      {
        ac.releaseJDBCConnection();
      }
    }
  }

  private UserPwd getUserPwd(AppsContext ac)
  {
    // Credentials this Context already holds skip the database round trip.
    UserPwd upLocal = getUserPwd();
    if (null == upLocal)
    {
      upLocal = setUserPwd(
        getUserPwd(ac, getLookupCode(), getReleaseConnection()));
    }
    return upLocal;
  }
  
  public String getLookupCode()
  {
    return mLookupCode;
  }

  private String setLookupCode(String acx)
  {
    mLookupCode = acx;
    return acx;
  }

  protected boolean getReleaseConnection()
  {
    return mReleaseConnection;
  }

  protected boolean setReleaseConnection(boolean rc)
  {
    mReleaseConnection = rc;
    return rc;
  }

  /**
   * True only when the release flag is false, which the constructors set only for a
   * caller-supplied AppsContext.
   */
  public boolean mustReleaseConnection()
  {
    return !(getReleaseConnection());
  }

  /**
   * Returns a toString on this <code>Object</code>.
   *
   * @return Returns a string representation of the object.
   */

  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("[").append(ExternalSchema.class.getName());
    sb.append("@").append(Integer.toHexString(hashCode()));
    sb.append(" extends ").append(super.toString());
    sb.append(" {");
    try
    {
      sb.append(mLookupCode);
    }
    catch (Exception e)
    { // Stay silent
    }
    sb.append("}]");
    return sb.toString();
  }

}
