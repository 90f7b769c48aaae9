/*
 * Holds the per-caller runtime state of the application layer: user credentials, connect string,
 * context properties, and lazily built stores (environment, error, resource, preference, profile),
 * locale, log and connection manager. Most of these follow one pattern: a public getter calls a
 * setX overload that builds the object through an overridable makeX hook only when the field is
 * still null, so subclasses supply the real implementations. JDBC connections are borrowed through
 * the connection manager, cached in mConn by getJDBCConnection, and handed back by
 * releaseJDBCConnection. While a connection is being obtained, a JDBC state is pushed on the state
 * stack and popped afterwards. free, which finalize also calls, clears the special context
 * property and returns the cached connection.
 */
package oracle.apps.fnd.common;

import java.lang.reflect.InvocationTargetException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Properties;

import oracle.apps.fnd.common.pool.ConnectionAttributes;
import oracle.apps.fnd.common.pool.SelectionAttributes;
import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.apps.fnd.security.ConnectString;
import oracle.apps.fnd.security.ConnectionManager;
import oracle.apps.fnd.security.SessionManager;
import oracle.apps.fnd.security.UserPwd;
import oracle.apps.fnd.util.JDBC;

/**
 * Implements Cloneable so clone can produce a context with its own copied stores, an empty
 * connection cache and a fresh connection manager.
 */
public class Context implements Cloneable, DatabaseClass
{

  public static final String RCS_ID = "$Header: Context.java 120.31.12020000.3 2015/06/08 17:17:47 appsdev ship $";
  /**
   * Evaluated during class initialization, so the header string is passed to
   * VersionInfo.recordVersion as soon as the class loads.
   */
  public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID,Context.class);

  protected ErrorStack          mErrorStack;
  private ConnectionManager     mConnMgr;
  protected ResourceStore       mResStore;
  private PreferenceStore       mPrefsStore;
  private ProfileStore          mProfsStore;
  private ILocale               mLocale;
  private EnvironmentStore      mEnvStore;

  protected Connection          mConn;
  protected Log		              mLog;
  private String                mSessionId;
  private SessionManager        mSessionManager = null;
  private Properties            mProperties = new Properties();
  private UserPwd               mUserPwd;
  private StateStack            m_ContextStateStack = new StateStack();
  /**
   * Constructor signature that makeConnectionManager looks up reflectively: any manager class
   * passed there must declare a public constructor taking a single Context.
   */
  public static final Class[]   s_paramsConnectionManager = new Class[] { Context.class };

  // Check for switches
  public static final String    poolType() {
    // Matching ignores case, and any other or absent value falls back to "aolj"; for example, a
    // mode of "UCP" yields "ucp" and "DataSource" yields "wls".
    String mode =  System.getProperty("oracle.apps.fnd.jdbc.connection.mode", "");
    if (mode.equalsIgnoreCase("datasource"))
      return "wls";
    else if (mode.equalsIgnoreCase("ucp"))
      return "ucp";
    else
      return "aolj";
  }
  /**
   * Computed once at class load, so later changes to the system properties have no effect. It is
   * true only for the "wls" pool type when genericsol is unset or equals "on" in any case; for
   * example, mode=datasource with genericsol=off gives false.
   */
  private static final boolean  switchGenSol =
      poolType().equalsIgnoreCase("wls") &&
        (System.getProperty("genericsol") == null || System.getProperty("genericsol", "").equalsIgnoreCase("on"));

  protected Context()
  {
    // Only the error stack is built here; every other store is created lazily on first access, and
    // no connection manager exists until one is requested.
    setErrorStack(makeErrorStack((Object[]) null));
  }

  public Context(UserPwd pUserPwd, ConnectString pConnStr)
  {
    // Registration happens before initialize, so a context whose initialization throws has already
    // been registered.
    if ( ConnectionManager.trackLeaksEnabled() )
    {
      ConnectionManager.trackLeak(this);
    }
    initialize(pUserPwd, pConnStr);
  }

  public Context(String pUserPwd, String pConnStr)
  {
    this(new UserPwd(pUserPwd), new ConnectString(pConnStr));
  }

  protected void connectionCheck(Attributes pAttributes)
  {
  }

  protected void connectionBorrowed(ConnectionContainer pCC)
  {
    if (ConnectionManager.TrackHandler.isEnabled)
    {
      ConnectionManager.TrackHandler.markBorrowed(pCC, this);
    }
  }

  protected final Context initialize(UserPwd pUserPwd, ConnectString pConnStr)
  {
    setUserPwd(pUserPwd);

    setEnvironmentStore();
    // String.valueOf turns a null connect string into the text "null", and both DB_ID and JDBC_URL
    // receive the same text.
    String lConnStr = String.valueOf(pConnStr);
    mEnvStore.setEnv("DB_ID", lConnStr);
    mEnvStore.setEnv("JDBC_URL",   lConnStr);

    setLog();
    setErrorStack();
    // The connection manager is built last, so its constructor receives a context whose
    // environment store, log and error stack are already in place.
    setConnectionManager();
    return this;
  }

  public final Context setContextProperties(Properties pProps)
  {
    if (pProps != null)
    {
      // propertyNames also yields names from the defaults chain and getProperty resolves them, so
      // inherited entries are copied as well.
      pProps = (Properties) pProps.clone(); // safer
      for (Enumeration lNames = pProps.propertyNames(); lNames.hasMoreElements();)
      {
        String lName = (String)lNames.nextElement();
        setContextProperty(lName, pProps.getProperty(lName));
      }
    }
    return this;
  }

  //this allows setting a new context property
  public Context setContextProperty(String pName, String pValue)
  {
    // NOTE: removes the special context property when its value is (null) or blank
    if (Const.SPECIAL_CTX.equals(pName) && (pValue == null || pValue.trim().equals("")) )
    {
      getContextProperties().remove(pName);
      return this;
    }
    // Any other null name or value is silently ignored, because Properties cannot hold nulls. A
    // blank value for an ordinary name is stored unchanged; for example, ("X", null) does nothing,
    // while (SPECIAL_CTX, " ") removes the entry.
    if (pName != null && pValue != null)
    {
      getContextProperties().put(pName, pValue);
    }
    return this;
  }

  public Context setContextProperty(String pName, boolean pValue)
  {
    // Booleans are stored as "true" or "false", and longs as their decimal text, so 42 becomes
    // "42".
    return setContextProperty(pName, String.valueOf(pValue));
  }

  public Context setContextProperty(String pName, long pValue)
  {
    return setContextProperty(pName, String.valueOf(pValue));
  }

  protected Properties getContextProperties()
  {
    // Recreates the map if it is null, so callers never need a null check.
    if (null == mProperties) mProperties = new Properties();
    return mProperties;
  }

  public final UserPwd getUserPwd()
  {
    return mUserPwd;
  }

  protected final UserPwd setUserPwd(UserPwd pUserPwd)
  {
    return (mUserPwd = pUserPwd);
  }

  public ConnectionManager getConnectionManager()
  {
    if (null == mConnMgr) setConnectionManager();
    return mConnMgr;
  }

  protected ConnectionManager setConnectionManager(ConnectionManager pConnMgr)
  {
    return (mConnMgr = pConnMgr);
  }

  protected final ConnectionManager setConnectionManager()
  {
    return setConnectionManager((Object[]) null);
  }

  protected final ConnectionManager setConnectionManager(Object[] pArgs)
  {
    return setConnectionManager(makeConnectionManager(pArgs));
  }

  protected ConnectionManager makeConnectionManager(Object[] pArgs)
  {
    return makeConnectionManager(ConnectionManager.class, pArgs);
  }

  protected final ConnectionManager makeConnectionManager(Class pConnClass, Object[] pArgs)
  {
    String lMethodName = "makeConnectionManager";
    if( isLoggingEnabled(2) ) logWrite(lMethodName, new Object[] { pConnClass }, "BEGIN", 2);
    try
    {
      // Reflectively invokes the public (Context) constructor of pConnClass with this context,
      // which lets subclasses substitute their own manager class.
      return (ConnectionManager) pConnClass.
          getConstructor(s_paramsConnectionManager).
          newInstance(new Object[] { this });
    }
    catch (Exception _ex) {
      Throwable lThrowable = _ex;
      // Unwraps the reflection wrapper so that the recorded message and stack trace describe the
      // constructor's own failure.
      if (_ex instanceof InvocationTargetException) lThrowable =
          ((InvocationTargetException) _ex).getTargetException();
      if( isLoggingEnabled(4) )  logWrite(lMethodName, lThrowable.getMessage(), 4);
      ErrorStack lErrorStack = getErrorStack();
      lErrorStack.addMessage("FND", "AOLJ_JAVA_EXCEPTION");
      lErrorStack.addToken("MESSAGE", "Can not create " + pConnClass.getName() +
                          ": "+lThrowable.toString() );
      lErrorStack.addStackTrace(lThrowable);
      // The failure is recorded on the error stack and rethrown as InitializationException;
      // because the exception propagates, no manager is stored in the field.
      throw new InitializationException(lThrowable);
    }
    finally
    {
      // END is logged on both the success and the failure path.
      if( isLoggingEnabled(2) ) logWrite(lMethodName, "END", 2);
    }
  }

  public EnvironmentStore getEnvStore()
  {
    return getEnvironmentStore();
  }

  public EnvironmentStore getEnvironmentStore()
  {
    if (null == mEnvStore) setEnvironmentStore();
    return mEnvStore;
  }

  protected EnvironmentStore setEnvironmentStore(EnvironmentStore pEnvStore)
  {
    return (mEnvStore = pEnvStore);
  }

  protected final EnvironmentStore setEnvironmentStore()
  {
    return setEnvironmentStore((Object[]) null);
  }

  protected final EnvironmentStore setEnvironmentStore(Object[] pArgs)
  {
    // Builds a store only when none exists, so a store installed earlier through the one-argument
    // setter is kept.
    if (null == mEnvStore) return setEnvironmentStore(makeEnvironmentStore(pArgs));
    return mEnvStore;
  }

  protected EnvironmentStore makeEnvironmentStore(Object[] pArgs)
  {
    return new GenericEnvironmentStore();
  }

  public ErrorStack getErrorStack()
  {
    if (null == mErrorStack) setErrorStack();
    return mErrorStack;
  }

  protected ErrorStack setErrorStack(ErrorStack pErrorStack)
  {
    return (mErrorStack = pErrorStack);
  }

  protected final ErrorStack setErrorStack()
  {
    return setErrorStack((Object[])null);
  }

  protected final synchronized ErrorStack setErrorStack(Object[] pArgs)
  {
    // Synchronization ensures that concurrent callers of this method create at most one error
    // stack.
    if (null == mErrorStack) return setErrorStack(makeErrorStack(pArgs));
    return mErrorStack;
  }

  protected ErrorStack makeErrorStack(Object[] pArgs)
  {
    return new ErrorStack(this);
  }

  public ProfileStore getProfileStore()
  {
    if (null == mProfsStore) setProfileStore();
    return mProfsStore;
  }

  protected ProfileStore setProfileStore(ProfileStore pProfsStore)
  {
    return (mProfsStore = pProfsStore);
  }

  protected final ProfileStore setProfileStore()
  {
    return setProfileStore((Object[]) null);
  }

  protected final synchronized ProfileStore setProfileStore(Object[] pArgs)
  {
    if (null == mProfsStore) return setProfileStore(makeProfileStore(pArgs));
    return mProfsStore;
  }

  protected ProfileStore makeProfileStore(Object[] pArgs)
  {
    // The base hook returns null, so unless a subclass overrides it, getProfileStore returns null
    // and calls this hook again on every access; the resource and preference hooks below behave
    // the same way.
    return null;
  }

  public ResourceStore getResourceStore()
  {
    if (null == mResStore) setResourceStore();
    return mResStore;
  }

  public ResourceStore setResourceStore(ResourceStore pResStore)
  {
    return (mResStore = pResStore);
  }

  protected final ResourceStore setResourceStore()
  {
    return setResourceStore((Object[]) null);
  }

  protected final synchronized ResourceStore setResourceStore(Object[] pArgs)
  {
    if (null == mResStore) return setResourceStore(makeResourceStore(pArgs));
    return mResStore;
  }

  protected ResourceStore makeResourceStore(Object[] pArgs)
  {
    return null;
  }

  public PreferenceStore getPreferenceStore()
  {
    if (null == mPrefsStore) setPreferenceStore();
    return mPrefsStore;
  }

  public PreferenceStore setPreferenceStore(PreferenceStore pPrefsStore)
  {
    return (mPrefsStore = pPrefsStore);
  }

  protected final PreferenceStore setPreferenceStore()
  {
    return setPreferenceStore((Object[]) null);
  }

  protected final synchronized PreferenceStore setPreferenceStore(Object[] pArgs)
  {
    if (null == mPrefsStore) return setPreferenceStore(makePreferenceStore(pArgs));
    return mPrefsStore;
  }

  protected PreferenceStore makePreferenceStore(Object[] pArgs)
  {
    return null;
  }

  public ILocale getLocaleInstance()
  {
    if (null == mLocale) setLocaleInstance();
    return mLocale;
  }

  protected ILocale setLocaleInstance(ILocale pLocale)
  {
    return (mLocale = pLocale);
  }

  protected final ILocale setLocaleInstance()
  {
    return setLocaleInstance((Object[])null);
  }

  protected final synchronized ILocale setLocaleInstance(Object[] pArgs)
  {
    if (null == mLocale) return setLocaleInstance(makeLocaleInstance(pArgs));
    return mLocale;
  }

  protected ILocale makeLocaleInstance()
  {
    return makeLocaleInstance(null);
  }

  protected ILocale makeLocaleInstance(Object[] pArgs)
  {
    // The default locale reads from this context's environment store, which may itself be created
    // on this call.
    return new NLSLocaleImpl(getEnvironmentStore());
  }

  public boolean setLanguageContext(String     pLang,
				    String     pSession,
				    String     pDate,
				    String     pNumeric,
				    String     pSort,
				    String     pTerritory,
				    Connection pConn)
  {
    String lMethodName = "setLanguageContext()";
    if( isLoggingEnabled(2) ) logWrite(lMethodName, "BEGIN", 2);
    boolean lReturnVal = false;
    // A null pConn means the cached connection is used; nothing is borrowed. If no connection is
    // cached, the result is false and the failure is logged.
    if ( pConn == null )
    {
      Connection lConn = getConn();
      if ( lConn != null )
      {
        lReturnVal = setLanguageContextPrivate(pLang,   pSession,   pDate,
                                               pNumeric,pSort,      pTerritory, lConn);
      }
    }
    else
    {
      lReturnVal = setLanguageContextPrivate(pLang,   pSession,   pDate,
                                             pNumeric,pSort,      pTerritory, pConn);
    }
    if ( !lReturnVal )
    {
      if( isLoggingEnabled(4) ) logWrite(lMethodName, "setLanguageContext() failed", 4);
    }
    if( isLoggingEnabled(2) ) logWrite(lMethodName, "END", 2);
    return lReturnVal;
  }

  private boolean setLanguageContextPrivate(String     pLang,
				    String     pSession,
				    String     pDate,
				    String     pNumeric,
				    String     pSort,
				    String     pTerritory,
				    Connection pConn)
  {

    // Six dbms_session.set_nls calls, each taking one parameter-name and value pair of bind
    // variables in order.
    String lPlsql = "begin "
                    +   "dbms_session.set_nls(:1,:2); "
                    +   "dbms_session.set_nls(:3,:4); "
                    +   "dbms_session.set_nls(:5,:6); "
                    +   "dbms_session.set_nls(:7,:8); "
                    +   "dbms_session.set_nls(:9,:10); "
                    +   "dbms_session.set_nls(:11,:12); "
                    +  "end;";
    CallableStatement lStmt = null;
    try
    {
      lStmt = pConn.prepareCall(lPlsql);
      lStmt.setString(1, Const.NLS_LANGUAGE);
      lStmt.setString(2, pLang);
      lStmt.setString(3, Const.NLS_DATE_FORMAT);
      // The date format and numeric characters are wrapped in double quotes because set_nls
      // splices the value into an ALTER SESSION statement. For example, a numeric value of ".," is
      // sent as "\".,\"".
      lStmt.setString(4, "\"" + pSession + "\"");
      lStmt.setString(5, Const.NLS_DATE_LANGUAGE);
      lStmt.setString(6, pDate);
      lStmt.setString(7, Const.NLS_NUMERIC_CHARACTERS);
      lStmt.setString(8, "\"" + pNumeric + "\"");
      lStmt.setString(9, Const.NLS_SORT);
      lStmt.setString(10,pSort);
      lStmt.setString(11,Const.NLS_TERRITORY);
      lStmt.setString(12,pTerritory);
      lStmt.execute();
      //updating the NLSContext variables
      NLSLocaleImpl lLocale = new NLSLocaleImpl(this.getEnvironmentStore());
      // A new NLSLocaleImpl over the same environment store records the values, not mLocale. This
      // line is reached only after execute succeeds, so a failed database call records nothing.
      lLocale.setNLSContext(pLang, pSession, pDate, pNumeric, pSort,pTerritory);
      return true;
    }
    catch(SQLException lExp)
    {
      // Two messages are pushed: the SQL error with its code, reason and routine, and then a
      // second message listing all six requested values as NAME=value pairs joined by "; ", so the
      // offending setting is visible.
      ErrorStack lErrorStack = this.getErrorStack();
      lErrorStack.addMessage("FND", "SQL_PLSQL_ERROR");
      lErrorStack.addToken("ERRNO", lExp.getErrorCode() );
      lErrorStack.addToken("REASON", lExp.toString());
      lErrorStack.addToken("ROUTINE", "dbms_session.set_nls()");
      lErrorStack.addStackTrace(lExp);
      // The following code adds an additional message listing the NLS values
      lErrorStack.addMessage("FND", "AOLJ_JAVA_EXCEPTION");
      lErrorStack.addToken("MESSAGE",   Const.NLS_LANGUAGE +           "=" + pLang + "; " +
                                        Const.NLS_DATE_FORMAT +        "=" + pSession + "; " +
                                        Const.NLS_DATE_LANGUAGE +      "=" + pDate + "; " +
                                        Const.NLS_NUMERIC_CHARACTERS + "=" + pNumeric + "; " +
                                        Const.NLS_SORT +               "=" + pSort + "; " +
                                        Const.NLS_TERRITORY +          "=" + pTerritory);
      lErrorStack.addStackTrace(lExp);
      return false;
    }
    finally
    {
      // Only the statement is closed; the connection is left open because it is either the
      // caller's or the cached one.
      JDBC.close(lStmt);
    }

  }

  public Log getLog()
  {
    if (null == mLog) setLog();
    return mLog;
  }

  public void setLog(Log pLog)
  {
    mLog = pLog;
  }

  protected final void setLog()
  {
    setLog((Object[]) null);
  }

  protected final synchronized void setLog(Object[] pArgs)
  {
    // Builds a log only when none exists, whereas the public setLog(Log) replaces the log
    // unconditionally.
    if (null == mLog) setLog(makeLog(pArgs));
  }

  protected Log makeLog(Object[] pArgs)
  {
    return new AppsLog();
  }

  public SessionManager getSessionManager()
  {
    // The base makeSessionManager returns null, so this getter calls the hook again on every
    // access unless a subclass overrides it.
    if (null == mSessionManager) setSessionManager();
    return mSessionManager;
  }

  protected final SessionManager setSessionManager(SessionManager pSessionManager)
  {
    return (mSessionManager = pSessionManager);
  }

  protected final SessionManager setSessionManager()
  {
    return setSessionManager(makeSessionManager());
  }

  protected SessionManager makeSessionManager()
  {
    return null;
  }

  public String getSessionId()
  {
    // A session id is generated lazily on first request and then reused.
    if( mSessionId == null )
    {
      // generate a default session id
      return setSessionId();
    }
    return mSessionId;
  }

  protected final String setSessionId()
  {
    return mSessionId = makeSessionId();
  }

  protected String makeSessionId()
  {
    // Derived from the identity hash; for example, a hashCode of 255 gives "0xff".
    return "0x" + Integer.toHexString(this.hashCode());
  }

  public String getDatabaseId()
  {
    // May create the connection manager as a side effect.
    return getConnectionManager().getDatabaseId();
  }

  protected Connection getConn()
  {
    return mConn;
  }

  protected Connection setConn(Connection pConn)
  {
    // The tracker is also told when null is set, which happens when the cached connection is
    // released.
    if (ConnectionManager.TrackHandler.isEnabled)
    {
      ConnectionManager.TrackHandler.setContext(pConn, this);
    }
    return (mConn = pConn);
  }

  public Connection getJDBCConnection()
  {
    if( isLoggingEnabled(2) ) logWrite("getJDBCConnection()", "BEGIN/END", 2);
    // A null owner is replaced by this context inside borrowConnection.
    return getJDBCConnection(null, getSessionId());
  }

  public Connection getJDBCConnection(Object pOwner)
  {
    String lMethodName = "getJDBCConnection";
    if( isLoggingEnabled(2) ) logWrite(lMethodName, new Object[] { pOwner }, "BEGIN/END", 2);
    return getJDBCConnection(pOwner, getSessionId());
  }

  public Connection getJDBCConnection(Object pOwner, String pSessionId)
  {
    // setState reports whether this call pushed the state, and the state is popped only in that
    // case, which keeps the stack balanced when calls nest.
    boolean lPopContext = setState(ContextState.JDBC);
    try
    {
      String lMethodName = "getJDBCConnection";
      if( isLoggingEnabled(2) )  logWrite(lMethodName, new Object[] { pOwner, pSessionId }, "BEGIN/END", 2);
      Connection lReturnVal = getConn();
      // A connection that reports closed, or whose check throws, is discarded and a new one is
      // borrowed.
      if (isClosed(lReturnVal)) lReturnVal = null;
      if (lReturnVal == null)
      {
        lReturnVal = getConnection(pOwner, pSessionId, false);
      }
      // The result is cached in mConn even when it is null, and later calls with the same context
      // reuse it.
      return setConn((lReturnVal));
    }
    finally
    {
      if( lPopContext ) popState();
    }
  }

  public Connection getExtraJDBCConnection()
  {
   // Unlike getJDBCConnection, the owner defaults to this context here, and the result is never
   // cached, so the caller must release it.
   return getExtraJDBCConnection(this);
  }

  public Connection getExtraJDBCConnection(Object pOwner)
  {
    return getExtraJDBCConnection(pOwner, getSessionId());
  }

  public Connection getExtraJDBCConnection(Object pOwner, String pSessionId)
  {
    boolean lPopContext = setState(ContextState.JDBC);
    try
    {
      String lMethodName = "getExtraJDBCConnection";
      if( isLoggingEnabled(2) ) logWrite(lMethodName, new Object[] { pOwner, pSessionId }, "BEGIN/END", 2);
      if (pSessionId == null) pSessionId = getSessionId();
      // It does not cache connections nor save locally created connections
      return getConnection(pOwner, pSessionId, false);
    }
    finally
    {
      if( lPopContext ) popState();
    }
  }

  private Connection getConnection(Object pOwner, String pSessionId, boolean pWrappedConn)
  {
    // A subclass that supplies an internal connection bypasses the pool entirely;
    // releaseJDBCConnection then does nothing for the same reason.
    Connection lIC = getInternalConnection();
    if (null != lIC) return lIC;
    ConnectionContainer lCC = borrowConnection(pOwner, pSessionId, pWrappedConn);
    if (lCC != null) return lCC.getConnection();
    else return null;
  }

  protected Connection getInternalConnection()
  {
    return null;
  }

  protected ConnectionContainer borrowConnection(Object pOwner, 
                                                 String pSessId, 
                                                 boolean pWrappedConn)
  {
    boolean lPopContext = setState(ContextState.JDBC);
    try
    {
      String lMethodName = "borrowConnection";
      if( isLoggingEnabled(2) ) logWrite(lMethodName, new Object[] { pOwner, pSessId, new Boolean(pWrappedConn) }, "BEGIN", 2);
      if (null == pOwner) 
      {
        // The owner is recorded as String.valueOf(pOwner), so a defaulted owner appears as this
        // context's toString description.
        pOwner = this;
      }
      Attributes lSrc = (Attributes) new SelectionAttributes(getConnectionManager())
        .setSessionId(pSessId).set(Const.IS_PROTECTED, new Boolean(pWrappedConn))
        .set(Const.OWNER, String.valueOf(pOwner));
      connectionCheck(lSrc);
      // USER_PWD is added only after the connectionCheck hook has run on the selection attributes.
      if (null != mUserPwd)
        lSrc.set(Const.USER_PWD, mUserPwd.toString());
      ConnectionContainer lCC = null;
      try
      {
        try
        {
          lCC = getConnectionManager().borrowConnection(lSrc);
          try
          {
            // Failures in the tracking hook are swallowed so that a successfully borrowed
            // connection is still returned.
            connectionBorrowed(lCC);
          }
          catch (Exception _ex2)
          {
          }
        }
        catch (PoolException lPE) {
          // The wrapped cause is preferred for the message and stack trace when present; the
          // PoolException is always rethrown to the caller after being recorded.
          Throwable lThrowable = lPE.getWrappedException();
          ErrorStack lErrorStack = getErrorStack();
          lErrorStack.addMessage("FND", "AOLJ_JAVA_EXCEPTION");
          if (lThrowable != null)
          {
            lErrorStack.addToken("MESSAGE", lPE.getMessage() + " Cause:" + lThrowable.toString());
            lErrorStack.addStackTrace(lThrowable);
          }
          else
          {
            lErrorStack.addToken("MESSAGE", lPE.getMessage());
            lErrorStack.addStackTrace(lPE);
          }
          throw lPE;
        }
      }
      finally
      {
        if( isLoggingEnabled(2) ) logWrite(lMethodName, "END", 2);
      }
      return lCC;
    }
    finally
    {
      if( lPopContext ) popState();
    }
  }

  public void releaseJDBCConnection()
  {
    if( isLoggingEnabled(2) ) logWrite("releaseJDBCConnection()", "BEGIN/END", 2);
    releaseJDBCConnection(getConn());
  }

  private void releaseJDBCConnection(Connection pConn)
  {
    String lMethodName = "releaseJDBCConnection";
    if( isLoggingEnabled(2) )  logWrite(lMethodName, new Object[] { pConn }, "BEGIN/END", 2);
    releaseJDBCConnection(pConn, getSessionId());
  }

  public void releaseJDBCConnection(Connection pConn, String pSessionId)
  {
    String lContinue = "Y";
    // With an internal connection in use, nothing is returned to the pool.
    if (null != getInternalConnection()) return;
    String lMethodName = "releaseJDBCConnection";
    if( isLoggingEnabled(2) )  logWrite(lMethodName, new Object[] { pConn, pSessionId }, "BEGIN/END", 2);

    // Keep the special context's own connection when the generic solution is on
    String lRawSplCtx = getContextProperties().getProperty(Const.SPECIAL_CTX);
    // A blank special context value is treated as unset.
    boolean isSplCtx = ((lRawSplCtx != null) && !"".equals(lRawSplCtx.trim()));
    if ( isLoggingEnabled(1) )            
      logWrite(lMethodName, new Object[] { pConn, pSessionId },
	       " (pConn == mConn) is  " + (pConn == mConn) + ", isSplCtx is " + isSplCtx + ", switchGenSol is " + switchGenSol, 
               1);
    // For example, with the generic solution on, a non-blank special context property and pConn
    // being the cached connection, the release is skipped and the connection stays cached.
    if (switchGenSol && pConn == getConn() && isSplCtx ) 
    {
      if ( isLoggingEnabled(1) )            
        logWrite(lMethodName, new Object[] { pConn, pSessionId },
                 "SPECIAL context is set and somebody is trying to close special context's connection, STOP IT", 
                 1);
      lContinue = "N";
    }
    if (lContinue == "Y" && pConn != null)
    {
      // The pool identifies the connection through ConnectionAttributes carrying the connection,
      // the session id and, when known, the credentials.
      Attributes lSrc = (Attributes) new ConnectionAttributes(getConnectionManager(), pConn).setSessionId(pSessionId);
      if (null != mUserPwd) lSrc.put(Const.USER_PWD, mUserPwd.toString());
      if (ConnectionManager.TrackHandler.isEnabled) 
      {
        ConnectionManager.TrackHandler.releaseJDBCConnection(pConn, this);
      }
      getConnectionManager().returnConnection(lSrc);
      // The cache is cleared only when the released connection is the cached one, so releasing an
      // extra connection leaves mConn intact.
      if (pConn == getConn())
      {
        setConn(null);
      }
    }    
  }


  public void releaseExtraJDBCConnection(Connection pConn)
  {
    String lMethodName = "releaseExtraJDBCConnection";
    if( isLoggingEnabled(2) ) logWrite(lMethodName, new Object[] { pConn }, "BEGIN/END", 2);
    // Uses the same path as the cached connection with the current session id, so the special
    // context guard and the cache clearing also apply here.
    releaseJDBCConnection(pConn);
  }
  protected boolean isClosed(Connection pConn)
  {
    try
    {
      // A null connection counts as open, while an exception from isClosed counts as closed.
      return (pConn != null && pConn.isClosed());
    }
    catch (SQLException _ex)
    {
      return true;
    }
  }

  protected Context logWrite(String pMethodName, String pMsg, int pLevel)
  {
   // A null method name or message is ignored silently.
   if( null == pMethodName || null == pMsg ) return this;
    if( isLoggingEnabled(pLevel) )
    {
      return logWrite(getClass().getName() + "." + pMethodName + ": " + pMsg, pLevel);
    }
    else
    {
      return this;
    }
  }

  protected Context logWrite(String pMethodName, Object pArgs[], String pMsg, int pLevel)
  {
   if( null == pMethodName || null == pMsg ) return this;
    if( isLoggingEnabled(pLevel) )
    {
      StringBuffer lMsg = new StringBuffer();
      if( null != pArgs )
        for( int lInd = 0; lInd < pArgs.length; lInd++)
        {
          if( 0 != lInd ) lMsg.append(",");
          lMsg.append(String.valueOf(pArgs[lInd]));
        }
      // For example, ("borrowConnection", {x, "s1"}, "BEGIN", 2) becomes
      // "<class>.borrowConnection(x,s1): : BEGIN" after the three-argument overload adds the class
      // name.
      return logWrite(pMethodName + "(" + lMsg.toString() + "): ", pMsg, pLevel);
    }
    else
    {
      return this;
    }
  }

  protected Context logWrite(String pMethodName, Throwable pTh)
  {
   if( null == pMethodName || null == pTh ) return this;
    if( isLoggingEnabled(4) )
    {
      Log lLog = getLog();
      // Throwables are written only to an AppsLog, and always at level 4.
      if( lLog instanceof AppsLog ) ((AppsLog) lLog).write(getClass().getName() + "." + pMethodName, pTh);
    }
    return this;
  }

  protected Context logWrite(String pMsg, int pLevel)
  {
   if( null == pMsg ) return this;
    if( isLoggingEnabled(pLevel) )
    {
      Log lLog = getLog();
      if( lLog instanceof AppsLog ) lLog.write(this, pMsg, pLevel);
    }
    return this;
  }

  protected boolean isLoggingEnabled(int pLevel)
  {
    Log lLog = getLog();
    // Only an AppsLog can enable logging, so with any other Log implementation every logWrite
    // overload does nothing.
    return (lLog instanceof AppsLog) && ((AppsLog) lLog).isEnabled(pLevel);
  }

  public Object clone()
  {
    try
    {
      // super.clone copies every field shallowly, so the session id, locale and session manager
      // are taken over as they stand.
      Context lNewContext = (Context) super.clone();
      // The clone starts with no cached connection, so releasing in one context never returns the
      // other context's cached connection.
      lNewContext.setConn(null);
      setUserPwd(mUserPwd);
      // The copied properties let either context change its own entries without affecting the
      // other.
      lNewContext.mProperties = (Properties) mProperties.clone();
      // Each store is cloned with the new context passed in; the getters may first create a store
      // on the original.
      lNewContext.setEnvironmentStore((EnvironmentStore)   AOLCloneableUtils.clone(lNewContext, getEnvironmentStore()));
      lNewContext.setErrorStack((ErrorStack)               AOLCloneableUtils.clone(lNewContext, getErrorStack()));
      lNewContext.setResourceStore((ResourceStore)         AOLCloneableUtils.clone(lNewContext, getResourceStore()));
      lNewContext.setPreferenceStore((PreferenceStore)     AOLCloneableUtils.clone(lNewContext, getPreferenceStore()));
      lNewContext.setProfileStore((ProfileStore)           AOLCloneableUtils.clone(lNewContext, getProfileStore()));
      // setLog builds a log only when none exists, so the clone keeps the log copied by
      // super.clone.
      lNewContext.setLog();
      // setConnectionManager() always builds a new manager, which is bound to the clone through
      // its constructor.
      lNewContext.setConnectionManager();
      return lNewContext;
    }
    catch(CloneNotSupportedException lExp)
    {
      // shouldn't happen since cloning is supported
    }
    // Reached only when super.clone throws, which cannot happen for a Cloneable class.
    throw new InternalError();
  }

  public String toString()
  {
    // This is used to get a more comprehensive description of a context

    String lClass = Context.class.getName();
    // The field is read directly so that toString never generates a session id; an unset id prints
    // as "null".
    final String lId    = String.valueOf(mSessionId);
    final String lState = String.valueOf(m_ContextStateStack);
    final String lConn  = String.valueOf(mConn);

    // Presizes the buffer to the variable parts plus 100 characters for the fixed text.
    int lSize = 100 + lClass.length() + lId.length() + lState.length() + lConn.length();

    // Avoid + concatenation
    return new StringBuffer(lSize)
      .append("[")
      .append(lClass)
      .append("@")
      .append(Integer.toHexString(hashCode()))
      .append(" $Revision: 120.31.12020000.3 $ ")
      .append(" {")
      .append("sessionId=")
      .append(lId)
      .append(",conn=")
      .append(lConn)
      .append(",state=")
      .append(lState)
      .append("}]")
      .toString();
  }

  public void free()
  {
    if (ConnectionManager.TrackHandler.isEnabled) 
    {
      ConnectionManager.TrackHandler.releaseContext(this);
    }
    if (ConnectionManager.trackLeaksEnabled())
    {
      ConnectionManager.StopTrack(this);
    }
    // The special context property is cleared first so that the release guard does not keep the
    // cached connection.
    setContextProperty(Const.SPECIAL_CTX, null);
    releaseJDBCConnection();
  }
  protected void finalize() throws Throwable
  {
    // Finalization performs the same cleanup as an explicit free.
    free();

  }

  protected void stateBegin(State pState)
  {
  }

  protected void stateEnd(State pState)
  {
  }

  protected final boolean setState(State pState)
  {
    // When the push is refused, no hook runs and false is returned, so the caller must not pop;
    // exceptions thrown by the hook are swallowed.
    if (m_ContextStateStack.push(pState))
    {
      try {
        stateBegin(pState);
      }
      catch (Exception _ex) {
      }
      return true;
    }
    return false;
  }

  public final State getState()
  {
    return m_ContextStateStack.get();
  }

  public final boolean inState(State pState)
  {
    return m_ContextStateStack.contains(pState);
  }

  protected final State popState()
  {
    // Tolerates an empty stack: stateEnd runs only for a non-null state, and its exceptions are
    // swallowed.
    State lState = m_ContextStateStack.pop();
    try
    {
      if (null != lState)
      {
        stateEnd(lState);
      }
    }
    catch (Exception _ex)
    {
    }
    return lState;
  }
   public boolean hasConnectionAlready()
   {
    try
     {
      // A failing isClosed check counts as having no usable connection.
      return getConn() != null && (!getConn().isClosed());
    }
    catch (SQLException se)
    {
      return false;
    }
  }
}
