/*
 * Opens Oracle JDBC connections from the settings in an environment store, tunes them through
 * optional driver methods found by reflection, and records each session's id and logon time as
 * client data on the connection. Class loading registers the driver and resolves those optional
 * methods once; the constructor then wires the environment store, log and error stack, builds the
 * connect string and reads the statement-cache settings that dbConnect applies to every new
 * connection. Reflective method handles, cached driver version data and the leak-tracking
 * structures are static and shared by all managers, and a failing cache method is nulled for the
 * whole JVM. TrackHandler is an opt-in proxy, switched on by a system property, that wraps each
 * new connection to report misuse, and LeakTracker counts tracked objects that are
 * garbage-collected without being stopped.
 */
package oracle.apps.fnd.security;

import java.io.PrintStream;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import oracle.apps.fnd.common.AppsException;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.ConnectionContainer;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.PoolException;
import oracle.apps.fnd.common.Poolable;
import oracle.apps.fnd.common.Version;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.pool.PoolManager;
import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OracleConnectionWrapper;
import oracle.jdbc.OracleDatabaseMetaData;
import oracle.jdbc.OracleDriver;
import oracle.jdbc.OraclePreparedStatement;

/**
 * ConnectionManager creates and maintains JDBC database connections
 */
public class ConnectionManager extends PoolManager implements DatabaseClass
{
  public static final String RCS_ID = "$Header: ConnectionManager.java 120.46 2010/11/23 12:24:06 devuser ship $";
  /**
   * Evaluated during class initialization, so the version string is recorded as soon as the class
   * is loaded.
   */
  public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, ConnectionManager.class);


  /*
   * The client data support class depends on the driver version:
   * before 10 it is oracle.jdbc.driver.OracleConnection,
   * from 10 on oracle.jdbc.internal.ClientDataSupport.
   * It is accessed through reflection.
   */
  private static Class _clientDataSupportClass = null;
  /**
   * Reassigned on every getClientData call rather than reused from an earlier lookup.
   */
  private static Method _getClientDataMethod = null;

  /**
   * Driver classes are loaded by name through this loader so that they resolve in the same loader
   * as the driver's OracleConnection.
   */
  static ClassLoader JDBC_ClassLoader = OracleConnection.class.getClassLoader();

  private static Method _setClientDataMethod = null;
  /**
   * Lazily filled caches shared by all managers; null or 0 means the value has not been read from
   * connection metadata yet.
   */
  private static OracleDatabaseMetaData dbmd = null;
  private static int jdbcVersion = 0;
  private static String jdbcVersionStr = null;

  /**
   * Filled reflectively in the static block; if the driver has no such field it keeps the int
   * default 0, and ping results are compared against whatever value it holds.
   */
  private static int DATABASE_OK;
  /**
   * Lookup order for getDatabaseId; the first key with a non-null value wins.
   */
  private static final String[] s_DBIdNames =
  { Const.DB_ID, Const.APPS_JDBC_URL, Const.JDBC_URL };

  /**
   * True when the oracle.server.version system property is set and non-empty; assigned in the
   * static block.
   */
  public static final boolean s_insideDB ;
  private static boolean s_driverRegisteredFlag = false;
  /**
   * Static initializers run in textual order, so loadDriver runs while the flag is still false and
   * s_loadFailure still null, which makes it attempt registration; the result is null on success
   * or the Throwable, which each constructor reports to its error stack.
   */
  private static Throwable s_loadFailure = loadDriver();
  private static Hashtable s_pools = new Hashtable(4);

  /**
   * Cached by getDatabaseId; stays null, and is looked up again on the next call, while no key
   * yields a value.
   */
  private String mDatabaseId;

  private EnvironmentStore mEnvStore;
  private Log mLog;
  private ErrorStack mErrorStack;
  private ConnectString mConnStr;
  /**
   * mSID and mLogonTime hold the values last read for any connection, so the methods that set and
   * return them are synchronized on the manager.
   */
  private String mSID;
  private Timestamp mLogonTime;
  // Driver methods looked up by reflection
  private static Method s_methodPingDatabase;
  /**
   * Default argument 0 passed to the driver's pingDatabase(int).
   */
  private static final Object[] s_methodPingDatabaseParam;
  private static Method s_methodSetStatementCacheSize;
  /**
   * Stays null until configureStatementCaching reads a positive FND_JDBC_STMT_CACHE_SIZE; while
   * null, dbConnect skips statement cache setup, and it is reset to null after any failure
   * applying it.
   */
  private static Object[] s_methodSetStatementCacheSizeParam;
  private static Method s_methodSetImplicitCachingEnabled;
  private static final Object[] s_methodSetImplicitCachingEnabledParam;
  /**
   * Holds "true" or the configured "false" value once read, and is passed to the driver as
   * oracle.jdbc.FreeMemoryOnEnterImplicitCache.
   */
  private static String s_stmtCacheFreeMem;
  /**
   * Returns the session id and the database time; setClientData stores them as the SID and logon
   * time.
   */
  private static final String SQL_SESSION = "select userenv('SESSIONID'), sysdate from dual";

  /**
   * Constructor, release and borrow handles for AppsConnection; the static block sets all three or
   * none, so null means connections are not wrapped and borrow/release do nothing.
   */
  private static final Constructor s_appsConnection;
  private static final Class s_ocw_class;
  private static final Class s_ac_class;

  /**
   * Null class and argument arrays; reflection treats null as an empty list, so these look up and
   * invoke no-argument methods.
   */
  static Class[] nullClass = null;
  static Object[] nullObj = null;
  private static final Method s_method_borrow;
  private static final Method s_method_release;

  static
  {
    // Any non-empty oracle.server.version marks the code as running inside the database JVM.
    String serverVersion = System.getProperty("oracle.server.version");
    s_insideDB = serverVersion != null && !"".equals(serverVersion);
    s_methodPingDatabaseParam = new Object[] {new Integer(0)};
    s_methodSetImplicitCachingEnabledParam = new Object[] {Boolean.TRUE};
    Class[] intArg = { int.class };
    try
    {
      // A missing field or access failure leaves DATABASE_OK at 0.
      DATABASE_OK = OracleConnection.class.getField("DATABASE_OK").getInt(null);
    }
    catch(Exception e)
    {
      // keep the default value
    }
    // Each lookup returns null when the driver lacks the method, which turns that feature off
    // instead of failing class loading.
    s_methodPingDatabase = getOracleConnectionMethod("pingDatabase", intArg);
    s_methodSetStatementCacheSize = getOracleConnectionMethod("setStatementCacheSize", intArg);
    if (null == s_methodSetStatementCacheSize)
    {
      // Falls back to the method name setStmtCacheSize when setStatementCacheSize is not declared.
      s_methodSetStatementCacheSize = getOracleConnectionMethod("setStmtCacheSize", intArg);
    }
    s_methodSetImplicitCachingEnabled =
      getOracleConnectionMethod("setImplicitCachingEnabled", new Class[] { boolean.class });

    Class ocwClass = null;
    try
    {
      // Loaded through the driver's loader; stays null if the driver has no wrapper class.
      ocwClass = Class.forName("oracle.jdbc.OracleConnectionWrapper", true, JDBC_ClassLoader);
    }
    catch(Exception e)
    {
      // wrapper class not available
    }
    Class acClass = null;
    try
    {
      // Loaded through the default loader; stays null when it cannot be found.
      acClass = Class.forName("oracle.apps.fnd.security.AppsConnection");
    }
    catch(Exception e)
    {
      // AppsConnection not available
    }
    s_ocw_class = ocwClass;
    s_ac_class = acClass;

    Constructor appsConnCtor = null;
    Method releaseMeth = null;
    Method borrowMeth = null;
    try
    {
      // AppsConnection is used only if it is assignable to the driver's wrapper class; since any
      // reflective failure resets all three handles, they are always either all set or all null.
      if (null != s_ac_class && null != s_ocw_class && s_ocw_class.isAssignableFrom(s_ac_class))
      {
        appsConnCtor = s_ac_class.getDeclaredConstructor(new Class[] { Connection.class });
        releaseMeth = s_ac_class.getDeclaredMethod("release", nullClass);
        borrowMeth = s_ac_class.getDeclaredMethod("borrow", nullClass);
      }
    }
    catch(Throwable t)
    {
      appsConnCtor = null;
      releaseMeth = null;
      borrowMeth = null;
    }
    s_appsConnection = appsConnCtor;
    s_method_release = releaseMeth;
    s_method_borrow = borrowMeth;
  }

  /**
   * returns true if its an Apps Connection
   * @return boolean
   * @param connection Connection
   */
  public static boolean isAppsConnection (Connection connection)
  {
    boolean appsConn = false;
    if (null != s_ocw_class && null != connection)
    {
      appsConn = isAppsConnectionClass (connection.getClass());
    }
    return appsConn;
  }

  /**
   * Matches AppsConnection and any of its subclasses; false when the class is null or
   * AppsConnection was not resolved.
   */
  public static boolean isAppsConnectionClass (Class connClass)
  {
    boolean yes = false;
    if (null != s_ac_class &&  null != s_appsConnection && null != connClass)
    {
      yes = s_ac_class.isAssignableFrom(connClass);
    }
    return yes;
  }

  /**
   * Searches OracleConnectionWrapper with getDeclaredMethod, so only methods declared directly on
   * that class are found, not inherited ones; returns null when absent.
   */
  private static Method getOracleConnectionMethod(String methName,
                                                  Class[] argTypes)
  {
     Method meth = null;
     try
     {
       meth =  getMethod(OracleConnectionWrapper.class, methName, argTypes);
     }
     catch(Exception e)
     {
       // method not supported by the driver
     }

     return meth;
  }

  /**
   * Returns null instead of throwing when the method is not declared on the given class.
   */
  private static Method getMethod(Class receiverClass,
                                  String methName,
                                  Class[] defSignature)
  {
    Method meth = null;
    try
    {
      meth = receiverClass.getDeclaredMethod(methName, defSignature);
    }
    catch(Exception e)
    {
      // method not found
    }

    return meth;
  }


  /**
   * Creates a new ConnectionManager instance to communicate with the
   * database pointed to by the context's environment.
   *
   * @param context the environment context used to create a connection
   */
  public ConnectionManager( Context context )
  {
    // The environment store must be set first, because the connect string, statement caching and
    // database id all read it; the log comes before configureStatementCaching because that method
    // logs.
    final String M="ConnectionManager(Context)";
    EnvironmentStore envStore = setEnvironmentStore(context.getEnvStore());
    setLog(context.getLog());
    setErrorStack(context.getErrorStack());
    setConnectString();
    configureStatementCaching(envStore);
    // Empty hook that subclasses can override to set up per-database caches.
    initDBCache();
    // A driver registration failure from class loading is added to the error stack here but does
    // not stop construction, so the error shows up only when callers check that stack.
    if (null != s_loadFailure)
    {
      if (isLoggingEnabled(4))
        log(M, s_loadFailure);
      ErrorStack stack = getErrorStack ();
      stack.addMessage("FND", "AOLJ_JAVA_EXCEPTION");
      stack.addToken("MESSAGE", s_loadFailure.getMessage());
      stack.addStackTrace(s_loadFailure);
    }
  }

  /**
   * Configures the statement caching, setup some statement caching related variables.
   * @param envStore
   */
  private void configureStatementCaching (EnvironmentStore envStore)
  {
    // Both settings are static, so they are read under the class lock; the cache size is read only
    // while a cache-size method exists and no size has been accepted yet.
    final String M="ConnectionManager(Context)";
    if (isLoggingEnabled (2))
      log (M, "BEGIN", 2);
    try
    {
      synchronized(ConnectionManager.class)
      {
        if (null != s_methodSetStatementCacheSize &&
            null == s_methodSetStatementCacheSizeParam)
        {
          // Example: "50" becomes the argument {50}; "0", "-3" or "abc" leave the argument null,
          // so the next manager built reads the variable again.
          String stmtCacheSize = envStore.getEnv (Const.FND_JDBC_STMT_CACHE_SIZE);
          if (isLoggingEnabled (1))
            log (M, "Read. FND_JDBC_STMT_CACHE_SIZE="+stmtCacheSize, 1);
          if (null != stmtCacheSize)
          {
            try
            {
              int v=Integer.parseInt (stmtCacheSize);
              if (v>0)
              {
                s_methodSetStatementCacheSizeParam = new Object[] {new Integer(v)};
                if (isLoggingEnabled (1))
                  log(M, "Set. FND_JDBC_STMT_CACHE_SIZE="+v, 1);
              }
            }
            catch (NumberFormatException e)
            {
              if (isLoggingEnabled (4))
              {
                log(M+":FND_JDBC_STMT_CACHE_SIZE="+stmtCacheSize, e);
              }
            }
          }
        }
        // The free-memory flag is read once per JVM; any value other than a case-insensitive
        // "false", including an unset variable, is replaced by "true".
        if (null == s_stmtCacheFreeMem)
        {
          s_stmtCacheFreeMem = envStore.getEnv (Const.FND_JDBC_STMT_CACHE_FREE_MEM);
          if (isLoggingEnabled (1))
            log (M, "Read. FND_JDBC_STMT_CACHE_FREE_MEM="+s_stmtCacheFreeMem,
                1);
          // Is it a positive value ?
          if (!"false".equalsIgnoreCase (s_stmtCacheFreeMem))
            s_stmtCacheFreeMem = "true"; // the default is always true
          if (isLoggingEnabled (1))
            log(M, "Set. FND_JDBC_STMT_CACHE_FREE_MEM="+s_stmtCacheFreeMem, 1);
        }
      }
    }
    finally
    {
      if (isLoggingEnabled (2))
        log (M, "END", 2);
    }
  }

  /**
   * Supplies GenericConnPool as the pool class to the PoolManager base.
   */
  protected Class getPoolClass()
  {
    return GenericConnPool.class;
  }

  /**
   * Load the JDBC driver if it has not been yet loaded.
   * The JDBC driver loading is "synchronized" at the class method level.
   * @return null if successful else throwable
   */
  private static Throwable loadDriver()
  {
    // Registration is tried at most once: after a success the flag is set, and a stored failure is
    // returned as is, never retried.
    synchronized(ConnectionManager.class)
    {
      if( s_driverRegisteredFlag==false && s_loadFailure==null)
      {
        try
        {
          DriverManager.registerDriver(new OracleDriver());
          s_driverRegisteredFlag = true;
          return null;
        }
        catch(Throwable t)
        {
          // The failure is returned rather than thrown so that class loading still succeeds.
          return t;
        }
      }
      else
      {
        return s_loadFailure;
      }
    }//synch

  }

  public static boolean canPingDatabase()
  {
    // False when the driver has no pingDatabase(int).
    return null != s_methodPingDatabase;
  }

  /**
   * ping a given connection using oracle ping mechanism
   * If the underlying driver does not support
   * this feature, the connection is considered alive.
   */
  public static boolean pingDatabase(Connection conn)
  {
    // Uses the shared argument {0}.
    return pingDatabase(conn, s_methodPingDatabaseParam);
  }

  /**
   * ping a given connection using oracle ping mechanism
   * If the underlying driver does not support
   * this feature, the connection is considered alive.
   */
  public static boolean pingDatabase(Connection conn, int pType)
  {
   // A null connection counts as alive; a type of 0 reuses the shared argument instead of
   // allocating one.
   if (null == conn)
     return true;
   if (0 == pType)
     return pingDatabase(conn);
   Object[] param = new Object[] {new Integer(pType)};
   return pingDatabase(conn, param);
  }

  /**
   * Returns true when pinging is unsupported, the argument or connection is null, or the call
   * throws; otherwise true only if the driver's result equals DATABASE_OK, so a result of 0 with
   * DATABASE_OK 0 is alive and any other value is not.
   */
  private static boolean pingDatabase(Connection conn, Object[] param)
  {
    boolean flag = true;
    if (canPingDatabase() && null != param && null != conn)
    {
      try
      {
        flag = ((Integer)s_methodPingDatabase.invoke(conn, param)).intValue()
               == DATABASE_OK;
      }
      catch (Exception ex)
      {
        // a failed ping call is treated as alive
      }
    }
    return flag;
  }

  /**
   * Set statement cache size for a Connection
   * @return boolean true if the cache size was set
   * @param conn Connection to be modified
   */
  private boolean setStatementCacheSize(OracleConnection conn)
  {
    // Applies the size configured in configureStatementCaching; after the first failure both
    // static handles are nulled, so no later connection in the JVM tries again.
    boolean flag = false;
    if (null != s_methodSetStatementCacheSizeParam &&
        null != s_methodSetStatementCacheSize &&
        null != conn)
    {
      try
      {
        s_methodSetStatementCacheSize.invoke(conn, s_methodSetStatementCacheSizeParam);
        flag = true;
      }
      catch (Exception ex)
      {
        synchronized(ConnectionManager.class)
        {
          // Maybe first time failure
          // Disable it
          s_methodSetStatementCacheSizeParam = null;
          s_methodSetStatementCacheSize = null;
        }
        flag = false;
      }
    }
    return flag;
  }

  private boolean setImplicitCachingEnabled(OracleConnection conn)
  {
    // Turns on the driver's implicit statement cache; like the size setter, a single failure
    // disables it for every later connection.
    boolean flag = false;
    if (null != s_methodSetImplicitCachingEnabled &&
        null != conn)
    {
      try
      {
        s_methodSetImplicitCachingEnabled.invoke(conn, s_methodSetImplicitCachingEnabledParam);
        flag = true;
      }
      catch (Exception ex)
      {
       synchronized(ConnectionManager.class)
       {
         // May be first time failure
         // Disable it
         s_methodSetImplicitCachingEnabled = null;
       }
       flag = false;
      }
    }
    return flag;
  }

  /**
   * Gets a database id.
   * This method looks for database id in the following order.
   * - The database id as an applications environment variable (DB_ID)
   * - The APPS_JDBC_URL JDBC CONNECT STRING).
   * - The JDBC_URL (JDBC CONNECT STRING).
   * @return String database id
   */
  public final String getDatabaseId()
  {
    // Example: with DB_ID unset and APPS_JDBC_URL set, the loop stops at the second key, and the
    // URL is cached and written back under DB_ID, so later lookups find it there directly.
    if(null == mDatabaseId
       && (null != mEnvStore)
        )
    {
      final String M = "getDatabaseId()";
      for(int k=0;k<s_DBIdNames.length && null == mDatabaseId;k++)
      {
        mDatabaseId = mEnvStore.getEnv(s_DBIdNames[k]);
        if(isLoggingEnabled(1))
          log(M, s_DBIdNames[k] + " = " + mDatabaseId, 1);
      }
      if(null != mDatabaseId )
      {
        mEnvStore.setEnv(Const.DB_ID, mDatabaseId);
      }
      else
      {
        // The missing-id warning is suppressed inside the database JVM.
        if(!insideOracleDB() && isLoggingEnabled(6))
          log(M, "There is no DB_ID available!!", 6);
      }
    }
    return mDatabaseId;
  }

  /** Returns the oracle SID for this connection. **/
  public synchronized String getSID (Connection conn)
  {
    // Uses the SID cached on the connection; if it is absent, setClientData queries the database
    // and sets mSID, which this method then returns; if that query fails, null is returned.
    mSID = (String)getClientData (conn, Const.SID);
    if (null==mSID)
      setClientData (conn);
    return mSID;
  }

  /** Returns the logon time for this connection. **/
  public synchronized Timestamp getLogonTime (Connection conn)
  {
    // Same pattern as getSID: setClientData refreshes mLogonTime when the connection has no cached
    // logon time.
    mLogonTime = (Timestamp)getClientData (conn, Const.LOGON_TIME);
    if (null==mLogonTime)
      setClientData (conn);
    return mLogonTime;
  }

  /**
   * @return connect string
   */
  public ConnectString getConnectString()
  {
    return mConnStr;
  }

  /**
   * Sets the connect string
   * @return connect string
   */
  protected final ConnectString setConnectString()
  {
    // Builds the connect string from the current environment store, so setEnvironmentStore must
    // have been called first.
    return setConnectString(makeConnectString());
  }

  /**
   * Sets the connect string
   * @return connect string
   * @param connStr Connect string
   */
  protected final ConnectString setConnectString( ConnectString connStr )
  {
    mConnStr = connStr;
    return connStr;
  }

  /**
   * @return connect string
   */
  protected final ConnectString makeConnectString()
  {
    return makeConnectString(getEnvironmentStore());
  }

  /**
   * Overridable factory used by makeConnectString; the default builds the string from the given
   * store.
   */
  protected ConnectString makeConnectString( EnvironmentStore envStore )
  {
    return new ConnectString(envStore);
  }

  /**
   * @return Environment Store
   */
  public EnvironmentStore getEnvironmentStore()
  {
    return mEnvStore;
  }

  protected EnvironmentStore setEnvironmentStore( EnvironmentStore envStore)
  {
    mEnvStore = envStore;
    return envStore;
  }

  /**
   * @return Log
   */
  public Log getLog()
  {
    // Replaces a null or non-AppsLog log with a fresh AppsLog, so the AppsLog casts in the log
    // methods hold.
    if(!(mLog instanceof AppsLog)) // by Default
    {
      mLog = new AppsLog();
    }
    return mLog;
  }

  protected Log setLog( Log log )
  {
    mLog = log;
    return log;
  }

  /**
   * @return ErrorStack
   */
  public ErrorStack getErrorStack()
  {
    return mErrorStack;
  }

  protected ErrorStack setErrorStack( ErrorStack errorStack )
  {
    mErrorStack = errorStack;
    return errorStack;
  }

  /**
   * Determine if we are running inside Oracle Database.
   * JDBC drivers and the database run in the same JVM.
   * @return true is running inside Oracle db, false otherwise
   */
  public static final boolean insideOracleDB()
  {
    return s_insideDB;
  }

  /**
   * Borrow a connection from the connection pool.
   *
   * @param oracleContext borrow parameters
   */
  public ConnectionContainer borrowConnection (Hashtable oracleContext)
      throws PoolException
  {
    // The context hashtable is passed to the pool unchanged, and the result is cast to
    // ConnectionContainer.
    return (ConnectionContainer) getPool().borrowObject(oracleContext);
  }

  /**
   * Return a connection for the given context to the connection pool.
   * @param oracleContext Context
   */
  public void returnConnection(Hashtable oracleContext)
  {
    getPool().returnObject(oracleContext);
  }

  Connection dbConnect(String uid)
  {
    // Delegates to the two-string overload through the UserPwd form of the user id.
    return dbConnect(new UserPwd(uid));
  }

  Connection dbConnect(UserPwd uidPwd)
  {
    return dbConnect(uidPwd.getUsername(), uidPwd.getPassword());
  }

  Connection dbConnect(String uid, String pwd)
  {
    final String M = "dbConnect(String,String)";
    if(isLoggingEnabled(2))
    {
      log(M, "BEGIN", 2);
    }

    // The password for the GWYUID account is upper-cased before connecting.
    if ( Const.GWYUID.equals( uid ) && (pwd != null) )
    {
      if(isLoggingEnabled(1))
        log(M, "GWYUID uppercased password",1);
      pwd = pwd.toUpperCase();
    }

    // Starts from the network encryption and checksum settings, then adds driver defaults that the
    // environment loop below may override.
    Properties props = createSecureConnectionProperties();
    props.put( "user", uid );
    props.put( "password", pwd );
    props.put ("dataSizeUnits", "ServerBytes");
    props.put ("oracle.jdbc.internal.permitBindDateDefineTimestampMismatch", "true");
    props.put ("disableDefineColumnType", "true");
    // processEscapes is only sent when Version.major is 12 or higher.
    if(12 <=Version.major) {
      props.put ("processEscapes", "false");
    }
    if(null != Const.S_CLIENT_PROCESSID)
    {
      props.put ("v$session.process", Const.S_CLIENT_PROCESSID);
    }
    props.put ("oracle.jdbc.FreeMemoryOnEnterImplicitCache", s_stmtCacheFreeMem);
    EnvironmentStore envStore = getEnvironmentStore();
    // Over write the above properties with the following EnvStore properties
    // 1. oracle.net.*
    // 2. oracle.jdbc.*
    // 3. JDBC properties.
    for(Enumeration envNames = mEnvStore.getEnvNames(); envNames.hasMoreElements();)
    {
      String envName = (String) envNames.nextElement();
      if ( envName.startsWith("oracle.net.")
        || envName.startsWith("oracle.jdbc.")
         )
      {
        props.put( envName, envStore.getEnv(envName));
      }
      else if(envName.startsWith ("JDBC:"))
      {
        String val = envStore.getEnv (envName);
        props.put(envName.substring(5), val);
      }
    }

    Connection conn = null;
    OracleConnection oconn = null;
    String connString=getConnectString().toString();


    try
    {
      // Any failure, including AppsConnection construction, is rethrown unchecked as
      // AppsException.
      conn = DriverManager.getConnection( connString, props);
      if (null != s_appsConnection)
      {
        // The physical connection is wrapped in AppsConnection when that class was resolved, so
        // borrow and release can act on it.
        conn = (Connection) s_appsConnection.newInstance(conn);
      }
    }
    catch(Exception sqle)
    {

      throw new AppsException(sqle);
    }

    // The tracking proxy wraps the AppsConnection, if any, and takes all of its interfaces, so the
    // cast to OracleConnection below still works on the proxy.
    if(TrackHandler.isEnabled)
    {
      TrackHandler.idConnection("OPEN", conn);
      conn = TrackHandler.wrapConnection(conn);
    }

    oconn = (OracleConnection) conn;

    // Implicit caching is enabled only after the cache size was applied; any exception here clears
    // the static size argument for all later connections.
    if(null != s_methodSetStatementCacheSizeParam)
    {
      try
      {
        if(setStatementCacheSize(oconn))
        {
          setImplicitCachingEnabled(oconn);
        }
      }
      catch(Exception ex)
      {
        if (isLoggingEnabled (4))
        {
          log (M, ex);
        }
        s_methodSetStatementCacheSizeParam = null;
      }
    }

    // Set client info
    setClientData(oconn);

    if (isLoggingEnabled (2))
      log (M, "END", 2);

    return conn;
  }

  /**
   * Set the Client Data for a given connection
   * The Method communicates with the database to read SID and Logon Time
   * and registers them as client data parameters.
   */
  public ConnectionManager setClientData (Connection conn)
  {
    final String M = "setClientData(Connection)";
    if (isLoggingEnabled (2))
      log(M, "BEGIN", 2);
    OracleConnection oconn = (OracleConnection)conn;
    OraclePreparedStatement ops = null;
    ResultSet rs = null;
    try
    {
      // Locks the connection so concurrent callers run the session query at most once; the query
      // is skipped when both values are already stored.
      synchronized(conn)
      {
        //Cache session ID and login time. Since these data are persistent to a DB connection.
        if( (null!=getClientData(Const.SID, oconn))
            && (null!=getClientData(Const.LOGON_TIME, oconn)) )
          return this; // Client data is there

        ops = (OraclePreparedStatement) conn.prepareStatement(SQL_SESSION);
        // Defines column 1 as INTEGER and column 2 as TIMESTAMP, using the java.sql.Types codes 4
        // and 93, to match the getInt and getTimestamp reads below.
        ops.defineColumnType(1, 4);
        ops.defineColumnType(2, 93);
        rs = ops.executeQuery();
        if(rs.next ())
        {
          mSID = String.valueOf (rs.getInt(1));
          // Read the logon time as a timestamp to keep its accuracy
          mLogonTime = rs.getTimestamp(2);
          setClientData (Const.SID, mSID, oconn);
          setClientData (Const.LOGON_TIME, mLogonTime, oconn);
        }
      }
    }
    catch (Throwable ex)
    {
      if (isLoggingEnabled (4))
        log (M, ex);
    }
    finally
    {
      // Runs on the early return too, and JDBC.close takes the statement and result set even when
      // they are still null.
      close(ops, rs);
    }
    if (isLoggingEnabled (2))
      log (M, "END", 2);

    return this;
  }

  /**
   * Get the client data for a connection
   * @param conn the connection
   * @param key client data key
   */
  public Object getClientData (Connection conn, String key)
  {
    final String M = "getClientData(Connection,String)";
    if (isLoggingEnabled (2))
      log (M, "BEGIN", 2);
    OracleConnection oconn = (OracleConnection)conn;
    if (isLoggingEnabled (2))
      log (M, "END", 2);
    // Reflective failures surface as RuntimeException to callers such as getSID.
    return getClientData (key, oconn);
  }

  /**
   * create Property bag for encryption/datatbase attributes
   */
  Properties createSecureConnectionProperties()
  {
    // Each of the four client encryption and checksum settings is mapped to its oracle.net
    // property only when set in the environment; unset ones are left out so driver defaults apply.
    Properties props = new Properties();
    EnvironmentStore envStore = getEnvironmentStore();
    String encryption = envStore.getEnv (Const.ENCRYPTION_CLIENT);
    if (null != encryption)
    {
      props.put( "oracle.net.encryption_client", encryption);
    }
    encryption = envStore.getEnv (Const.ENCRYPTION_TYPES_CLIENT);
    if (null != encryption)
    {
      props.put( "oracle.net.encryption_types_client", encryption);
    }
    encryption = envStore.getEnv (Const.CRYPTO_CHECKSUM_CLIENT);
    if (null != encryption)
    {
      props.put( "oracle.net.crypto_checksum_client", encryption);
    }
    encryption = envStore.getEnv (Const.CRYPTO_CHECKSUM_TYPES_CLIENT);
    if (null != encryption)
    {
      props.put( "oracle.net.crypto_checksum_types_client", encryption);
    }
    return props;
  }
  /**
   * Marks an AppsConnection as borrowed.
   *
   * @param conn generic JDBC Connection
   ***/
  static Connection borrow(Connection conn)
  {

    // Connections that are not AppsConnection instances are returned unchanged; a failing
    // reflective call is rethrown as AppsException.
    if (isAppsConnection(conn) && null != s_method_borrow)
    {
      try
      {
        s_method_borrow.invoke(conn, nullObj);
      }
      catch(Exception v)
      {
        throw new AppsException(v);
      }
    }

    return conn;

  }

  /**
   * Marks an AppsConnection as released.
   *
   * @param conn generic JDBC Connection
   ***/
  static void release(Connection conn)
  {
    // Same rules as borrow: non-Apps connections are ignored and reflective failures become
    // AppsException.
    if (isAppsConnection(conn) && null != s_method_release)
    {
      try
      {
        s_method_release.invoke(conn, nullObj);
      }
      catch(Exception vs)
      {
        throw new AppsException(vs);
      }
    }
  }

  void closeConnection( Connection conn)
  {
    JDBC.close(conn);
  }

  /**
   * Closes a generic Statement if non-null. This is used if you need close
   * a statement but do not need to close the result set.
   * @param statement generic sql statement
   ***/
  public static void close( Statement statement )
  {
    JDBC.close(statement);
  }

  /**
   * Closes a generic Statement and a ResultSet if non-null.
   * Any type of sql statement result set can be closed by this method.
   * @param statement generic sql statement
   * @param resultSet generic result set
   ***/
  public static void close( Statement statement, ResultSet resultSet )
  {
    JDBC.close( statement, resultSet);
  }

  public static void close( ResultSet resultSet)
  {
    JDBC.close( resultSet );
  }
  /**
   * This method is used to initialize some cache belongs to the Database instance
   */
  protected void initDBCache()
  {
  }


  /**
   * @return EnvironmentStore
   */
  public EnvironmentStore getEnvStore()
  {
    return getEnvironmentStore();
  }
  /**
   * @param methodName String
   * @param msg String
   * @param level int
   */
  protected void log(String methodName, String msg, int level)
  {
    // A null method name suppresses the message.
    if (methodName == null)
      return;

    ((AppsLog)getLog()).write(this, methodName + ": " + msg, level);
  }

  /**
   * @param methodName String
   * @param t Throwable
   */
  protected void log(String methodName, Throwable t)
  {
    // Written under the name of the runtime class, so subclasses log under their own name.
    if (methodName == null)
      return;

    ((AppsLog)getLog()).write(getClass().getName() + "." + methodName, t);
  }

  protected boolean isLoggingEnabled(int level)
  {
    Log log = getLog();
    // False whenever the log is not an AppsLog, although getLog replaces such a log before this
    // check.
    return (log instanceof AppsLog) && ((AppsLog)log).isEnabled( level );
  }

  /**
   * @return String
   */
  public String toString() // Overridden
  {
    String me = ConnectionManager.class.getName();
    String _super = super.toString();
    String insideDB = String.valueOf(s_insideDB);
    String hasPool = String.valueOf(getPool() != null);
    String loadFaiure = String.valueOf(s_loadFailure);
    String connStr = String.valueOf(mConnStr);
    String envStoreStr = String.valueOf(mEnvStore);
    String errorStack = String.valueOf(mErrorStack);
    String hasLog = String.valueOf(mLog != null);

    // Sizes the buffer to the parts' lengths plus 100 for the literal text, so appending need not
    // grow it.
    int size = 100 +
               me.length() +
               _super.length() +
               insideDB.length() +
               hasPool.length() +
               loadFaiure.length() +
               connStr.length() +
               envStoreStr.length() +
               errorStack.length() +
               hasLog.length();

    return new StringBuffer(size).append("[")
           .append(me)
           .append("@")
           .append(Integer.toHexString(hashCode()))
           .append(" $Revision: ")
           .append("120.46 ")
           .append("$").append(" extends ")
           .append(_super).append(" {")
           .append(insideDB).append(",")
           .append(hasPool).append(",")
           .append(loadFaiure).append(",")
           .append(connStr).append(",")
           .append(envStoreStr).append(",")
           .append(errorStack).append(",")
           .append(hasLog).append("}]")
           .toString();
  }

  /**
   * Get JDBC Driver major version number.
   * The value is cached after the first successful lookup.
   */
  protected static int getJDBCDriverMajorVersionAsInt (OracleConnection conn)
  {
    final String M = "getJDBCDriverMajorVersionAsInt(OracleConnection)";
    AppsLog alog = new AppsLog();
    boolean isSLog = alog.isEnabled (M, 2);
    boolean isCLog = alog.isEnabled (M, 1);

    if (isSLog)
      alog.write (M, "BEGIN", 2);
    if (jdbcVersion==0)
    {
      if (isCLog)
        alog.write(M, "Trying to determine JDBC driver version.", 2);
      OracleDatabaseMetaData _dbmd = null;
      try
      {
        if (null == _dbmd)
          _dbmd = (OracleDatabaseMetaData)conn.getMetaData();
        jdbcVersion = _dbmd.getDriverMajorVersion();
        if (isSLog)
          alog.write(M, "JDBC Driver version is "+jdbcVersion, 2);
      }
      catch (Exception e)
      {
        if (isSLog)
          alog.write(M, "Unable to obtain database metadata.", 2);
        throw new RuntimeException("Unable to obtain database metadata");
      }
    }
    if (isSLog)
      alog.write (M, "END", 2);
    return jdbcVersion;
  }

  /**
   * Get the full JDBC Driver version string.
   */
  private String getJDBCDriverVersionAsString(OracleConnection conn)
  {
    final String M = "getJDBCDriverMajorVersionAsString(OracleConnection)";
    if (isLoggingEnabled (2))
      log (M, "BEGIN", 2);
    if (null == jdbcVersionStr)
    {
      try
      {
        if (null == dbmd)
        {
          if (isLoggingEnabled(2))
            log(M, "Trying to determine JDBC driver version.", 2);
          dbmd = (OracleDatabaseMetaData)conn.getMetaData();
        }
        jdbcVersionStr = dbmd.getDriverVersion();
        if (isLoggingEnabled(2))
          log(M, "Full JDBC Driver version is "+jdbcVersionStr, 2);
      }
      catch (Exception e)
      {
        if (isLoggingEnabled(2))
          log(M, "Unable to obtain database metadata.", 2);
        throw new RuntimeException("Unable to obtain database metadata");
      }
    }
    if (isLoggingEnabled (2))
      log (M, "END", 2);
    return jdbcVersionStr;
  }

  private void setClientData(Object key, Object value, OracleConnection conn )
  {
    final String M = "setClientData(Object, Object, OracleConnection)";
    if (isLoggingEnabled (2))
      log (M, "BEGIN", 2);

    try
    {
      // The method is looked up on the version-dependent support class on every call and invoked
      // with (key, value) on the connection; any failure becomes a RuntimeException.
      final Class[] _setClientDataSignature = { Object.class, Object.class };

      _setClientDataMethod =
        getClientDataSupportClass(conn).getMethod("setClientData", _setClientDataSignature);

      Object[] _setClientDataArgs = { key, value };

      _setClientDataMethod.invoke(conn, _setClientDataArgs);

    }
    catch(Exception ex)
    {
      if (isLoggingEnabled (2))
      {
        log(M, "Exception found : " + ex.toString(),2);
      }
      throw new RuntimeException("Unable to invoke method " + "setClientData()");
    }

    if (isLoggingEnabled (2))
      log (M, "END", 2);
  }

  private Object getClientData(Object key, OracleConnection conn)
  {
    final String M = "getClientData(Object, OracleConnection)";
    if (isLoggingEnabled (2))
      log (M, "BEGIN", 2);

    Object value = null;

    try
    {
      final Class[] _getClientDataSignature =  { Object.class };
      // Same lookup as setClientData but for the one-argument getter; the result is whatever the
      // connection stores for the key, or null.
      _getClientDataMethod =
        getClientDataSupportClass(conn).getMethod("getClientData", _getClientDataSignature);

      Object[] _getClientDataArgs = { key };

      value = _getClientDataMethod.invoke(conn, _getClientDataArgs);
    }
    catch(Exception ex)
    {
      if (isLoggingEnabled (2))
      {
        log(M, "Exception found : " + ex.toString(),2);
      }

      throw new RuntimeException("Unable to invoke method " + "setClientData()");
    }

    if (isLoggingEnabled (2))
      log (M, "END", 2);

    return value;
  }

  /**
   * Get Client Data Support Class.
   * Drivers before version 10 use oracle.jdbc.driver.OracleConnection,
   * later drivers use oracle.jdbc.internal.ClientDataSupport.
   */
  private Class getClientDataSupportClass(OracleConnection conn)
  {
    final String M = "getClientDataSupportClass(OracleConnection)";
    if (isLoggingEnabled (2))
      log (M, "BEGIN", 2);

    // Chosen once per JVM from the first connection seen: for example, driver major version 9
    // selects oracle.jdbc.driver.OracleConnection and version 11 selects
    // oracle.jdbc.internal.ClientDataSupport.
    if( null == _clientDataSupportClass )
    {
      String className = null;
      try
      {
        if(getJDBCDriverMajorVersionAsInt(conn)<10)
          className =  "oracle.jdbc.driver.OracleConnection";
        else
          className = "oracle.jdbc.internal.ClientDataSupport";
        _clientDataSupportClass = Class.forName( className, true, JDBC_ClassLoader );

      }
      catch(Exception e)
      {
        // The RuntimeException names the class that could not be loaded; if the version lookup
        // itself failed, that name is still null.
        RuntimeException x =
          new RuntimeException( "Unable to load required class:"+ className);
        if (isLoggingEnabled (2))
        {
          log(M, "Exception found : " + e.toString(),2);
        }
        throw x;
      }
    }

    if (isLoggingEnabled (2))
    {
      log(M, "Using class " + _clientDataSupportClass.getName(), 2);
      log (M, "END", 2);
    }

    return _clientDataSupportClass;

  }

  /**
   * Loaded by name on first use with a double-checked lock; each call to newGWYConnection then
   * creates a new instance through the no-argument constructor.
   */
  static Class gwyConnectionClass=null;
  static final String gwyConnectionClassName="oracle.apps.fnd.security.GWYConnection";
  public static Connection newGWYConnection()
    throws SQLException
  {
    try{
      if(gwyConnectionClass==null)
        synchronized(ConnectionManager.class){
          if(gwyConnectionClass==null)
            gwyConnectionClass=Class.forName(gwyConnectionClassName);
        }
      return (Connection)gwyConnectionClass.newInstance();
    }catch(Throwable v){
      // Any failure, including class loading or construction, is turned into an SQLException.
      throw sqlException(v);
    }
  }

  /**
   * An SQLException is returned unchanged; otherwise a new one takes the message and gets the
   * original as cause through initCause called reflectively, and if that call fails the cause is
   * dropped and only the message is kept.
   */
  public static SQLException sqlException(Throwable v){


    try{
      if(v instanceof SQLException)
        return (SQLException)v;


      Method m=SQLException.class.getMethod("initCause",new Class[]{Throwable.class});
      m.setAccessible(true);
      SQLException sex=new SQLException(v.getMessage());
      sex.fillInStackTrace();
      m.invoke(sex,new Object[]{v});
      return sex;
    }catch(Exception x){
    return new SQLException(v.getMessage());
    }
  }

  /**
   * Like sqlException(Throwable) but with the caller's message; an SQLException argument is still
   * returned as is, ignoring the message.
   */
  public static SQLException sqlException(String s, Throwable v){


    try{
      if(v instanceof SQLException)
        return (SQLException)v;

      Method m=SQLException.class.getMethod("initCause",new Class[]{Throwable.class});
      m.setAccessible(true);
      SQLException sex=new SQLException(s);
      sex.fillInStackTrace();
      m.invoke(sex,new Object[]{v});
      return sex;
    }catch(Exception x){
    return new SQLException(s);
    }
  }

  /**
   * Not supported.
   */

  public boolean trustedRelease(){throw new UnsupportedOperationException();}

  /**
   * Not supported.
   */

  public boolean trustedRelease(Connection c){throw new UnsupportedOperationException();}

  /**
   * Invocation handler behind the tracking proxy: each call on the proxy is checked against the
   * handler's state (pool, thread, context, closed) and logged to standard error before it reaches
   * the real connection.
   */
  public static class TrackHandler implements InvocationHandler, DatabaseClass
  {
    public static final String RCS_ID = "$Header: ConnectionManager.java 120.46 2010/11/23 12:24:06 devuser ship $";
    public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, TrackHandler.class);

    /**
     * Holds stack traces by event name, such as creation, last caller, close, checkedin,
     * checkedout and released, plus marker keys such as no context that suppress repeated
     * warnings.
     */
    HashMap stack=new HashMap();
    static final String blank=" ";
    boolean inPool=false;
    boolean closed=false;
    boolean contexReleased=false;
    Connection conn=null;
    Thread assignedThread=null;
    Thread lastThread=null;
    String  id;
    Context ctx=null;
    static int xSeq=1;
    /**
     * Maps each context to the set of handlers it was assigned to; accessed under its own lock.
     */
    static HashMap ctxTable=new HashMap();

    // Tracing is configured through the system property
    //    -Doracle.apps.fnd.trace.connection="invoke,leaks,crossthread,error,stack,details"
    // or one of t, true, 1, on.
    static boolean trcInvoke=false;
    static boolean trcErrors=false;
    static boolean trcLeaks=false;
    static boolean printStack=true;
    static boolean printDetails=true;
    static boolean printCrossThread=false;
    /**
     * Computed in class initialization from the system property; dbConnect wraps connections only
     * when this is true.
     */
    public static final boolean isEnabled=config();
    final static String propName="oracle.apps.fnd.trace.connection";

    static boolean config()
    {
      // The value is wrapped in commas so each token only matches whole: "leaks,stack" becomes
      // ",leaks,stack," which sets trcLeaks and printStack, forces printDetails and enables
      // tracing; "leaks" alone starts leak tracking but leaves isEnabled false.
      String s=System.getProperty(propName,"");
        if(s==null || "".equals(s))  return false;
        s=(","+s+",").toLowerCase();
        trcInvoke=s.indexOf(",invoke,")>0;
        trcErrors=s.indexOf(",error,")>0;
        printStack=s.indexOf(",stack,")>0;
        trcLeaks=s.indexOf(",leaks,")>0;
        printCrossThread=s.indexOf(",crossthread,")>0;
        printDetails=printStack || s.indexOf(",details,")>0   ;
        boolean enabled=
            s.indexOf(",t,")>0 || s.indexOf(",true,")>0 || s.indexOf(",1,")>0 ||
            s.indexOf(",on,")>0
            ||trcInvoke||trcErrors||printStack;
        if(trcLeaks)ConnectionManager.StartLeakTracking();
        return enabled;
    }

    /**
     * Runs a session query on the wrapped connection to build its id, and starts out of the pool
     * with the context marked released.
     */
    private TrackHandler(Connection c){
      conn=c;
      id=connectionId(c);
      lastThread=Thread.currentThread();
      inPool=false;
      contexReleased=true;
      stack.put("creation",getStackTrace(Thread.currentThread()));
    }

    public static Connection wrapConnection(Connection c)
    {
      // Returns connections that already have a TrackHandler unchanged, so a connection is never
      // wrapped twice.
      if(getHandler(c)!=null)// Already wrapped
        return c;
      TrackHandler th=new TrackHandler(c);
      // The proxy implements every interface of the wrapped object's class hierarchy and is
      // defined in the current thread's context class loader.
      Connection proxy=(Connection)Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(),getAllInterfaces(c),th);
      return proxy;
    }

    public static Connection unwrapConnection(Connection c)
    {
      TrackHandler th=getHandler(c);
      if(th!=null) return th.conn;
      return c;
    }

    public Object invoke(Object proxy, Method m, Object[] args) throws IllegalAccessException, InvocationTargetException, Throwable
    {
      try{
        String mn=m.getName();
        boolean isCloseCall=false;


        if(ConnectionManager.trackLeaksEnabled())
        {
               if(ConnectionManager.inFinalizer())
                 ConnectionManager.leakHandler.inc("JDBC Operations in finlizer");
        }

        // Two proxies are equal when their handlers have the same session id, whatever their
        // underlying objects; null or missing arguments compare false.
        if("equals".equals(mn)){
          if(args.length==0 || args[0]==null) return Boolean.FALSE;
          Object other=args[0];
          if(other instanceof TrackHandler)
            return id.equals(((TrackHandler)other).id)?Boolean.TRUE:Boolean.FALSE;

          if(Proxy.isProxyClass(other.getClass())){
            InvocationHandler ih=Proxy.getInvocationHandler(other);
            if (ih instanceof TrackHandler)
              return id.equals(((TrackHandler)ih).id)?Boolean.TRUE:Boolean.FALSE;
          }
          return Boolean.FALSE;
        }

        if("equals".equals(mn) || "toString".equals(mn) || "hashCode".equals(mn)){
          // toString and hashCode go straight to the connection without any tracking.
          return m.invoke(conn,args);
        }

        Thread current=Thread.currentThread();
        // Cross-thread use is reported only when the crossthread option is on and both the last
        // and assigned threads are known.
        if(current!=lastThread && current!=assignedThread && lastThread!=null && assignedThread!=null && printCrossThread )
          log(m.getName()," Cross Thread usage detected on ",current," previously:"+lastThread+" assigned:"+assignedThread, "\nUsed at\n",getStackTrace(current),"\nPreviously at \n",getStack("last caller"));

        lastThread=current;
        stack.put("last caller",getStackTrace(current));

        if(closed){
          log("Attemtp to use a closed connection","\n",getStack("current"),"\n",getStack("close"));
        }

        // Methods whose names start with trk_ run on the handler itself, not on the connection.
        if(mn.startsWith("trk_")) return m.invoke(this,args);

        // Close is recorded and logged, and the call still goes on to the driver below; its stack
        // entry is then reset to a blank so later logs do not print it again.
        if("close".equals(mn)){
          isCloseCall=true;
          if(ConnectionManager.trackLeaksEnabled())
          {
               if(ConnectionManager.inFinalizer())
                 ConnectionManager.leakHandler.inc("Finalizer close");
               else
                 ConnectionManager.leakHandler.inc("Foreground Close");
          }

          stack.put("close",getStackTrace(Thread.currentThread()));
          log(" SEVERE:closing a connection",getStack("close"));
          stack.put("close"," ");
          closed=true;
        }
        else if(closed){
          // The stack of the first operation after close is printed once; later ones log only the
          // method.
          Object printed=" ";
          if(stack.containsKey("use close printed")){
          }else{
            stack.put("use close printed"," ");
            printed=getStackTrace(Thread.currentThread());
          }
          log("Operation on closed connection ",m,printed);

        }

        // Calls while the connection is in the pool are reported unless poolValidOperation accepts
        // the stack; the check-in stack is printed only the first time through getOnce.
        if(inPool && ! isCloseCall){
          StackTraceElement[] ste=getStackTrace(Thread.currentThread());
          if(poolValidOperation(ste))
            ;
          else{
           Object st=getOnce("checkedin");
           Object p=" ";
          if(ctx!=null) p=ctx;
          if(st!=null)
            log("Operation on  connection in Pool",p,m,"\n",ste,"\n checked in at\n",st);
          else
            log("Operation on  connection in Pool",p,m,"\n",ste);
          }
        }

        // Use after the context was released warns at most once, through getOnce on the released
        // stack, and not at all while the no context marker is set.
        if(contexReleased && !inPool){
          //warn once
          if(stack.containsKey("no context")){
          }else{
            Object st=getOnce("released");
            if(st!=null)
              log("Operation after context  been released ",m,"\nCallStack\n",getStackTrace(Thread.currentThread()),"\n Released on \n",st);

          }
        }
        if(trcErrors){
          try{
            return m.invoke(conn,args);
          }catch(Throwable v){
            log("invoke error",v,getStackTrace(Thread.currentThread()));
            throw v;
          }
        }
        // Without error tracing, a failing call is logged and then rethrown, so callers see the
        // driver's own exception.
        try{
          return m.invoke(conn,args);
        }catch(Exception v){
          log("error invoking ",m.getName(),v);
          throw v;
        }
      }catch(Throwable s){
        log("ERROR IN INVOKE",s);
        if(s instanceof InvocationTargetException)
          throw ((InvocationTargetException)s).getCause();
        throw s;
      }
    }

    public static void setThread(Connection c, Thread t )
    {
      // Ignored for null arguments or unwrapped connections.
      if(c==null || t==null) return;
      TrackHandler th=getHandler(c);
      if(th==null) return;
      th.assignedThread=t; // limit usage to that thread
      th.lastThread=t;   // change the thread
    }

    public static void setContext(Connection  c, Context ctx){
      TrackHandler th=getHandler(c);
      if(th==null) return;
      th.lastThread=Thread.currentThread();

      // A change of context is logged as a plain assignment if the previous one was released, and
      // as assigned WITHOUT release otherwise.
      boolean ctxChanged=(ctx!=th.ctx);

      boolean ctxGotReleased=th.contexReleased;
      Context oldCtx=th.ctx;
      th.ctx=ctx;
      if(ctx==null){
        th.contexReleased=true; //  actually released now
        th.stack.remove("no context");
      }else{
        th.stack.remove("use in stack printed");
        th.stack.remove("no context");
        th.contexReleased=false;
      }
      if(ctxChanged){
        if(TrackHandler.printDetails){
          if(ctxGotReleased){
            th.log("Context Assined ",ctx);
          }
          else{
            th.log("Context Assined WITHOUT release"," old ",oldCtx," new ",ctx);
          }
        }
      }
      // The handler is added to the set kept for the new context; a null context is kept under the
      // null key.
      synchronized(ctxTable)
      {
        HashSet thisCtx=ctxTable.get(ctx)==null?null:(HashSet)ctxTable.get(ctx);
        if(thisCtx==null){
          ctxTable.put(ctx,thisCtx=new HashSet());
        }
        if(!thisCtx.contains(th))
          thisCtx.add(th);
      }
    }
    /**
     * Detaches every handler registered under the context: a handler's context is cleared only if
     * it still points at that context, but all are marked released, and the entry is then dropped.
     */
    public static void releaseContext(Context oldCtx){
      synchronized(ctxTable){
        HashSet thisCtx=
            ctxTable.get(oldCtx)==null?null:(HashSet)ctxTable.get(oldCtx);
        if(thisCtx!=null)
          for(Iterator i=thisCtx.iterator();i!=null && i.hasNext();){
            TrackHandler th=(TrackHandler)i.next();
            if(oldCtx==th.ctx)th.ctx=null;
            th.contexReleased=true; // When context released it is actually freed completly.
            if(TrackHandler.printDetails)
              th.log(" released registered context",oldCtx);
            // Mark the handler so that the stack is not printed again between calls
            th.stack.put("no context"," ");
          }
          ctxTable.remove(oldCtx);
      }
    }

    /**
     * The fixed-arity overloads only pack their arguments into an array for log(Object[]).
     */
    public void log(Object a, Object b){
      Object[] params=new Object[2];
      params[0]=a;params[1]=b;
      log(params);
    }
    public void log(Object a, Object b, Object c){
      Object[] params=new Object[3];
      params[0]=a;params[1]=b;params[2]=c;
      log(params);
    }
    public void log(Object a, Object b, Object c, Object d){
      Object[] params=new Object[4];
      params[0]=a;params[1]=b;params[2]=c;params[3]=d;
      log(params);
    }
    public void log(Object a, Object b, Object c, Object d, Object e){
      Object[] params=new Object[5];
      params[0]=a;params[1]=b;params[2]=c;params[3]=d;params[4]=e;
      log(params);
    }
    public void log(Object a, Object b, Object c, Object d, Object e, Object f){
      Object[] params=new Object[6];
      params[0]=a;params[1]=b;params[2]=c;params[3]=d;params[4]=e;params[5]=f;
      log(params);
    }
    public void log(Object a, Object b, Object c, Object d, Object e, Object f, Object g){
      Object[] params=new Object[7];
      params[0]=a;params[1]=b;params[2]=c;params[3]=d;params[4]=e;params[5]=f;params[6]=g;
      log(params);
    }
    public void log(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h){
      Object[] params=new Object[8];
      params[0]=a;params[1]=b;params[2]=c;params[3]=d;params[4]=e;params[5]=f;params[6]=g;params[7]=h;
      log(params);
    }

    /**
     * Formats each value by type: a Method by its name, a stack trace one frame per line when
     * printStack is on, a Set one element per line, a Context as its hash in hex, anything else by
     * toString; the line is prefixed with the connection id.
     */
    public void log(Object[] vals){
      StringBuffer sb=new StringBuffer();
      sb.append("[").append(id).append("] ");
      for(int k=0;k<vals.length;k++){
        Object val=vals[k];
        if(val instanceof java.lang.reflect.Method){
          sb.append(((java.lang.reflect.Method)val).getName()).append(' ');
        }else if(printStack && val instanceof StackTraceElement[]){
          StackTraceElement[] stk=(StackTraceElement[])val;
          for(int i=0;i<stk.length;i++)
            sb.append("     ").append(stk[i].toString()).append('\n');
        }else if(val instanceof Set){
          for(Iterator i=((Set)val).iterator();i.hasNext();){
            sb.append("\t").append(i.next()).append("\n");
          }
        }else if(val instanceof Context){
          sb.append(" ctx@0x").append(Integer.toHexString(val.hashCode())).append(' ');
        }else{
          sb.append(val).append(' ');
        }
      }
      ConnectionManager.err.println(sb);
    }//log

    /**
     * "current" returns the live stack; an unknown or empty name yields a single blank so log
     * calls still have a value to print.
     */
    Object getStack(String name){
      if(name==null||name.length()==0) return " " ;
      if("current".equals(name)){
        return getStackTrace(Thread.currentThread());
      }
      Object val=stack.get(name);
      if(val==null)
        return " " ;
      else
        return  val;
    }

    /**
     * Returns "sid.serial#" of the connection's session, "error" if no row comes back, or "ERROR:"
     * plus the exception text if the query fails.
     */
    private String connectionId(Connection conn1)
    {
      PreparedStatement ps=null;
      ResultSet rs=null;
      try{
        ps=conn1.prepareStatement("select sid||'.'||serial# from v$session where sid=sys_context('USERENV','SID')");
        rs=ps.executeQuery();
        if(rs.next())
          return rs.getString(1);
        return "error";
      }catch(Exception v){
        return "ERROR:"+v.toString();
      }
      finally{
        if(rs!=null)try{rs.close();}catch(Exception x){}
        if(ps!=null)try{ps.close();}catch(Exception x){}
      }
    }

    /**
     * Breadth-first walk over the class, its interfaces and its superclasses that keeps only
     * interfaces, each once; for class C extends B implements X, with B implements Y, the result
     * is X then Y, and the null superclass at the top is skipped.
     */
    static Class[] getAllInterfaces(Object o)
    {
      if(o == null)
        throw new NullPointerException("null obect");

      Vector queue=new Vector();
      queue.add(o.getClass());
      Class tmp=null;
      Vector seen=new Vector();
      while(!queue.isEmpty())
        {
          queue.remove(tmp=(Class)queue.firstElement());
          if(tmp == null)
            continue;
          if(tmp.isInterface())
            {
              if(!seen.contains(tmp))
                seen.add(tmp);
            }
          Class[] faces=tmp.getInterfaces();
          if(faces!=null)
            {
              for(int i=0;i<faces.length;i++)
                {
                  if(!queue.contains(faces[i]) &&!seen.contains(faces[i]) )
                    queue.add(faces[i]);
                }
            }

          Class scls=tmp.getSuperclass();
          if(!queue.contains(scls) &&!seen.contains(scls) )
            queue.add(scls);
        }

      return (Class[])seen.toArray(new Class[seen.size()]);
    }
    /**
     * Marks the connection as back in the pool and records where that happened, for the in-pool
     * use warnings.
     */
    public static void releaseJDBCConnection(Connection c, Context ctx)
    {
      TrackHandler th= getHandler(c);
      if(th==null)
        return;
      th.inPool=true;
      th.lastThread=Thread.currentThread();
      th.stack.put("released",getStackTrace(Thread.currentThread()));
    }
    /**
     * Returns the handler only for java.lang.reflect.Proxy instances whose handler is a
     * TrackHandler; anything else gives null.
     */
    public static TrackHandler getHandler(Object c){
      if(c==null || !(c instanceof Proxy)) return null;
      InvocationHandler ih=Proxy.getInvocationHandler(c);
      if(ih==null || !(ih instanceof TrackHandler)) return null;
      TrackHandler sampleTrk=(TrackHandler)ih;
      return sampleTrk;
    }
    /**
     * Assigns the context to the container's connection; null containers or connections are
     * ignored.
     */
    public static void markBorrowed(oracle.apps.fnd.common.ConnectionContainer c, Context ctx){
      if(c==null)return;
      Connection t=c.getConnection();
      if(t==null)return;
      if(t instanceof Connection){
        setContext((Connection)t,ctx);
      }
    }
    /**
     * For a DBConnObj, marks its handler as out of the pool and tied to the current thread, and
     * sets the no context marker so released warnings stay quiet until setContext clears it;
     * errors are printed, not thrown.
     */
    public static void borrow(Poolable p){
      try{
      if(p==null)return;
        if(p instanceof DBConnObj){
          Connection c=((DBConnObj)p).getConnection();
          TrackHandler iv=null;
          if(Proxy.isProxyClass(c.getClass())){
            iv=(TrackHandler)Proxy.getInvocationHandler(c);
          }
          iv.inPool=false;
          iv.assignedThread=Thread.currentThread();
          iv.lastThread=iv.assignedThread;
          iv.stack.put("checkedout",getStackTrace(Thread.currentThread()));
          iv.stack.put("no context"," ");
        }else
          Error.println("object "+p.getClass());

      }catch(Exception e){
        Error.println("error  ");e.printStackTrace(Error);
      }
    }
    /**
     * Checks fixed stack positions: the call counts as pool-internal when isReusable is at frame 4
     * or 3, or physicalConnectionWithin at frame 2; stacks shorter than five frames are rejected.
     */
    private boolean poolValidOperation(StackTraceElement[] st)
    {
      if(st==null || st.length < 5)
        return false;
      // Calls made by the pool itself while checking a connection are allowed
     String m=st[4].getMethodName();

     if (!"isReusable".equals(m))
     {
       m=st[3].getMethodName();
       if(!"isReusable".equals(m))
       {
            m=st[2].getMethodName();
            if(!"physicalConnectionWithin".equals(m))
            {
                    return false;
            }
            else
            {
              return true;
            }
       }
     }
     return true;
    }
    /**
     * Counterpart of borrow: marks the handler in the pool, clears its threads and records the
     * check-in stack; errors are printed, not thrown.
     */
    public static void checkin(Poolable p){
      try{
      if(p==null)return;
        if(p instanceof DBConnObj){
          Connection c=((DBConnObj)p).getConnection();
          TrackHandler iv=null;
          if(Proxy.isProxyClass(c.getClass())){
             iv=(TrackHandler)Proxy.getInvocationHandler(c);
          }
          iv.inPool=true;
          iv.assignedThread=null;
          iv.lastThread=null;
          iv.stack.put("checkedin",getStackTrace(Thread.currentThread()));
        }else
          Error.println("object "+p.getClass());

      }catch(Exception e){
        Error.println("error  ");e.printStackTrace(Error);
      }
    }

    /**
     * Returns a stored value once and replaces it with the done sentinel, so later calls for the
     * key return null.
     */
    final static Object done=new Object();
    Object getOnce(String key){
      if(!stack.containsKey(key)) return null;
      Object ret=stack.get(key);
      if(ret!=done)
        {
          stack.put(key,done);
          return ret;
        }
      else
        return null;
    }

    /**
     * Prints the reason and the session id to standard error and returns the id; the initial
     * "nada" is always replaced, by the id, "error" or the exception text.
     */
    public static String idConnection(String why, java.sql.Connection c)
    {
      String s="nada";
      PreparedStatement ps=null;
      ResultSet rs=null;
      try
      {
        ps=c.prepareStatement("select sid||'.'||serial# from v$session where sid=sys_context('USERENV','SID')");
        rs=ps.executeQuery();
        if(rs.next())
          s=rs.getString(1);
        else
          s="error";

      }
      catch(Exception v)
      {
        s="ERROR:"+v.toString();
      }
      finally
      {
        if(rs!=null)try{rs.close();}catch(Exception x){}
        if(ps!=null)try{ps.close();}catch(Exception x){}
      }
      Error.println(why+" "+s);
      return s;
    }

    public static StackTraceElement[] getStackTrace(Thread t)
    {
      // For the current thread the trace comes from a new Exception, so this method is its top
      // frame; for other threads Thread.getStackTrace is called reflectively and null is returned
      // on failure.
      if(t==Thread.currentThread()) return new Exception().getStackTrace();

      try{
        java.lang.reflect.Method gst=t.getClass().getMethod("getStackTrace",null);
        gst.setAccessible(true);
        return (StackTraceElement[]) gst.invoke(t,null);
      }catch(Throwable s){}
      return null;
    }
    final static PrintStream Error=System.err;
  }//trackinghandler

  /**
   * Walks up from the given class and returns the first declared field with that name, made
   * accessible in the finally block; null when no class in the chain declares it.
   */
  public static Field getField(Class c, String field)
  {
    Field f=null;
    try
    {
      for(;f==null && c!=null;c=c.getSuperclass())
      {
        Field ff[]=c.getDeclaredFields();
        for(int i=0;i<ff.length;i++)
        {
          f=ff[i];
          if(f.getName().equals(field))
          {
            return f;
          }
          else
          {
            f=null;
          }
        }
        ff=c.getDeclaredFields();
        for(int i=0;i<ff.length;i++)
        {
          f=ff[i];
          if(f.getName().equals(field))
          {
            return f;
          }
          else
          {
            f=null;
          }
        }

      }
      return f;
    }
    finally
    {
      if(f!=null)
        f.setAccessible(true);
    }
  }

  /**
   * A null object gives null, as does an IllegalAccessException while reading the field.
   */
  public static Object getFieldValue(Object context, String field)
  {
    if(context==null)
      return null;
    Field f=getField(context.getClass(),field);
    f.setAccessible(true);
    try
    {
      return f.get(context);
    }
    catch(IllegalAccessException ia)
    {
      return null;
    }
  }

  /**
   * Unwraps weak references, the mConn field of DBConnObj and the driver's physical connection
   * before labelling; for example, a class a.b.Foo with hashCode 255 gives "Foo@0xff".
   */
  static String getLabel(Object o){
    if(o==null)  return "NULL";
    if(o instanceof WeakReference){
      Object o1=((WeakReference)o).get();
      if(o1!=null) return getLabel(o1);
    }

    if(o instanceof DBConnObj)
    {
      Object o1=getFieldValue(o,"mConn");
      if(o1!=null) return getLabel(o1);
    }
    else if(o instanceof oracle.jdbc.internal.OracleConnection)
    {
      oracle.jdbc.internal.OracleConnection oc=((OracleConnection)o).physicalConnectionWithin();
      if(oc!=null && oc!=o) return getLabel(oc);
    }

    String z[]=o.getClass().getName().split("\\.");
    return z[z.length-1]+"@0x"+Integer.toHexString(o.hashCode());
  }
  /**
   * Leak-tracking state: queue, subscribed and reverse are created by the first LeakTracker, and
   * while queue is null trackLeak does nothing.
   */
  static PrintStream err=System.err;
  static ReferenceQueue queue=null;

  static HashMap subscribed=null;
  static HashMap reverse=null;
  static LeakTracker leakHandler=null;

  /**
   * Registers a weak reference on the shared queue; subscribed maps the object's label to the
   * record and reverse maps the reference back to the label, so the collector thread can find
   * which label was collected.
   */
  public static HashMap trackLeak(Object o)
  {
    HashMap hm=null;
    if(queue==null)
    {
      return hm;
    }
    WeakReference weak_ref = new WeakReference(o,queue);
    hm=new HashMap();
    String classname=getLabel(o);
    hm.put("label",classname);
    hm.put("reference",weak_ref);

    leakHandler.inc("Track Start");

    synchronized(subscribed){
      subscribed.put(classname,hm);
      reverse.put(weak_ref,classname);
    }
    leakHandler.started++;

    return hm;
  }

  /**
   * Treats a thread without a context class loader as running in the finalizer.
   */
  public static boolean inFinalizer()
  {
    TrackHandler.getStackTrace(Thread.currentThread());
    return Thread.currentThread().getContextClassLoader()==null;
  }

  /**
   * Removing the label means a later collection of the object is not counted as a leak; calls from
   * the finalizer are ignored.
   */
  public static void StopTrack(Object o)
  {
    if(ConnectionManager.inFinalizer())
      return;

    synchronized(subscribed){
      String oid=getLabel(o);
      subscribed.remove(oid);

      leakHandler.inc("Track stop");
      leakHandler.stoped++;
    }
  }

  /**
   * Synchronized and idempotent: only the first call creates and starts the collector thread.
   */
  public static synchronized void StartLeakTracking()
  {
    if(leakHandler!=null)return;
    leakHandler=new LeakTracker();
  }

  public static synchronized void StopLeakTracking()
  {
    if(leakHandler==null)return;
    // Clearing keepgoing and interrupting the blocked queue.remove ends the collector loop.
    leakHandler.keepgoing=false;
    leakHandler.interrupt();
  }

  public static boolean trackLeaksEnabled()
  {
    return leakHandler!=null;
  }

  public static Hashtable getLeakStatistics()
  {
    if(leakHandler==null) return null;
    // Rotates the sample columns and returns the live counter table; null when tracking never
    // started.
    return leakHandler.sample();
  }

  /**
   * Daemon thread that reads collected weak references and counts those still subscribed as leaks.
   */
  public static class LeakTracker extends Thread{
    Hashtable counters=null;
    protected long started=0,stoped=0;
    protected boolean keepgoing=false;

    public LeakTracker()
    {
         super("AOLJ-ObjectLeak-Collector");

         // If the queue already exists the constructor returns early, before creating counters or
         // starting the thread.
         if(queue!=null)
          return;

         synchronized(ConnectionManager.class)
         {
            if(queue!=null)
              return;
            queue = new ReferenceQueue();
            subscribed=new HashMap();
            reverse=new HashMap();
         }
         counters=new Hashtable();
         keepgoing=true;

         setDaemon(true);
         start();
    }

    /**
     * Each counter is an int[3]: index 0 is the running total and indexes 1 and 2 the totals at
     * the last two samples; for example, two inc("Track stop") calls on a new name give [2,0,0].
     */
    void inc(String name)
    {
        int cc[]=null;
        try
        {
          cc=(int[])counters.get(name);
        }
        catch(Exception x){}
        if(cc==null){
          cc=new int[3];
          cc[0]=0;
          cc[1]=0;
          cc[2]=0;
          counters.put(name,cc);
        }
        cc[0]++;
    }
    public void run()
    {
      Reference obje=null;
      try{

          while(keepgoing)
          {
              // queue.remove blocks until a tracked object is collected.
              if ((obje = queue.remove()) == null)
                continue;

            Object oid=reverse.get(obje);
            if(oid!=null && ! (oid instanceof String)) oid=null;
            String soidid=oid==null?null:((String)oid);

            // References whose labels were removed by StopTrack are skipped, so only objects never
            // stopped count as leaked.
            if(!subscribed.containsKey(soidid))
             continue ;
            Object object=subscribed.remove(soidid);
            if(object!=null && !( object instanceof HashMap ))
                object=null;

            HashMap hm=object==null?null:((HashMap)object); // toke out the ref

            leakHandler.inc("Track stop"); // release from tracking
            // The label prefix before "@" names the leaked type: label "Foo@0x1a" adds to "Foo
            // leaked" and to "Total Objects Leaked".
            String z[]=soidid.split("@");

            inc("Total Objects Leaked");
            inc((String)z[0]+" leaked");
          }
      }catch(InterruptedException ix){ }
    }


    public Hashtable sample()
    {
      if(counters==null)return null;
      int[] Cval=null;

      synchronized(counters)
      {
        for(Enumeration e=counters.keys();e.hasMoreElements();)
        {
          String k=(String)e.nextElement();
          try
          {
            Cval=(int[])counters.get(k);
          }
          catch(Exception x)
          {
            Cval=new int[3];
          }
          // Shifts the history by one: [5,3,1] becomes [5,5,3], while index 0 keeps counting.
          Cval[2]=Cval[1];
          Cval[1]=Cval[0];
        }
      }
      return counters;
    }
  }

  /**
   * Breadth-first over the class, its interfaces and superclasses, collecting public and declared
   * fields without duplicates; the seen list stops a class from being scanned twice.
   */
  static Field[] getAllField(Object o)
  {
    if(o == null)
      throw new NullPointerException("null obect");

    Vector queue=new Vector();
    Vector seen=new Vector();
    queue.add(o.getClass());
    Vector fields=new Vector();
    Class tmp=null;
    while(!queue.isEmpty())
      {
        tmp=(Class)queue.elementAt(0);
        queue.removeElementAt(0);
        if(tmp == null)
          continue;
        queue.remove(tmp);

        if( seen.contains(tmp) )
          continue;
        java.lang.reflect.Field fs[]=tmp.getFields();
        for(int i=0;fs!=null && i<fs.length;i++)
          if(!fields.contains(fs[i]))
            fields.add(fs[i]);

        fs=tmp.getDeclaredFields();
        for(int i=0;fs!=null && i<fs.length;i++)
          if(!fields.contains(fs[i]))
            fields.add(fs[i]);

        seen.add(tmp);
        Class[] faces=tmp.getInterfaces();
        if(faces!=null)
          {
            for(int i=0;i<faces.length;i++)
              {
                if(!queue.contains(faces[i]) &&!seen.contains(faces[i]) )
                  queue.add(faces[i]);
              }
          }

        Class scls=tmp.getSuperclass();
        if(!queue.contains(scls) &&!seen.contains(scls) )
          queue.add(scls);
      }
    return (java.lang.reflect.Field[])fields.toArray(new Field[fields.size()]);
  }

  public static void traverse(Object root, PrintStream out)
  {
    // Dumps the object graph of root to out, starting at level 0 with the root labelled by class
    // name and hash.
    traverse(root,out,". ",root.getClass().getName()+"@"+root.hashCode(),new HashMap(),0);
  }

  /**
   * Depth limit for traverse; deeper branches print TOOMANYLEVELS instead.
   */
  static int maxLevels=13;

  public static Object[] traverse(String ref, Object root, PrintStream out)
  {
    // Follows the dot-separated field names from root; the last value must be a map whose values
    // are HashSets, and each set element's m_connection field is collected.
    String[] refs =ref.split("\\.");
    Object o=root;
    for(int i=0;i<refs.length;i++)
    {
      o=getFieldValue(o,refs[i]);
    }

    HashMap hm=(HashMap)o;
    Vector vr=new Vector();

    for(Object ky : hm.keySet())
    {
      Object ar[]=((HashSet)hm.get(ky)).toArray();
      for(int i=0;i<ar.length;i++)
      {
        vr.add(getFieldValue(ar[i],"m_connection"));
      }

    }
    return  vr.toArray(new Object[vr.size()]);
  }

  private static void traverse(Object root, PrintStream out, String prefix, String fName, HashMap done, int level)
  {

    try
    {
      if(root==null)
          return;
      // Already-visited objects are printed as DONE and not expanded again, so cycles end.
      if(done.containsKey(root))
        {
          out.println("L"+level+" "+prefix+fName+"@"+root.hashCode()+" DONE");
          return ;
        }
      done.put(root,"done");


      if(level>=maxLevels)
      {
        out.println("L"+level+" "+"**TOOMANYLEVELS***");
        return ;
      }
      if(root.getClass().isPrimitive())
      {
        out.println("L"+level+" "+prefix+fName+":"+root.toString());
      }else if(
        root.getClass().getName().startsWith("java.lang.")
       ||
       root.getClass().getName().startsWith("oracle.apps")
      )
      {
          out.println("L"+level+" "+prefix+fName+":"+root.toString());
      }
      else if(root.getClass().isArray())
      {
            Object subs[]=(Object[])root;

            for(int i=0;i<subs.length;i++)
            {
              traverse(subs[i],out,prefix+" ",fName+"["+i+"]",done,level+1);
            }
      }
      else
      {
        // Other objects print their class and hash, then every public and declared field is
        // visited one level deeper.
        out.println("L"+level+" "+prefix+" "+fName+"["+root.getClass().getName()+"@"+root.hashCode());
        java.lang.reflect.Field f[]=getAllField(root);
        for(int i=0;f!=null && i<f.length;i++)
        {
            f[i].setAccessible(true);
            try
              {
                traverse(f[i].get(root),out,prefix+". ",f[i].getName()+":",done,level+1);
              }
            catch(IllegalAccessException iae){}
        }
      }
    }
    catch(Throwable v)
    {

    }
  }

  /**
   * Follows a fixed field path into a pool object and lists each available connection as class
   * name and hex hash; on any failure the exception text is returned instead.
   */
  public static String available(Object uCPool){
    try{
    Object[]ar=traverse("m_cp.m_ucpInternal.m_availableConnections.m_availableConnections",uCPool,err);
    StringBuffer sb=new StringBuffer();
    sb.append("\nAvaiable\n");
    for(int i=0;ar!=null&i<ar.length;i++){
        sb.append("\t"+ar[i].getClass().getName()+"@"+Integer.toHexString(ar[i].hashCode())).append("\n");
    }
    return sb.toString();
    }catch(Throwable v){
      return v.toString();
    }
  }

}//ConnectionManager
