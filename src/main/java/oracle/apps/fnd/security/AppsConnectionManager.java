package oracle.apps.fnd.security;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import oracle.apps.fnd.common.AppsException;
import oracle.apps.fnd.common.ConnectionContainer;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.PoolException;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.pool.ConnectionAttributes;
import oracle.apps.fnd.common.pool.SelectionAttributes;
import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleDriver;
import oracle.jdbc.OraclePreparedStatement;

/** Obtain and return logical database connections for managing applications
 * sessions.<p>Connections are borrowed from and returned to the pool of
 * {@link ConnectionManager}. A borrowed connection that has not yet been
 * initialized gets an applications session before it is handed out.
 * <ul>
 * <li><code>localAppsConnect()</code> Obtain a new database connection using
 * Applications credentials.
 * <li><code>getGwyuidConn()</code> Obtain a cached gateway
 * database connection.
 * </ul>
 * See <code>appsInitialize(int,int,int,int,Connection)</code>
 * @see java.sql.Connection
 * @see oracle.apps.fnd.common.Context
 */
public class AppsConnectionManager extends ConnectionManager  implements DatabaseClass {
public static final String RCS_ID = "$Header: AppsConnectionManager.java 120.32.12020000.6 2017/03/02 10:28:45 devuser ship $";
public static final String RCS_ID_RECORDED =
        VersionInfo.recordVersion(RCS_ID, AppsConnectionManager.class);



  private UserPwd mGwyuid;
  private UserPwd mGuestUsrPwd;

//server_id, node_id
  private static Hashtable s_serverTable = new Hashtable();

  private static final Object lck_mGwyuid = new Object();
  private static final Object lck_mGuestUsrPwd = new Object();

  public AppsConnectionManager (Context context) {
    super(context);
  }

  public ConnectionContainer borrowConnection
    (Object owner,String sessionId, boolean isprotected)
        throws PoolException {
    // The owner is stored as its String.valueOf form, so a null owner becomes the text "null"
    // rather than a missing attribute.
    return borrowConnection(new SelectionAttributes(this)
      .setSessionId(sessionId)
      .set(Const.IS_PROTECTED,new Boolean(isprotected))
      .set(Const.OWNER,String.valueOf(owner)));
  }

  /** Borrow a connection object from the pool.
   * <p>If the attributes carry a positive session id, the session globals
   * are initialized for it with <code>appsInitialize(int,Connection)</code>.
   * If the connection still needs an applications session
   * (<code>connObj.needAppInit() == true</code>), one is allocated
   * from the environment's user, responsibility and security group ids.
   * If that fails, the connection is returned and <code>null</code> is
   * returned.
   * @param connAttr
   * A <code>Hashtable</code> determining which returned connection
   *   object is to be eligible to be borrowed.
   */
  @Override
  public ConnectionContainer borrowConnection (Hashtable connAttr)
  throws PoolException {
    // initialize session data on connections that still need it
    final String routine = "borrowConnection(Hashtable)";
    if (isLoggingEnabled(2)) {
      log(routine,"BEGIN",2);
    }
    DBConnectionObj connObj = (DBConnectionObj)
      getPool().borrowObject(connAttr);
    if ((connObj != null))  {
      Connection c = connObj.getConnection();
        String sessionIdText = (String)connAttr.get(Const.SESSION_ID);

        if(null != sessionIdText) {

            int sessionId = -1;

            try {
              // A session id that is not a number is ignored: the connection is still handed out,
              // only without session globals.
              sessionId = Integer.parseInt(sessionIdText);
              if (isLoggingEnabled(1)) {
                  log(routine,"SESSION_ID="+sessionIdText+"; sessiondId="+
                    sessionId,1);
              }

              // only positive session ids other than MAX_VALUE are initialized
              if((sessionId>0)&&(sessionId != Integer.MAX_VALUE))  {
                appsInitialize(sessionId, c);
              }
            } catch(NumberFormatException e) {
              //continue but don't initialize security
            }
        }

      // This runs even after appsInitialize(int,Connection) has succeeded, so a fresh connection
      // gets both the session globals and an applications session.
      if (connObj.needAppInit()) {
        EnvironmentStore env = getEnvironmentStore ();
          String userId = env.getEnv(Const.USER_ID);
          String respId = env.getEnv(Const.RESP_ID);
          String respApplId = env.getEnv(Const.RESP_APPL_ID);
          if (isLoggingEnabled(1)) {
            log(routine,"USER_ID="+userId+"; RESP_ID="+respId+
                "; RESP_APPL_ID="+respApplId+"; ConnObj="+connObj,1);
          }
          int ui=-1, ri=-1, rai=-1;
          int sgi=-1;
          String sgid = env.getEnv(Const.SECURITY_GROUP_ID);
          try {
            // A missing user, responsibility or application id parses as -1 instead of failing;
            // only text that is not a number reaches the catch below.
            ui = Integer.parseInt(userId==null?"-1":userId);
            ri = Integer.parseInt(respId==null?"-1":respId);
            rai = Integer.parseInt(respApplId==null?"-1":respApplId);
            // An absent security group id stays -1, which the appsInitialize overloads bind as SQL
            // NULL.
            if(sgid!=null)
              sgi = Integer.parseInt(sgid);
          }
          catch(NumberFormatException numberFormatException) {
            ErrorStack estack = getErrorStack();
            estack.addMessage("FND","SYSTEM-INVALID ARGS");
            estack.addToken("ROUTINE","AppsConnectionManager.borrowConnection(Hashtable)");
            estack.addStackTrace(numberFormatException);
            if (isLoggingEnabled(6))
              log(routine, numberFormatException);
            if (isLoggingEnabled(6))
              log(routine, String.valueOf(getEnvironmentStore ()), 6);

            // The caller gets null, and the reason is on the error stack as SYSTEM-INVALID ARGS.
            return null;
          }

        // use the concurrent-aware initialization when concurrent ids are set
          boolean success = true;
          // The concurrent overload is chosen only when all three Const concurrent ids are zero or
          // more; if any one is negative, the plain FND_GLOBAL.APPS_INITIALIZE path is used.
          if((Const.CPID>=0)&&(Const.CONC_QUEUE_ID>=0)&&(Const.QUEUE_APPL_ID>=
             0)) {

            success =
                this.appsInitialize(ui, ri, rai, sgi, c ,
                               Const.CPID,
                               Const.CONC_QUEUE_ID,
                               Const.QUEUE_APPL_ID);
          }
        else {
          success = this.appsInitialize(ui, ri, rai, sgi, c);
        }

        // needAppInit is cleared only on success, so a connection that failed initialization is
        // never handed out as initialized.
        if(success==true) {
          connObj.setNeedAppInit(false);
        } else  {
          // On failure the connection goes back to the pool under the same session id it was
          // borrowed with, and the caller receives null.
          returnConnection (c, (String)connAttr.get(Const.SESSION_ID));
          connObj=null;
        }

      }
    }
    if (isLoggingEnabled(2)) {
      log(routine,"END",2);
    }
    return connObj;
  }

/** Return a logical connection to the pool.
 * A <code>null</code> session id is replaced by this manager's string form.
 * @param c
 *   Database connection; nothing is done when it is <code>null</code>.
 * @param sessionId
 *   Session id the connection was borrowed with.
*/
public void returnConnection (Connection c, String sessionId) {
    // A null session id falls back to this manager's toString(), so the returned connection is
    // still keyed by a non-null id.
    if (sessionId==null) sessionId = this.toString();
    if (null != c) {
      returnConnection(new ConnectionAttributes(this,c)
        .setSessionId(sessionId));
    }
}

  /** Initialize the session globals of a connection for a session id
  * by calling <code>fnd_session_management.InitializeSSWAGlobals</code>.
  * @param sessionId The session id.
  * @param c A non-null database connection.
  * @return A <code>boolean</code> value indicating success.
  */
  public boolean appsInitialize (int sessionId, Connection c) {
    final String routine = "appsInitialize(int,Connection)";
    if (isLoggingEnabled(2))
      log(routine,"BEGIN",2);
    CallableStatement stmt = null;
    try {
      // Bind 1 is the session id whose globals are loaded into this database session.
      stmt = c.prepareCall
        ("begin fnd_session_management.InitializeSSWAGlobals(:1); end;");
      stmt.setInt (1, sessionId);
      stmt.execute ();
      return true;
    }
    catch (SQLException sql) {
      ErrorStack estack = getErrorStack();
      estack.addMessage("FND","SQL_PLSQL_ERROR");
      estack.addToken("ERRNO",sql.getErrorCode());
      estack.addToken("REASON",sql.toString());
      estack.addToken("ROUTINE","AppsConnectionManager."+routine+":"+sessionId+","+c);
      estack.addStackTrace(sql);
      if (isLoggingEnabled(6))
        log(routine,"appsInitialize("+sessionId+","+c+")"+" failed",6);
    }
    finally {
      // The statement is closed on both the success and the failure path; the return value alone
      // tells the caller the outcome.
      close(stmt);
      if (isLoggingEnabled(2))
        log(routine,"END",2);
    }
    return false;
  }

  /** Allocate an Applications login session.
   * This calls FND_GLOBAL.APPS_INITIALIZE on the given connection.
   * A security group id of -1 is passed as null.
   * @param pUserId
   *   Applications Login user's identification.
   * @param pRespId
   *   Applications Login Responsibility's identification.
   * @param pRespApplId
   *   Applications Login database application's identification.
   * @param pSecurityGroupId
   *   Applications Login security group's identification.
   * @param pGwyuidConn
   *   The connection to initialize.
   * @see #appsInitialize(int,Connection)
   */
  public boolean appsInitialize
      (int pUserId,int pRespId,int pRespApplId,int pSecurityGroupId,
       Connection pGwyuidConn) {
    final String routine = "appsInitialize(int,int,int,int,Connection)";
    if (isLoggingEnabled(2))
      log(routine,"BEGIN",2);

    CallableStatement stmt = null;
    try {
      stmt =
        pGwyuidConn.prepareCall
        ("BEGIN "+
         "  fnd_global.bless_next_init('FND_PERMIT_0006'); "+
         "  FND_GLOBAL.APPS_INITIALIZE("+
         "    user_id=>:1"+
         "    ,resp_id=>:2"+
         "    ,resp_appl_id=>:3"+
         "    ,security_group_id=>:4"+
         "    ,server_id=>:5);"+
         "END;");
      stmt.setInt (1, pUserId);
      stmt.setInt (2, pRespId);
      stmt.setInt (3, pRespApplId);
      // -1 is the "no security group" marker, so a real id of -1 cannot be passed; it always goes
      // to the database as NULL.
      if(pSecurityGroupId != -1)  {
        stmt.setInt (4, pSecurityGroupId);
      } else  {
        stmt.setNull (4,java.sql.Types.INTEGER);
      }
    // server_id receives the fnd_nodes node id of this server, or -1 when no APPL_SERVER_ID is
    // configured or no node is found.
    stmt.setInt (5, getNodeID(pGwyuidConn));
    stmt.execute ();
    return true;
    }
    catch (SQLException sql) {
      ErrorStack estack = getErrorStack();
      estack.addMessage("FND","SQL_PLSQL_ERROR");
      estack.addToken("ERRNO",sql.getErrorCode());
      estack.addToken("REASON",sql.toString());
      estack.addToken
      ("ROUTINE","AppsConnectionManager."+routine+":"+pUserId+","+pRespId+","+pRespApplId+","+pSecurityGroupId+","+pGwyuidConn);
      estack.addStackTrace(sql);
      if (isLoggingEnabled(6))
        log(routine,"appsInitialize("+pUserId+","+pRespId+","+pRespApplId+","+pSecurityGroupId+","+pGwyuidConn+")"+" failed",6);
    }
    finally {
      close(stmt);
      if (isLoggingEnabled(2))
        log(routine,"END",2);
    }

    return false;
  }

  /** allocates an applications login session.
   * This calls FND_GLOBAL.INITIALIZE
  */
  public boolean appsInitialize
      (int pUserId,int pRespId,int pRespApplId,int pSecurityGroupId,
       Connection pGwyuidConn,int concEid,int quid, int qaid) {
    final String routine = "appsInitialize(int,int,int,int,Connection,int,int,"+
      "int)";
    if (isLoggingEnabled(2))
      log(routine,"BEGIN",2);

    // Only user, responsibility, security group and the three concurrent ids are bound; the other
    // FND_GLOBAL.INITIALIZE arguments are fixed literals.
    final String  stStr =
    "BEGIN  fnd_global.bless_next_init('FND_PERMIT_0006');"+
    "     FND_GLOBAL.INITIALIZE(session_id=>:1"+
     ",user_id=>:2"+
     ",resp_id=>:3"+
     ",resp_appl_id=>:4"+
     ",security_group_id=>:5 "+
     ",site_id=>-1 "+
     ",login_id=>-1"+
     ",conc_login_id=>-1"+
     ",prog_appl_id=>-1"+
     ",conc_program_id=>null"+
     ",conc_request_id=>-1"+
     ",conc_priority_request=>null"+
     ",form_id=>null"+
     ",form_appl_id=>null"+
     ",conc_process_id=>:6"+
     ",conc_queue_id=>:7"+
     ",queue_appl_id=>:8"+
     ",server_id=>:9"+
     ");  END;  ";

    OracleCallableStatement stmt = null;
    try {
      // a CallableStatement is needed for the session_id out parameter

        stmt = (OracleCallableStatement)
          pGwyuidConn.prepareCall(stStr);
      // Parameter 1 is registered as OUT only; session_id is filled in by the database, and its
      // value is never read here.
      stmt.registerOutParameter(1,java.sql.Types.INTEGER);
      stmt.setInt (2, pUserId);
      stmt.setInt (3, pRespId);
      stmt.setInt (4, pRespApplId);

      if(pSecurityGroupId != -1)  {
        stmt.setInt (5, pSecurityGroupId);
      } else  {
        stmt.setNull (5,java.sql.Types.INTEGER);
      }

      stmt.setInt (6, concEid);
      stmt.setInt (7, quid);
      stmt.setInt (8, qaid);
      stmt.setInt (9, getNodeID(pGwyuidConn));
      stmt.execute ();
      // The concurrent ids are written to the environment only after execute succeeds, so a failed
      // call leaves the earlier values in place.
      EnvironmentStore env = getEnvironmentStore ();
      env.setEnv(Const.CONCURRENT_PROCESS_ID,String.valueOf(concEid));
      env.setEnv(Const.CONCURRENT_QUEUE_ID,String.valueOf(quid));
      env.setEnv(Const.APPLICATION_QUEUE_ID,String.valueOf(qaid));
      return true;
    }
    catch (SQLException sql) {
      ErrorStack estack = getErrorStack();
      estack.addMessage("FND","SQL_PLSQL_ERROR");
      estack.addToken("ERRNO",sql.getErrorCode());
      estack.addToken("REASON",sql.toString());
      estack.addToken
      ("ROUTINE","AppsConnectionManager."+routine+":"+pUserId+","+pRespId+","+pRespApplId+","+pSecurityGroupId+","+pGwyuidConn+","+concEid+","+quid+","+qaid);
      estack.addStackTrace(sql);
      if (isLoggingEnabled(6))
        log(routine,"appsInitialize("+pUserId+","+pRespId+","+pRespApplId+","+pSecurityGroupId+","+pGwyuidConn+","+concEid+","+quid+","+qaid+")"+" failed",6);
    }
    finally {
       if(stmt!=null) try {stmt.close();} catch (Exception e){};
      if (isLoggingEnabled(2))
        log(routine,"END",2);
    }

    return false;
  }

  /**
   Guest Username/Password key.
   @see oracle.apps.fnd.common.Const#GUEST_USER_PWD
   */
  public UserPwd getGuestUserPwd () {
    // Lazy load under its own lock. If the environment has no GUEST_USER_PWD, the field stays null
    // and the lookup is repeated on every call.
    synchronized (lck_mGuestUsrPwd) {
      if (null == mGuestUsrPwd) {
        mGuestUsrPwd = getUserPwd(Const.GUEST_USER_PWD);
      }
    }
    return mGuestUsrPwd;
  }

  /**
   * Returns the pool class used as container of database connection objects.
   */
  @Override
  protected Class getPoolClass () {
    return DBConnObjPool.class;
  }

  @Override
  protected ConnectString makeConnectString (EnvironmentStore env) {
    return new AppsConnectString(env);
  }


  /** Establish a guest login using the gateway connection.
  * No applications initialization has occurred on the returned connection.
  */
  public Connection makeGuestConnection () {
    final String routine = "makeGuestConnection()";
    Connection connection = null;
    Connection c = null;
    Connection poolConn = null;
    try {
      if (isLoggingEnabled(2)) log(routine,"BEGIN",2);

      // remember the pool's current gateway connection; it is closed
      // afterwards if getGwyuidConn() hands out a different one
      try {
        // Any failure here only means there is no previous connection to compare against; it is
        // not an error.
        poolConn = ((DBConnObjPool)getPool()).getGwyuidConn(getDatabaseId()) ;
      } catch (Exception unexpected) {
        poolConn = null;
      }

      // This may create and cache a new gateway connection in the pool, or return the one already
      // cached.
      c = getGwyuidConn();
      if (null != c) {
        connection = localAppsConnect(getGuestUserPwd(),c);
        if (connection == null) {
          ErrorStack estack = getErrorStack();
          estack.addMessage("FND","SECURITY_INVALID_DBC_PARAMETER");
          estack.addToken("PARAMETER",Const.GUEST_USER_PWD);
          estack.addToken("FILE",getEnvironmentStore ().getEnv(Const.DBC_FILE_PATH));
          estack.addToken("ROUTINE","AppsConnectionManager.makeGuestConnection");
        }
      }
    }
    catch (Throwable t) {
      // Every Throwable, including Errors, is rethrown as an unchecked RuntimeException that
      // carries only the message.
      if (isLoggingEnabled(6)) log(routine,t);
      throw new java.lang.RuntimeException(t.getMessage());
    }
    finally {
      if ((null==connection)&&isLoggingEnabled(2)) log(routine,"returning null",2);
      if (isLoggingEnabled(2)) log(routine,"END",2);
      // The previously pooled gateway connection is closed only when one existed and getGwyuidConn
      // handed out a different object. When both are the same instance it stays open.
      if ((poolConn!=null)&&(c!=null)&&(poolConn!=c)) closeConnection(poolConn);
    }
    return connection;
  }

  public Connection makeGuestConnection (Hashtable ht) {
    throw new UnsupportedOperationException("makeGuestConnection ()");
  }


  private UserPwd getGwyuid () {
    // This uses the same lazy pattern as getGuestUserPwd; a missing GWYUID value leaves the field
    // null.
    synchronized (lck_mGwyuid) {
      if (null == mGwyuid) {
        mGwyuid = getUserPwd(Const.GWYUID);
      }
    }
    return mGwyuid;
  }

  private UserPwd getUserPwd (String name) {
    // A missing environment entry gives null instead of an exception.
    String usrPwd = getEnvironmentStore().getEnv(name);
    if (null != usrPwd) {
      return new UserPwd(usrPwd);
    }
    else {
      return null;
    }
  }

  /*
  Connects with the GWYUID credentials and stores the connection in the pool.
    */
private Connection makeGwyuidConn(DBConnObjPool pool) {
  final String routine = "makeGwyuidConn()";
  Connection c = null;
  try {
    if (isLoggingEnabled(2)) log(routine,"BEGIN",2);
    // dbConnect runs before the pool lock is taken. From getGwyuidConn the caller already holds
    // that lock, and Java monitors are reentrant, so locking again here does not block.
    c = dbConnect (this.getGwyuid());

    synchronized(pool.mGwyuidConnLock) {
      if (c!=null)
      {
        // A null connection is never cached, so the next getGwyuidConn call tries to connect
        // again.
        pool.setGwyuidConn(c, getDatabaseId());
      }
    }
  }
  catch (Exception e) {
      if (isLoggingEnabled(4)) log(routine,e);
      ErrorStack estack = getErrorStack();
      estack.addMessage("FND","SECURITY_INVALID_DBC_PARAMETER");
      estack.addToken("PARAMETER",Const.GWYUID);
      estack.addToken("FILE",getEnvironmentStore ().getEnv(Const.DBC_FILE_PATH));
      estack.addToken("ROUTINE","AppsConnectionManager.makeGuestConnection");
      // Any exception from connecting becomes an AppsException after the DBC parameter error is
      // recorded.
      throw new AppsException(e);
  }
  finally {
    if ((null==c)&&isLoggingEnabled(2)) log(routine,"returning null",2);
    if (isLoggingEnabled(2)) log(routine,"END",2);
  }
  return   c;
}

/** Obtain the gateway database connection of this manager.
  * If a database id is known, the pool's cached gateway connection is
  * returned, and created and cached if there is none yet.
  * Without a database id, the default connection is used when
  * running inside the Oracle database.
  * <p>No applications session initialization is done on this connection.
  * @return
  *   A {@link java.sql.Connection JDBC Connection}, or <code>null</code>
  *   if none could be obtained.
  * @see #appsInitialize(int,Connection)
  */
Connection getGwyuidConn () {
  final String routine = "getGwyuidConn()";
  Connection c = null;
  try {
    if (isLoggingEnabled(2)) log(routine,"BEGIN",2);
    String databaseId = this.getDatabaseId ();
    if (null!=databaseId) {
      DBConnObjPool pool = (DBConnObjPool)getPool();
      // First read without the lock, so the common case of an already cached connection never
      // synchronizes.
      c = pool.getGwyuidConn(databaseId);
      if (null==c) {
        //only sync if no gateway connection
        synchronized (pool.mGwyuidConnLock) {
          // Read again under the lock, because another thread may have created the connection
          // between the first check and acquiring the lock. Only one thread calls makeGwyuidConn
          // per database id.
          c = pool.getGwyuidConn(databaseId);
          if (null==c) {
            c = makeGwyuidConn(pool);
          }
        }
      }
    }
    else if (insideOracleDB())  {
        try {
          // With no database id, the default connection of the server-side driver is used. No pool
          // caching takes place on this path.
          c = (new OracleDriver()).defaultConnection();
        }
        catch(SQLException sqlException) {
            if (isLoggingEnabled(4)) log(routine,sqlException);
          ErrorStack estack = getErrorStack();
          estack.addMessage("FND","SQL_PLSQL_ERROR");
          estack.addToken("ERRNO",sqlException.getErrorCode());
          estack.addToken("REASON",sqlException.toString());
          estack.addToken("ROUTINE","AppsConnectionManager.getGwyuidConn");
          estack.addStackTrace(sqlException);
        }

    }
    else {
        if (isLoggingEnabled(6)) log(routine,"DB_ID is null but not running inside Oracle DB.",6);
    }
    // Every path that ends without a connection adds "SECURITY-No gateway reconnect" to the error
    // stack, along with a stack trace of this call.
    if (c==null) {
      ErrorStack estack = getErrorStack();
      estack.addMessage("FND","SECURITY-No gateway reconnect");
      estack.addStackTrace(new Exception ());
    }
  }
  finally {
    if ((null==c)&&isLoggingEnabled(2)) log(routine,"returning null",2);
    if (isLoggingEnabled(2)) log(routine,"END",2);
  }
  return c;
}

  /**
   * Return a gateway connection to borrow for use.  If the connection
   * is different from the specified connection, then close the old
   * connection.
   */
  Connection replaceGwyuidConn (Connection bad) {
    Connection newconn = getGwyuidConn();
    // The comparison is by identity. If the pool still holds the same connection, it is not
    // closed.
    if (bad != newconn) {
      closeConnection(bad);
    }
    return newconn;
  }

  /**
   * The resolved node id is cached per APPL_SERVER_ID in a static table, shared by every manager
   * in the JVM.
   */
  int getNodeID(Connection conn) {
    final String serverId= getEnvironmentStore().getEnv(Const.APPL_SERVER_ID);

    // Without a configured server id the result is -1, and nothing is cached.
    if(serverId==null) return  -1;

    Integer res= (Integer)s_serverTable.get(serverId);

    if(res!=null) return res.intValue();

    // A null connection gives -1 without caching, so a later call that has a connection can still
    // do the lookup.
    if(conn==null) return -1;
    final String selectSql = "select node_id from fnd_nodes where server_id = :1";
    OraclePreparedStatement stmt = null;
    ResultSet rset = null;
    int node = -1;

      try {
          stmt = (OraclePreparedStatement)
                      conn.prepareStatement(selectSql);
            // it takes in string for search
            stmt.setString(1, serverId);
            rset = stmt.executeQuery();
            // When there is no matching fnd_nodes row, node keeps the value -1.
            if (rset.next ()) {

              node = rset.getInt(1);
            }
    }
    catch (SQLException ighr) {
    }
    finally {
      close(stmt, rset);
      // This runs in finally, so -1 is cached too, after a SQL error or when no row is found. That
      // server id is then never looked up again in this JVM.
      s_serverTable.put(serverId, new Integer(node));
    }
    return  node;
  }



  /** Establish a database connection with applications credentials.<p>
   * The encrypted schema credentials are fetched through the gateway
   * connection and decrypted with the applications username/password;
   * the result is used to connect to the applications schema.
   * After any Applications connection has been allocated, it is necessary to
   * initialize Applications globals using {@link #appsInitialize(int,Connection)
   * AppsConnectionManager.appsInitialize(int,Connection)}.
   * @param pUser
   *   The applications username and password pair.
   * @param pGwyuidConn
   *   Gateway connection for functional capabilities.
   * @see #getGwyuidConn
   */
  Connection localAppsConnect (UserPwd pUser,Connection pGwyuidConn) {
    // Both buffers are created here and discarded afterwards; callers of this overload only get
    // the connection.
    return localAppsConnect(pUser,pGwyuidConn,new StringBuffer(60));
  }

  Connection localAppsConnect (UserPwd pUser,Connection pGwyuidConn
    ,StringBuffer db_session_label) {
    return localAppsConnect
    (pUser.getUsername()
    ,pUser.getPassword()
    ,pGwyuidConn
    ,db_session_label
    ,new StringBuffer(60));
  }


  /**
   * Alternate entry taking the username and password separately.
   * @see #localAppsConnect(UserPwd,Connection)
   */
  Connection localAppsConnect (String pUser, String pPass,Connection pGwyuidConn) {
    return localAppsConnect(pUser, pPass, pGwyuidConn, new StringBuffer(60)
      ,new StringBuffer(60)
      );
  }

  /** Connects to the applications schema.
   * <code>uname</code> receives the decrypted schema password and
   * <code>usyspwd</code> the schema user name returned by the database. */
  Connection localAppsConnect (String pUser
    ,String pPass
    ,Connection pGwyuidConn
    ,StringBuffer uname
    ,StringBuffer usyspwd) {

    final String routine = "localAppsConnect(String,String,Connection,StringBuffer)";
    if (isLoggingEnabled(2))
      log(routine,"BEGIN",2);
    Connection dbc = null;
    try {

        EnvironmentStore env = getEnvironmentStore();
      String pApplSysPas;
      String APPL_VERSION =  "10.7";
      // In this branch the password comes from GUEST_USER_INFO and the guest credentials. pUser,
      // pPass and the gateway connection are not used, and usyspwd is left empty.
      if (APPL_VERSION.equals(env.getEnv(Const.APPL_VERSION)))
      {
        AolSecurity asec = new AolSecurity ();
        pApplSysPas = asec.decryptAolUser
          (getGuestUserPwd().toString(), env.getEnv(Const.GUEST_USER_INFO));
      }
      else {

        if (null ==pGwyuidConn) {
          if (isLoggingEnabled(1))log(routine,"pGwyuidConn==null",1);
          return null;
        }
        else {
          if (isLoggingEnabled(1))log(routine,"Got GWYUID Connection",1);
        }

        UserPwd pUserLabel;

        // Credentials are passed as the single string "user/password", the same form that
        // getEncApplsysPwd compares against the guest user.
        if ((pUserLabel = getEncApplsysPwd(pUser + "/" + pPass,
          pGwyuidConn)) == null)  {
          if (isLoggingEnabled(2))log(routine,"getEncApplsysPwd(pUser,pGwyuidConn)==null",2);
          return null;
        }
        usyspwd.append(pUserLabel.getUsername());
        AolSecurity asec = new AolSecurity ();
        // Decryption is keyed by the same "user/password" text that was used to fetch the
        // encrypted value.
        pApplSysPas = asec.decryptAolUser (pUser + "/"+pPass,
                                           pUserLabel.getPassword());
      }

      // A failed decryption records SECURITY_APPL_LOGIN_FAILED and returns before any connection
      // attempt.
      if (null == pApplSysPas) {
        ErrorStack estack = getErrorStack();
        estack.addMessage("FND","SECURITY_APPL_LOGIN_FAILED");
        return null;
      }
      else {
        uname.append (pApplSysPas);
      }
      // The connection is always made as the FNDNAM schema, whatever user logged in; only the
      // password comes from decryption.
      dbc = dbConnect
        (env.getEnv(Const.FNDNAM),pApplSysPas);
      if (null!=dbc) {
        return dbc;
      }
      else {
        ErrorStack es = getErrorStack();
        es.addMessage("FND","SECURITY_APPL_LOGIN_FAILED");
        return  null;
      }
    }
    finally {
      if ((null==dbc)&&isLoggingEnabled(2)) {
        log(routine,"returning null",2);
      }
      if (isLoggingEnabled(2))
        log(routine,"END",2);
    }
  }

  /*
   * Connections with labels are not supported.
   */
  Connection localAppsConnect (String pUser
    ,String pPass
    ,Connection pGwyuidConn
    ,StringBuffer uname
    ,StringBuffer usyspwd
    ,Hashtable labels) {
      throw new
    UnsupportedOperationException("localAppsConnect(..., labels");}

  //
  // Caches the schema credentials fetched for the guest account,
  // so they are not looked up again.
  //
  private static transient UserPwd cachedSchemaPwd = null;



  /**
   * Obtain the encrypted schema credentials for an applications user.
   * <p>This calls
   * &quot;<code>fnd_security_pkg.fnd_encrypted_pwd</code>&quot;.
   * The result for the guest user is cached.
   * @param pUser
   *   Applications username/password pair.
   * @param pGwyuidConn
   *   Gateway database session for functional capabilities.
   * @see #localAppsConnect(UserPwd,Connection)
   * @see #getGwyuidConn
   */
  public UserPwd getEncApplsysPwd (String pUser,Connection pGwyuidConn)  {
    final String routine = "getEncApplsysPwd(String,Connection)";
    // The guest match is case-insensitive against the full "user/password" string form of the
    // guest credentials.
    boolean guest = pUser!=null && pUser.equalsIgnoreCase(getGuestUserPwd().toString());
    // The cache is static, so a cached guest result is reused by every manager instance without
    // another database call.
    if(guest && AppsConnectionManager.cachedSchemaPwd!=null)
       return AppsConnectionManager.cachedSchemaPwd;

    final String sql = "BEGIN "+
     "fnd_security_pkg.fnd_encrypted_pwd("+
       ":1,:2,:3,:4,:5,:6,:7,:8"+
      "); END;";

    UserPwd result = null;
    OracleCallableStatement stmt = null;

    String pHI = null,
           pUpPwd = null;

    String pUserName = pUser;
    // When the text cannot be parsed into a UserPwd, the whole string is used as the user name.
    // Both hashes then stay null and are bound as NULL.
    try{
      UserPwd user = new UserPwd (pUser);
      pUserName = user.getUsername ();
      pHI = (new AolSecurity()).userPwdHash (pUser);
      // Two hashes are sent: one of the text as given and one of its upper-case form.
      pUpPwd = (new AolSecurity()).userPwdHash (pUser.toUpperCase());

    }catch(IllegalArgumentException iae){
      pUserName = pUser;
    }

    try {
      stmt = (OracleCallableStatement) pGwyuidConn.prepareCall(sql);
    }
    catch (Exception ighr) {
      if (isLoggingEnabled(4)) log(routine,ighr);

      // If preparing on the given gateway connection fails, a fresh gateway connection is obtained
      // and the old one is closed when it differs.
      pGwyuidConn = replaceGwyuidConn(pGwyuidConn);
      stmt = null;
      if(null != pGwyuidConn)  {
        try {
          stmt.close();
        }
        catch (Exception ignore) {}
      }
      else  {
        return null;
      }
    }

    try {
      // A statement that could not be prepared above is prepared again, on the replacement
      // connection.
      if (stmt==null)  {
         stmt = (OracleCallableStatement)
                  pGwyuidConn.prepareCall(sql);
      }

      stmt.setString(1, pUserName);

      String serverId= getEnvironmentStore().getEnv(Const.APPL_SERVER_ID);

      if(null != serverId)  {
        stmt.setString(2,serverId);
      } else  {
        stmt.setNull(2, java.sql.Types.VARCHAR);
      }

      stmt.setString(3, null);
      stmt.setString(4, null);
      // Parameter 5 is the fixed literal "SESSIONMANAGER".
      stmt.setString(5, "SESSIONMANAGER");
      stmt.setString(6, null);
      stmt.setString(7, pHI);
      stmt.setString(8, pUpPwd);

      // OUT parameters 3 and 4 become the user name and the encrypted password, with maximum
      // lengths of 15 and 100.
      stmt.registerOutParameter(3,java.sql.Types.VARCHAR,0,15);
      stmt.registerOutParameter(4,java.sql.Types.VARCHAR,0,100);

      stmt.execute();

      result = new UserPwd(stmt.getString(3),stmt.getString(4));
    }
    catch (SQLException sqlException) {
      if (isLoggingEnabled(4)) log(routine,sqlException);
      ErrorStack estack = getErrorStack();
      estack.addMessage("FND","SQL_PLSQL_ERROR");
      estack.addToken("ERRNO",sqlException.getErrorCode());
      estack.addToken("REASON",sqlException.toString());
      estack.addToken("ROUTINE",routine);
      estack.addStackTrace(sqlException);
    }
    finally {
      ErrorStack estack=getErrorStack();
      close (stmt);
    }

    // Only a non-null guest result is cached. A failed lookup is therefore retried on the next
    // call.
    if(result != null && guest){
      synchronized(AppsConnectionManager.class){
        AppsConnectionManager.cachedSchemaPwd = result;
      }
    }

    return result;
  }

  public UserPwd getEncApplsysPwd (UserPwd user,Connection gwyuidConn)  {
    // The UserPwd is passed on in its toString form, which is the "user/password" text that the
    // String overload expects.
    return getEncApplsysPwd (user.toString(),gwyuidConn);
  }


  /**
   * Applies the JDBC pool settings from the environment to the pool
   * and writes the effective values back to the environment.
   */
  @Override
  protected void initDBCache() {
    final String routine = "initDBCache()";

    EnvironmentStore environmentStore = getEnvironmentStore ();

    String maxJdbcConnections =
      environmentStore.getEnv(Const.FND_MAX_JDBC_CONNECTIONS);
    String usableCheckS = environmentStore.getEnv(Const.FND_JDBC_USABLE_CHECK);
    String contextCheckS = environmentStore.getEnv(Const.FND_JDBC_CONTEXT_CHECK);
    String plsqlResetS = environmentStore.getEnv(Const.FND_JDBC_PLSQL_RESET);
    String bufferMinS = environmentStore.getEnv(Const.FND_JDBC_BUFFER_MIN);
    String bufferMaxS = environmentStore.getEnv(Const.FND_JDBC_BUFFER_MAX);
    String idleThresholdLowS =
      environmentStore.getEnv(Const.FND_JDBC_IDLE_THRESHOLD_LOW);
    String idleThresholdHighS =
      environmentStore.getEnv(Const.FND_JDBC_IDLE_THRESHOLD_HIGH);
    String bufferDecaySizeS = environmentStore.getEnv(Const.FND_JDBC_BUFFER_DECAY_SIZE);
    String bufferDecayIntervalS = environmentStore.getEnv(Const.FND_JDBC_BUFFER_DECAY_INTERVAL);

    int bufferMin   = 0;
    int bufferMax   = 0;
    int bufferDecaySize   = 0;
    int bufferDecayInterval   = 0;
    int idleThresholdLow   = 0;
    int idleThresholdHigh   = 0;

    // set max connections
    DBConnObjPool p = (DBConnObjPool ) getPool();

    if(maxJdbcConnections!=null) {
      try {
        // A value that is not a number leaves the pool's current maximum unchanged.
        int max = Integer.parseInt(maxJdbcConnections);
        p.setMaxNumberObjects(max);
      }
      catch (NumberFormatException e) {
        if (isLoggingEnabled(4)) log(routine,e);
        //do nothing and continue the execution
      }
    }

    if(usableCheckS!=null) {
      // Only "true" or "false", in any case, change the setting; any other text is ignored.
      if("true".equalsIgnoreCase(usableCheckS))
        p.setUsableCheck(true);
      else if("false".equalsIgnoreCase(usableCheckS))
        p.setUsableCheck(false);
    }

    if(contextCheckS!=null) {
      if("true".equalsIgnoreCase(contextCheckS))
        p.setContextCheck(true);
      else if("false".equalsIgnoreCase(contextCheckS))
        p.setContextCheck(false);
    }

    if(plsqlResetS!=null) {
      if("true".equalsIgnoreCase(plsqlResetS))
        p.setPlsqlReset(true);
      else if("false".equalsIgnoreCase(plsqlResetS))
        p.setPlsqlReset(false);
    }

    if(bufferMinS!=null) {
      try {
        p.setBufferMin(Integer.parseInt(bufferMinS));
      }
      catch (NumberFormatException e) {
        if (isLoggingEnabled(4)) log(routine,e);
      }
    }

    if(bufferMaxS!=null) {
      try {
        // This setter takes the raw string and rejects bad values with IllegalArgumentException
        // rather than NumberFormatException.
        p.setBufferMax(bufferMaxS);
      }
      catch (IllegalArgumentException e) {
        if (isLoggingEnabled(4)) log(routine,e);
      }
    }

    if(bufferDecaySizeS!=null) {
      try {
        p.setBufferDecaySize(Integer.parseInt(bufferDecaySizeS));
      }
      catch (NumberFormatException e) {
        if (isLoggingEnabled(4)) log(routine,e);
      }
    }

    if(bufferDecayIntervalS!=null) {
      try {
        int i = Integer.parseInt(bufferDecayIntervalS);
        // Negative values are ignored and the pool default is kept; the same rule applies to both
        // idle thresholds.
        if (i>=0) p.setBufferDecayInterval(i);
      }
      catch (NumberFormatException e) {
        if (isLoggingEnabled(4)) log(routine,e);
      }
    }

    if(idleThresholdLowS!=null) {
      try {
        int i = Integer.parseInt(idleThresholdLowS);
        // Threshold index 1 is the one read from FND_JDBC_IDLE_THRESHOLD_LOW, and index 2 the one
        // read from the HIGH key.
        if (i>=0) p.setIdleThreshold(1,i);
      }
      catch (NumberFormatException e) {
        if (isLoggingEnabled(4)) log(routine,e);
      }
    }

    if(idleThresholdHighS!=null) {
      try {
        int i = Integer.parseInt(idleThresholdHighS);
        if (i>=0) p.setIdleThreshold(2,i);
      }
      catch (NumberFormatException e) {
        if (isLoggingEnabled(4)) log(routine,e);
      }
    }

  // The effective pool values are written back, so the environment also shows defaults for keys
  // that were unset or invalid.
  environmentStore.setEnv(Const.FND_MAX_JDBC_CONNECTIONS,
    String.valueOf(p.getMaxNumberObjects()));

  environmentStore.setEnv(Const.FND_JDBC_USABLE_CHECK,
    String.valueOf(p.getUsableCheck ()));

  environmentStore.setEnv(Const.FND_JDBC_CONTEXT_CHECK,
    String.valueOf(p.getContextCheck ()));

  environmentStore.setEnv(Const.FND_JDBC_PLSQL_RESET,
    String.valueOf(p.getPlsqlReset ()));

  environmentStore.setEnv(Const.FND_JDBC_BUFFER_MIN, String.valueOf(p
    .getBufferMin()));

  environmentStore.setEnv(Const.FND_JDBC_BUFFER_MAX, String.valueOf(p
    .getBufferMax()));
  environmentStore.setEnv(Const.FND_JDBC_BUFFER_DECAY_SIZE, String.valueOf(p
    .getBufferDecaySize()));
  environmentStore.setEnv(Const.FND_JDBC_BUFFER_DECAY_INTERVAL, String.valueOf(p
    .getBufferDecayInterval()));

  environmentStore.setEnv(Const.FND_JDBC_IDLE_THRESHOLD_HIGH,
    String.valueOf(p.getIdleThreshold(2)));
  environmentStore.setEnv(Const.FND_JDBC_IDLE_THRESHOLD_LOW,
    String.valueOf(p.getIdleThreshold(1)));


  }


  @Override
  public String toString () {
    String a = String.valueOf(mGwyuid);
    String b = String.valueOf(mGuestUsrPwd);
    String c = super.toString();
    // The capacity is only an estimate. The fixed 80 covers the class name, the hash and the
    // separators, and the buffer grows if that is short.
    int length = 80  + a.length() + b.length() + c.length();
    StringBuffer str = new StringBuffer(length);
    str.append("[").
      append(AppsConnectionManager.class.getName()).
      append("@").
      append(Integer.toHexString(hashCode ())).
      append(" extends ").
      append(c);
    try {
      str.append(" {").append(a).append(",").append(b).append("}");
    }
    catch (Exception ignore) {}
    return str.append("]").toString();
  }






}
