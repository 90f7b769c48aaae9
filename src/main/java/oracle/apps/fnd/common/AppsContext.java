/*
 * Holds the per-session state of an applications database context: environment values such as
 * user, responsibility and security group ids, NLS settings, cached language and application
 * lookups, and the pooled JDBC connection the session works on. Constructors fill the environment
 * from a dbc file, from explicit login values, or from an already initialised connection, and then
 * build the stores through initializeContext. Connection requests funnel through the five-argument
 * getJDBCConnection into getPrivateConnectionFinal, which borrows from the pool and, on first use
 * of a session, runs security-group and NLS setup on it. Dedicated mode, pool listeners and the
 * internal connection together decide whether a connection is tied to the borrowing thread and
 * whether pool-level calls apply at all.
 */
package oracle.apps.fnd.common;

import java.lang.reflect.Constructor;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.pool.event.PoolHarvestEvent;
import oracle.apps.fnd.common.pool.event.PoolHarvestListener;
import oracle.apps.fnd.common.pool.event.PoolHarvestNotifier;
import oracle.apps.fnd.common.pool.event.PoolListener;
import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.apps.fnd.security.AppsConnectionManager;
import oracle.apps.fnd.security.ConnectionManager;
import oracle.apps.fnd.security.DBConnObjPool;
import oracle.apps.fnd.security.DBConnectionObj;
import oracle.apps.fnd.security.ServerEnvironmentStore;
import oracle.apps.fnd.security.SessionManager;
import oracle.apps.fnd.util.JDBC;
import oracle.apps.fnd.util.PLSQL;
import oracle.apps.jtf.cache.appsimpl.AppsCacheContext;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleTypes;

public class AppsContext extends Context implements Cloneable, DatabaseClass {
	public static final String RCS_ID = "$Header: AppsContext.java 120.45.12020000.5 2015/04/21 07:34:17 devuser ship $";
	/**
	 * Registers the header string with VersionInfo once, when the class loads; the returned value
	 * is kept as a public constant.
	 */
	public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, AppsContext.class);

	/**
	 * Both application caches map a key (numeric id or short name) to a per-locale table, so the
	 * same application can hold a differently translated AppInfo for each NLS locale.
	 */
	private LocaleCache mAppIdInfoList = new LocaleCache();
	private LocaleCache mAppShtNameInfoList = new LocaleCache();
	/**
	 * Static, so one security group id array per NLS language is shared by every context in the
	 * JVM, and by clones too, since clone never replaces it.
	 */
	private static Hashtable mSecGpIDCache = new Hashtable(10);
	/**
	 * LangCode --> LangInfo
	 */
	private Hashtable mLangCodeInfoList = new Hashtable();
	/**
	 * NLSLang --> LangInfo
	 */
	private Hashtable mNLSLangInfoList = new Hashtable();
	/**
	 * Built lazily by getGenericFileManager and replaced by a copy bound to the new context in
	 * clone.
	 */
	private GenericFileManager m_genericFileManager;
	private URLUtils m_urlUtils;
	/**
	 * Set only by the Connection constructor or setInternalConnection; while it is non-null, pool
	 * listener, release level and extra-connection calls do nothing, and getPrivateConnectionFinal
	 * hands this connection back instead of borrowing.
	 */
	private Connection mInternalConn = null;
	/**
	 * mIsDedicated mirrors the "dedicated" context property; mDoCheck lets connectionCheck switch
	 * dedicated mode off only once, after creation has finished.
	 */
	private boolean mIsDedicated = false, mDoCheck = true;

	/**
	 * Added to the pool while the context is being created; when the pool harvests the connection,
	 * it returns the event's context connection through releaseJDBCConnection. removePoolListener
	 * clears this field afterwards, so it is registered at most for one creation phase.
	 */
	private PoolHarvestListener m_harvestListener = new PoolHarvestListener() {
		public void releaseConnection(PoolHarvestEvent evt) {
			evt.getAppsContext().releaseJDBCConnection();
		}
	};

	private AppsCacheContext m_appsCacheContext;
	/**
	 * Filled once by the static block below and used by instantiateProfileStore; it stays null
	 * when the extended profile store class or its AppsContext constructor cannot be found.
	 */
	private static Constructor s_constructorExtendedProfileStore;
	static {
		Constructor c = null;
		try {
			// Loaded reflectively so this class still works where that class is absent; any
			// failure is swallowed and leaves the constructor null.
			Class extPSClass = Class.forName("oracle.apps.fnd.profiles.ExtendedProfileStore");
			c = extPSClass.getConstructor(new Class[] { AppsContext.class });
		} catch (Exception ex) {
		}
		s_constructorExtendedProfileStore = c;
		// Defaults to true when the system property is not set; only the String constructor reads
		// it, and only for the "wls" pool type.
		releaseConnectionWithinConstructor = "true".equalsIgnoreCase(System.getProperty("oracle.apps.fnd.jdbc.connection.releaseCtxCreatedConnection", "true"));
	}

	/**
	 * Only non-negative ids are listed, in ascending order; getValidSecurityGroupIDs relies on
	 * this order for its array.
	 */
	private static final String SQL_FND_SECURITY_GROUPS_VL_Id = "select security_group_id" + "   from fnd_security_groups_vl" + "  where security_group_id >= 0" + "  order by security_group_id";
	/**
	 * The bound key is upper-cased by setSecurityGroup before binding, so the lookup is
	 * effectively case-insensitive for callers.
	 */
	private static final String SQL_FND_SECURITY_GROUPS_VL_Key = "select security_group_id" + "   from fnd_security_groups_vl" + "  where security_group_key = :1";
	// ------------------------------------------------
	// LangInfo
	// ------------------------------------------------
	private static final String SQL_FND_LANGUAGES_VL = "SELECT LANGUAGE_CODE, NLS_LANGUAGE, NLS_TERRITORY," + "        NLS_CODESET, DESCRIPTION, INSTALLED_FLAG" + "   FROM FND_LANGUAGES_VL" + " WHERE ";
	/**
	 * UPPER on the bind lets callers pass codes in any case, while the Java-side caches in
	 * getLangInfo are keyed by the exact strings used.
	 */
	private static final String SQL_FND_LANGUAGES_VL_LangCode = SQL_FND_LANGUAGES_VL + "LANGUAGE_CODE=UPPER(:1)";
	private static final String SQL_FND_LANGUAGES_VL_NLSLang = SQL_FND_LANGUAGES_VL + "NLS_LANGUAGE=UPPER(:1)";
	// ------------------------------------------------
	// AppInfo
	// ------------------------------------------------
	private static final String SQL_FND_APPLICATION_VL = "SELECT APPLICATION_ID,APPLICATION_SHORT_NAME," + "       APPLICATION_NAME,BASEPATH" + "   FROM FND_APPLICATION_VL" + " WHERE ";
	/**
	 * The application short-name query has no UPPER, so short names must match the stored case
	 * exactly.
	 */
	private static final String SQL_FND_APPLICATION_VL_AppId = SQL_FND_APPLICATION_VL + "APPLICATION_ID=:1";
	private static final String SQL_FND_APPLICATION_VL_AppShortName = SQL_FND_APPLICATION_VL + "APPLICATION_SHORT_NAME=:1";

	private String moduleType;
	private String moduleName;
	private boolean programTagChanged = false;
	/**
	 * Every module-tag key ever applied on this context is kept here, so tagCtxModified can tell
	 * an unseen combination from one already sent.
	 */
	private Hashtable tagCtxInfo = new Hashtable();
	private String key = null;
	private static boolean releaseConnectionWithinConstructor;

	/**
	 * Skips all initialisation; for subclasses that set the context up themselves.
	 */
	protected AppsContext(boolean runOnAppsLogin) {
	}

	public AppsContext() {
		// Uses the dbc file name currently registered with DBC; the String constructor rejects it
		// with NullPointerException if that is null.
		this(DBC.getFileName());
	}

	public AppsContext(String pFileName) {
		if (null == pFileName)
			throw new NullPointerException("pFileName must not be null.");
		// setState returns true only when it actually entered CREATE; popState is then paired with
		// it in finally, the same pattern every state change in this class follows.
		final boolean wasNoState = setState(ContextState.CREATE);
		try {
			initializeContext(pFileName);
		} finally {
			if (wasNoState)
				popState();
			// Runs in finally, so even a failed initialisation gives back the connection borrowed
			// during setup when the pool type is "wls" and the system property allows it.
			if (poolType().equalsIgnoreCase("wls")) {
				if (releaseConnectionWithinConstructor)
					releaseJDBCConnection();
			}
		}
	}

	/**
	 * Seeds the four environment values before initializeContext, because the stores it builds
	 * read them; no dbc file is loaded on this path.
	 */
	public AppsContext(String username, String twoTask, String fndnam, String applSvrID) {
		final boolean wasNoState = setState(ContextState.CREATE);
		try {
			final EnvironmentStore ctxEnv = getEnvironmentStore();
			ctxEnv.setEnv(Const.GWYUID, username);
			ctxEnv.setEnv(Const.TWO_TASK, twoTask);
			ctxEnv.setEnv(Const.FNDNAM, fndnam);
			ctxEnv.setEnv(Const.APPL_SERVER_ID, applSvrID);
			initializeContext();
		} finally {
			if (wasNoState)
				popState();
		}
	}

	/**
	 * The supplied connection becomes the internal connection, so this context never borrows from
	 * or returns to a pool; the ids come from the session's own FND_GLOBAL state.
	 */
	public AppsContext(Connection pConn) {
		if (pConn == null)
			throw new NullPointerException("pConn must not be null.");
		final boolean wasNoState = setState(ContextState.CREATE);
		// mInternalConn must be set before initializeContext, since the stores it creates may
		// already ask for a connection and must receive pConn.
		mInternalConn = setConn(pConn);
		OracleCallableStatement stmt = null;
		try {
			final EnvironmentStore ctxEnv = getEnvironmentStore();
			final DatabaseMetaData dbmd = pConn.getMetaData();
			ctxEnv.setEnv(Const.APPS_JDBC_URL, dbmd.getURL());
			// One round trip reads the four ids; getInt returns 0 for a database NULL, so an
			// uninitialised session yields "0" for each.
			final String cUserId = "BEGIN" + "  :1:=FND_GLOBAL.USER_ID;" + "  :2:=FND_GLOBAL.RESP_ID;" + "  :3:=FND_GLOBAL.RESP_APPL_ID;" + "  :4:=FND_GLOBAL.LOGIN_ID;" + "END;";
			stmt = (OracleCallableStatement) pConn.prepareCall(cUserId);
			stmt.registerOutParameter(1, OracleTypes.INTEGER);
			stmt.registerOutParameter(2, OracleTypes.INTEGER);
			stmt.registerOutParameter(3, OracleTypes.INTEGER);
			stmt.registerOutParameter(4, OracleTypes.INTEGER);
			stmt.execute();
			ctxEnv.setEnv(Const.USER_ID, String.valueOf(stmt.getInt(1)));
			ctxEnv.setEnv(Const.RESP_ID, String.valueOf(stmt.getInt(2)));
			ctxEnv.setEnv(Const.RESP_APPL_ID, String.valueOf(stmt.getInt(3)));
			ctxEnv.setEnv(Const.LOGIN_ID, String.valueOf(stmt.getInt(4)));
			initializeContext();
			// Pushes the context's NLS settings into the caller's session after the stores exist,
			// then hands the connection to the connection manager's setClientData.
			setNLSInDB(pConn);
			getConnectionManager().setClientData(pConn);
		} catch (SQLException caught) {
			final ErrorStack stack = getErrorStack();
			stack.addMessage("FND", "SQL_PLSQL_ERROR");
			stack.addToken("ERRNO", caught.getErrorCode());
			stack.addToken("REASON", caught.toString());
			stack.addToken("ROUTINE", "AppsContext");
			stack.addStackTrace(caught);
		} catch (Throwable t) {
			final ErrorStack stack = getErrorStack();
			stack.addMessage("FND", "AOLJ_JAVA_EXCEPTION");
			stack.addToken("MESSAGE", t.getMessage());
			stack.addStackTrace(t);
		} finally {
			JDBC.close(stmt);
			if (wasNoState)
				popState();
		}
	}

	/**
	 * Entering CREATE makes the context dedicated and adds the harvest listener; connectionCheck
	 * undoes both on the first connection use after creation.
	 */
	protected synchronized void stateBegin(State pState) {
		if (State.CREATE == pState) {
			setContextProperty("dedicated", "true");
			addPoolListener();
		}
	}

	/**
	 * Fires only while mDoCheck is true and the context is out of CREATE, so the switch back to
	 * non-dedicated happens at most once; the setContextProperty call below also clears mDoCheck.
	 */
	protected synchronized void connectionCheck(Attributes att) {
		if (mDoCheck && !inState(State.CREATE)) {
			setContextProperty("dedicated", "false");
			removePoolListener();
			mDoCheck = false;
		}
	}

	/**
	 * Dedicated contexts clear the borrowing thread before the optional tracking call, so a
	 * dedicated connection is not tied to the thread that borrowed it.
	 */
	protected void connectionBorrowed(ConnectionContainer pCntInfo) {
		checkDedicated(pCntInfo, mIsDedicated);
		if (ConnectionManager.TrackHandler.isEnabled)
			super.connectionBorrowed(pCntInfo);
	}

	/**
	 * Only Poolable containers are touched; for non-dedicated use the borrowing thread set by the
	 * pool is left as it is.
	 */
	private void checkDedicated(ConnectionContainer pCntInfo, boolean pIsDedicated) {
		if (pCntInfo instanceof Poolable) {
			final Poolable poolable = (Poolable) pCntInfo;
			if (pIsDedicated)
				poolable.setBorrowingThread(null);
		}
	}

	/**
	 * Registers the file name with DBC, loads it into the environment store and builds the
	 * connection manager before the other stores, which may need a connection during their setup.
	 */
	protected final void initializeContext(String fileName) {
		final boolean wasNoState = setState(ContextState.INIT);
		try {
			DBC.setFileName(fileName);
			getAppsEnvironmentStore().loadDbcFile(fileName);
			setConnectionManager();
			initializeContext();
		} finally {
			if (wasNoState)
				popState();
		}
	}

	protected void initializeContext() {
		final boolean wasNoState = setState(ContextState.INIT);
		try {
			// The resource store is built only when the major version is below 12; for 12 and
			// later, no resource store is set here.
			if (Version.major.intValue() < 12)
				setResourceStore();
			try {
				setSessionManager();
			} catch (Exception exc) {
				// A failing session manager is replaced by null instead of aborting
				// initialisation; initLog then skips log setup, because it checks for a session
				// manager first.
				setSessionManager(null);
			}

			setPreferenceStore();
			setProfileStore();
			setURLUtils();
			// Every initialisation resets the security group to "0"; setSecurityGroupID or
			// setSecurityContext change it later.
			getEnvironmentStore().setEnv(Const.SECURITY_GROUP_ID, "0");
			initLog();
		} finally {
			if (wasNoState)
				popState();
		}
	}

	/**
	 * Re-initialises AppsLog in the LOGGING state only when a session manager exists and the
	 * configured log is an AppsLog.
	 */
	protected void initLog() {
		if (null != getSessionManager()) {
			boolean wasNoState = setState(ContextState.LOGGING);
			try {
				final AppsLog log = getAppsLog();
				if (null != log)
					log.reInitialize(this);
			} finally {
				if (wasNoState)
					popState();
			}
		}
	}

	protected Connection getInternalConnection() {
		return mInternalConn;
	}

	Connection setInternalConnection(Connection pConn) {
		mInternalConn = pConn;
		return pConn;
	}

	/**
	 * The dedicated handling applies only to pooled contexts; with an internal connection the
	 * property is stored but has no effect on thread binding.
	 */
	public Context setContextProperty(String key, String value) {
		super.setContextProperty(key, value);
		if (null == getInternalConnection() && "dedicated".equalsIgnoreCase(key)) {
			final boolean isDedicated = mIsDedicated;
			// Only a real change reaches the pool: for example false to true clears the borrowing
			// thread, while true to false binds the connection to the calling thread and disables
			// the later connectionCheck switch.
			mIsDedicated = "true".equalsIgnoreCase(value);
			final Connection con = getConn();
			if (null != con && isDedicated != mIsDedicated) {
				DBConnObjPool pool = (DBConnObjPool) getConnectionManager().getPool();
				if (mIsDedicated)
					pool.setBorrowingThread(con, null, false);
				else {
					mDoCheck = false;
					pool.setBorrowingThread(con, Thread.currentThread(), false);
				}
			}
		}
		return this;
	}

	public AppsEnvironmentStore getAppsEnvironmentStore() {
		return (AppsEnvironmentStore) getEnvironmentStore();
	}

	protected AppsEnvironmentStore createEnvironmentStore() {
		return (AppsEnvironmentStore) makeEnvironmentStore(null);
	}

	/**
	 * A non-null parameter array passes its first element, turned into a string, to
	 * AppsEnvironmentStore; createEnvironmentStore always passes null.
	 */
	protected EnvironmentStore makeEnvironmentStore(Object[] pParams) {
		if (null != pParams)
			return new AppsEnvironmentStore(this , String.valueOf(pParams[0]));
		else
			return new AppsEnvironmentStore(this);
	}

	protected final AppsEnvironmentStore setAppsEnvironmentStore(Object[] pParams) {
		return (AppsEnvironmentStore) setEnvironmentStore(pParams);
	}

	protected ResourceStore makeResourceStore(Object[] pParams) {
		return new DBResourceStore(this);
	}

	/**
	 * Delegates to instantiateProfileStore, which prefers the reflectively found extended store
	 * and otherwise falls back to NativeProfileStore.
	 */
	protected ProfileStore makeProfileStore(Object[] pParams) {
		return instantiateProfileStore();
	}

	protected PreferenceStore makePreferenceStore(Object[] pParams) {
		return new DBPreferenceStore(this);
	}

	protected final SessionManager makeSessionManager() {
		return new SessionManager(this);
	}

	protected Log makeLog(Object[] pParams) {
		return new AppsLog();
	}

	public AppsConnectionManager getAppsConnectionManager() {
		return (AppsConnectionManager) super.getConnectionManager();
	}
	
	/**
	 * "wls" and "ucp" pool types load their manager classes by name; if such a class cannot be
	 * loaded, or the manager cannot be built, the error becomes UnsupportedOperationException. Any
	 * other pool type defaults to AppsConnectionManager.
	 */
	protected ConnectionManager makeConnectionManager(Object[] pParams) {
		String poolType = poolType() ;
		if (poolType.equalsIgnoreCase("wls")) {
				try {
					return super.makeConnectionManager(getConnectionManagerClass(Class.forName("oracle.apps.fnd.security.AppsConnectionManagerWLSDS")), pParams);
				} catch (Exception e1) {
					throw new UnsupportedOperationException(e1.getMessage());
				}
		}else if (poolType.equalsIgnoreCase("ucp")) {
			try {
				return super.makeConnectionManager(getConnectionManagerClass(Class.forName("oracle.apps.fnd.security.AppsConnectionManagerDS")), pParams);
			} catch (Exception e1) {
				throw new UnsupportedOperationException(e1.getMessage());
			}
		}
		return super.makeConnectionManager(getConnectionManagerClass(AppsConnectionManager.class), pParams);
	}
	
	/**
	 * A CONNECTION_MANAGER_CLASS environment value overrides the default; a missing value
	 * (Class.forName on null throws) or an unloadable name falls back to theDefault without an
	 * error.
	 */
	Class getConnectionManagerClass(Class theDefault) {
		try {
			return Class.forName(getEnvironmentStore().getEnv("CONNECTION_MANAGER_CLASS"));
		} catch (ClassNotFoundException cnfe) {
			return theDefault;
		} catch (Throwable t) {
			return theDefault;
		}
	}

	/**
	 * Created lazily and not synchronized, so two threads racing here may each build one
	 * AppsCacheContext.
	 */
	public AppsCacheContext getAppsCacheContext() {
		if (m_appsCacheContext == null)
			m_appsCacheContext = new AppsCacheContext(this);

		return m_appsCacheContext;
	}

	/**
	 * Looks in the environment store first and asks the database only on a miss; the token is
	 * pasted into the PL/SQL text, so only tokens that PLSQL.isIdentifier accepts are queried.
	 */
	public String getFNDGlobal(String token) {
		if (token == null)
			return null;
		final String mthdnm = "getFNDGlobal()";
		if (isLoggingEnabled(2))
			logWrite(mthdnm, "BEGIN", 2);
		final EnvironmentStore ctxEnv = getEnvironmentStore();
		String value = ctxEnv.getEnv(token);
		if (null == value && PLSQL.isIdentifier(token)) {
			final String statement = "BEGIN" + " :1:=FND_GLOBAL." + token + "; END;";
			final Connection conn = getLocalJDBCConnection("AppsContext.getFNDGlobal");
			if (conn != null) {
				OracleCallableStatement stmt = null;
				try {
					stmt = (OracleCallableStatement) conn.prepareCall(statement);
					// The OUT value is read as VARCHAR with a 255 limit, so numeric globals also
					// come back as strings.
					stmt.registerOutParameter(1, OracleTypes.VARCHAR, 0, 255);
					stmt.execute();
					value = stmt.getString(1);
					// The five id tokens are cached through the plain setEnv; all others use the
					// three-argument form with true. On SQL failure the value stays null and the
					// error is put on the error stack.
					if (token.equals(Const.USER_ID) || token.equals(Const.RESP_ID) || token.equals(Const.RESP_APPL_ID) || token.equals(Const.SECURITY_GROUP_ID) || token.equals(Const.LOGIN_ID)) {
						ctxEnv.setEnv(token, value);
					} else
						((AppsEnvironmentStore) ctxEnv).setEnv(token, value, true);
				} catch (SQLException caught) {
					final ErrorStack stack = getErrorStack();
					stack.addMessage("FND", "SQL_PLSQL_ERROR");
					stack.addToken("ERRNO", caught.getErrorCode());
					stack.addToken("REASON", caught.toString());
					stack.addToken("ROUTINE", "AppsContext.getFNDGlobal");
					stack.addStackTrace(caught);
				} finally {
					JDBC.close(stmt);
					// A connection borrowed here only for this call goes back to the pool; the
					// context's own connection is kept.
					releaseLocalJDBCConnection(conn);
				}
			}
		}
		if (isLoggingEnabled(2))
			logWrite(mthdnm, "END", 2);
		return value;
	}

	/**
	 * A null NLS language falls back to the key "AMERICAN"; a cache hit returns the same shared
	 * array instance to every caller, so callers must not modify it.
	 */
	public int[] getValidSecurityGroupIDs() {
		final String lang = getNLSLocale().getNLSLanguage();
		String key;
		if (null == lang)
			key = "AMERICAN";
		else
			key = lang;
		final int[] cachedArry = (int[]) mSecGpIDCache.get(key);
		if (null != cachedArry)
			return cachedArry;
		// Uses the connection the context holds, which is returned afterwards through
		// releaseJDBCConnection with the session id.
		final Connection conn = getJDBCConnection("AppsContext.getValidSecurityGroupIDs");
		if (conn != null) {
			OraclePreparedStatement stmt = null;
			try {
				stmt = (OraclePreparedStatement) conn.prepareStatement(SQL_FND_SECURITY_GROUPS_VL_Id);
				stmt.defineColumnType(1, OracleTypes.NUMBER);
				final ResultSet rset_Id = stmt.executeQuery();
				final Vector validIDs = new Vector(20);
				while (rset_Id.next())
					validIDs.addElement(new Integer(rset_Id.getInt(1)));
				JDBC.close(rset_Id);
				// An empty result returns null and caches nothing, so the next call queries again.
				if (validIDs.size() <= 0)
					return null;

				final int[] theArray = new int[validIDs.size()];
				int i = 0;
				// Copies the collected Integers into a primitive array in query order; rows 0, 3
				// and 7 give {0, 3, 7}.
				for (Enumeration it = validIDs.elements(); it.hasMoreElements(); theArray[i++] = ((Integer) it.nextElement()).intValue())
					;
				mSecGpIDCache.put(key, theArray);
				return theArray;
			} catch (SQLException caught) {
				final ErrorStack stack = getErrorStack();
				stack.addMessage("FND", "SQL_PLSQL_ERROR");
				stack.addToken("ERRNO", caught.getErrorCode());
				stack.addToken("REASON", caught.toString());
				stack.addToken("ROUTINE", "AppsContext.getValidSecurityGroupIDs");
				stack.addStackTrace(caught);
			} finally {
				JDBC.close(stmt);
				releaseJDBCConnection(conn, getSessionId());
			}
		}
		return null;
	}

	/**
	 * Resolves the key to an id using the first matching row; a null key, no row or an SQL error
	 * gives false and leaves the current group unchanged.
	 */
	public boolean setSecurityGroup(String groupKey) {
		if (null == groupKey)
			return false;
		final Connection conn = getJDBCConnection("AppsContext.setSecurityGroup");
		if (conn != null) {
			OraclePreparedStatement stmt = null;
			ResultSet rset = null;
			try {
				stmt = (OraclePreparedStatement) conn.prepareStatement(SQL_FND_SECURITY_GROUPS_VL_Key);
				stmt.defineColumnType(1, OracleTypes.NUMBER);
				stmt.setString(1, groupKey.toUpperCase());
				rset = stmt.executeQuery();
				if (rset.next()) {
					return setSecurityGroupID(rset.getInt(1));
				} else
					return false;
			} catch (SQLException caught) {
				final ErrorStack stack = getErrorStack();
				stack.addMessage("FND", "SQL_PLSQL_ERROR");
				stack.addToken("ERRNO", caught.getErrorCode());
				stack.addToken("REASON", caught.toString());
				stack.addToken("ROUTINE", "AppsContext.setSecurityGroup");
				stack.addStackTrace(caught);
			} finally {
				JDBC.close(stmt, rset);
				releaseJDBCConnection(conn, getSessionId());
			}
		}
		return false;
	}

	/**
	 * Negative ids are rejected; otherwise the id is stored in the environment and the context's
	 * connection is released, so a later request borrows again under the new group.
	 */
	public boolean setSecurityGroupID(int securityGroupId) {
		if (0 > securityGroupId)
			return false;
		getEnvironmentStore().setEnv(Const.SECURITY_GROUP_ID, String.valueOf(securityGroupId));
		releaseJDBCConnection();
		return true;
	}

	/**
	 * An empty, missing or non-numeric environment value falls back to group 0 rather than
	 * failing.
	 */
	private boolean setSecurityGroupID(Connection pConn) {
		String env = getEnvironmentStore().getEnv(Const.SECURITY_GROUP_ID);
		int num = 0;
		if (null != env && !"".equals(env)) {
			try {
				num = Integer.parseInt(env);
			} catch (Exception e) { /* ignore */
			}
		}
		return setSecurityGroupID(num, pConn);

	}

	/**
	 * Runs apps_initialize with -1 for user, responsibility and application, changing only the
	 * security group on pConn; returns false for a negative id or a null connection.
	 */
	private boolean setSecurityGroupID(int securityGroupId, Connection pConn) {
		if (0 > securityGroupId)
			return false;
		if (pConn != null) {

			final String cSetGroupID = "begin"
					+ " fnd_global.bless_next_init('FND_PERMIT_0007'); fnd_global.apps_initialize(-1,-1,-1,:1); "
					+ "end;";
			
			// When all three concurrent-processing constants are non-negative, the connection
			// manager's eight-argument appsInitialize does the work instead of the anonymous
			// block; its result is not checked here.
			if(Const.CPID >= 0 && Const.CONC_QUEUE_ID >=0 && Const.QUEUE_APPL_ID >= 0){
				getAppsConnectionManager().appsInitialize(-1,
						-1,
						-1,
						securityGroupId,
						pConn,
						Const.CPID,
						Const.CONC_QUEUE_ID,
						Const.QUEUE_APPL_ID);
				return setSecurityGroupID(securityGroupId) ;
			}else{
				OracleCallableStatement stmt = null;
				try {
					stmt = (OracleCallableStatement) pConn.prepareCall(cSetGroupID);
					stmt.setInt(1, securityGroupId);
					stmt.execute();
					return setSecurityGroupID(securityGroupId);
				} catch (SQLException caught) {
					final ErrorStack stack = getErrorStack();
					stack.addMessage("FND", "SQL_PLSQL_ERROR");
					stack.addToken("ERRNO", caught.getErrorCode());
					stack.addToken("REASON", caught.toString());
					stack.addToken("ROUTINE", "AppsContext.setSecurityGroupID");
					stack.addStackTrace(caught);
				} finally {
					JDBC.close(stmt);
				}
			}
		}
		return false;
	}

	public int getSecurityGroupID() {
		return getID(Const.SECURITY_GROUP_ID);
	}

	/**
	 * With a null connection a local one is borrowed and released around the call; otherwise the
	 * caller's connection is used and left open.
	 */
	public boolean setSecurityContext(int userId, int respId, int respApplId, int securityGroupId, Connection conn) {
		final String mthdnm = "setSecurityContext()";
		if (isLoggingEnabled(2))
			logWrite(mthdnm, "BEGIN", 2);
		boolean result = false;
		if (conn == null) {
			conn = getLocalJDBCConnection("AppsContext.setSecurityContext");
			if (conn != null) {
				try {
					if(Const.CPID >= 0 && Const.CONC_QUEUE_ID >=0 && Const.QUEUE_APPL_ID >= 0){
						result = getAppsConnectionManager().appsInitialize(userId,
								respId, respApplId, securityGroupId, conn, Const.CPID, Const.CONC_QUEUE_ID, Const.QUEUE_APPL_ID);
					}else{
				        result = getAppsConnectionManager().appsInitialize(userId, respId, respApplId, securityGroupId, conn);
					}
				} finally {
					releaseLocalJDBCConnection(conn);
				}
			}
		} else if(Const.CPID >= 0 && Const.CONC_QUEUE_ID >=0 && Const.QUEUE_APPL_ID >= 0 ){
			result = getAppsConnectionManager().appsInitialize(userId,
					respId, respApplId, securityGroupId, conn, Const.CPID, Const.CONC_QUEUE_ID, Const.QUEUE_APPL_ID);
		}else
			result = getAppsConnectionManager().appsInitialize(userId, respId, respApplId, securityGroupId, conn);
		// Only on success are cached profiles and dependent environment values cleared and the new
		// ids stored; LOGIN_ID is not changed here.
		if (result) { // resetting the cached values and setting the fnd_global values to the env store.
			getProfileStore().clear();
			AppsEnvironmentStore env = getAppsEnvironmentStore();
			env.clearScDependencies();
			env.setEnv(Const.USER_ID, String.valueOf(userId));
			env.setEnv(Const.RESP_ID, String.valueOf(respId));
			env.setEnv(Const.RESP_APPL_ID, String.valueOf(respApplId));
			env.setEnv(Const.SECURITY_GROUP_ID, String.valueOf(securityGroupId));
			// The organisation id is re-read from the profile store, because it may depend on the
			// new responsibility.
			setOrgID();
			AppsLog log = getAppsLog();
			if (null != log)
				log.reInitialize();
		} else if (isLoggingEnabled(4))
			logWrite(mthdnm, "appsInitialize() failed", 4);
		if (isLoggingEnabled(2))
			logWrite(mthdnm, "END", 2);
		return result;
	}

	/**
	 * The requested values are first applied to a throwaway locale, so the context's own NLS
	 * settings change only if the database accepted them.
	 */
	public boolean setLanguageContext(String language, String date_format, String date_language, String numeric_chars, String sort, String territory, Connection conn) {
		final String mthdnm = "setLanguageContext()";
		if (isLoggingEnabled(2))
			logWrite(mthdnm, "BEGIN", 2);
		boolean result = false;
		NLSLocale l = new NLSLocaleImpl(new GenericEnvironmentStore());
		l.setNLSContext(language, date_format, date_language, numeric_chars, sort, territory);
		if (null == conn) {
			conn = getLocalJDBCConnection("AppsContext.setLanguageContext");
			if (conn != null) {
				try {
					result = setNLSInDB(conn, l);
				} finally {
					releaseLocalJDBCConnection(conn);
				}
			}
		} else
			result = setNLSInDB(conn, l);
		if (result) {
			// The context takes the caller's arguments, not the values SET_NLS_CONTEXT returned
			// into the throwaway locale.
			setNLSContext(language, date_format, date_language, numeric_chars, sort, territory);
		} else
			if (isLoggingEnabled(4))
				logWrite(mthdnm, "setNLSInDB() failed", 4);
		if (isLoggingEnabled(2))
			logWrite(mthdnm, "END", 2);
		return result;
	}

	/**
	 * Beyond setting the locale, a non-null NLS language is looked up to update the display
	 * language and LANG_CODE; an unknown language leaves both unchanged.
	 */
	public void setNLSContext(String language, String date_format, String date_language, String numeric_chars, String sort, String territory) {
		getNLSLocale().setNLSContext(language, date_format, date_language, numeric_chars, sort, territory);
		if (null != language) {
			// getLangInfo may query FND_LANGUAGES_VL, so a local connection is borrowed just for
			// this lookup and released right after.
			final Connection conn = getLocalJDBCConnection();
			final LangInfo langInfo = getLangInfo(null, language, conn);
			releaseLocalJDBCConnection(conn);
			if (langInfo != null) {
				setDisplayLanguage(langInfo.getLangCode());
				getEnvironmentStore().setEnv(Const.LANG_CODE, langInfo.getLangCode());
			}
		}
	}

	public NLSLocale getNLSLocale() {
		return (NLSLocale) getLocaleInstance();
	}

	public void setDisplayLanguage(String pCode) {
		// Null codes are ignored so the current display language is not cleared by accident.
		if (null == pCode)
			return;
		getEnvironmentStore().setEnv(Const.DISPLAY_LANGUAGE, pCode);
	}

	public void setNumericCharacters(String numeric_chars) {
		getNLSLocale().setNLSNumericCharacters(numeric_chars);
	}

	public void setDateFormat(String date_format) {
		getNLSLocale().setNLSDateFormat(date_format);
	}

	public void setDateLanguage(String date_lang) {
		getNLSLocale().setNLSDateLanguage(date_lang);
	}

	public String getNLSLang() {
		return getNLSLocale().getNLSLang();
	}

	public String getNLSLanguage() {
		return getNLSLocale().getNLSLanguage();
	}

	public String getNLSDateFormat() {
		return getNLSLocale().getNLSDateFormat();
	}

	public int getRespApplId() {
		return getID(Const.RESP_APPL_ID);
	}

	public int getRespId() {
		return getID(Const.RESP_ID);
	}

	public int getUserId() {
		return getID(Const.USER_ID);
	}

	public String getUserName() {
		return getFNDGlobal(Const.USER_NAME);
	}

	public int getLoginId() {
		return getID(Const.LOGIN_ID);
	}

	/**
	 * All id getters read typed values through AppsEnvironmentStore.getInt, so they only see what
	 * was stored in the environment and never query the database.
	 */
	private int getID(String id) {
		return ((AppsEnvironmentStore) getEnvironmentStore()).getInt(id);
	}

	public String getSID() {
		return getConnectionManager().getSID(getJDBCConnection());
	}

	public Timestamp getLogonTime() {
		return getConnectionManager().getLogonTime(getJDBCConnection());
	}

	/**
	 * Forwards with the thread-binding flag pIOw set to false.
	 */
	public Connection getJDBCConnection(Object pOwn, String pKey, boolean pIOw) {
		return getJDBCConnection(pOwn, pKey, pIOw, false);
	}

	public Connection getJDBCConnection(Object owner, String sessionId) {
		return getJDBCConnection(owner, sessionId, false);
	}

	private PoolListener addPoolListener() {

		return addPoolListener(m_harvestListener);
	}

	public PoolListener addPoolListener(PoolListener pListener) {
		return addPoolListener(pListener, getConn());
	}

	/**
	 * Listeners are attached only for pooled contexts and only when a connection exists; otherwise
	 * null is returned and nothing is registered.
	 */
	public PoolListener addPoolListener(PoolListener pListener, Connection pConn) {
		return (null == getInternalConnection() && null != pConn) ? applyListener(pListener, this, pConn) : null;
	}

	/**
	 * Returns null whenever the context, its connection manager or its pool is missing, or the
	 * pool is not a DBConnObjPool.
	 */
	private static PoolListener applyListener(PoolListener pListener, AppsContext pACtx, Connection pConn) {
		if (pACtx == null)
			return null;
		final ConnectionManager cm = pACtx.getConnectionManager();
		if (cm == null)
			return null;
		final Pool pool = cm.getPool();
		if (pool == null)
			return null;
		if (pool instanceof DBConnObjPool)
			return ((DBConnObjPool) pool).addListener(pListener, pACtx, pConn);
		return null;
	}

	/**
	 * The finally clears m_harvestListener even if removal throws, so the harvest listener can
	 * never be removed or added a second time.
	 */
	private PoolListener removePoolListener() {
		try {
			return removePoolListener(m_harvestListener);
		} finally {
			m_harvestListener = null;
		}
	}

	public PoolListener removePoolListener(PoolListener pListener) {
		return removePoolListener(pListener, getConn());
	}

	/**
	 * Unlike adding, removal does not require a non-null connection; the pool receives pConn as
	 * given.
	 */
	public PoolListener removePoolListener(PoolListener pListener, Connection pConn) {
		return (null == getInternalConnection()) ? removeListener(pListener, this, pConn) : null;
	}

	private static PoolListener removeListener(PoolListener pListener, AppsContext pACtx, Connection pConn) {
		if (pACtx == null)
			return null;
		final ConnectionManager cm = pACtx.getConnectionManager();
		if (cm == null)
			return null;
		final Pool pool = cm.getPool();
		if (pool == null)
			return null;
		if (pool instanceof DBConnObjPool)
			return ((DBConnObjPool) pool).removeListener(pListener, pConn);
		return null;
	}

	/**
	 * Pooled contexts only; the cast assumes the manager's pool is a DBConnObjPool.
	 */
	public void setReleaseLevel(Connection pConn, int pLevel) {
		if (null != getInternalConnection())
			return;
		final DBConnObjPool pool = (DBConnObjPool) getConnectionManager().getPool();
		pool.setReleaseLevel(pConn, pLevel);
	}

	private Connection getJDBCConnection(Object pOwn, String pKey, boolean pIOwOrIsTk, boolean pIOw) {
		return getJDBCConnection(pOwn, pKey, pIOwOrIsTk, pIOw, false);
	}

	/**
	 * Central connection path: the context's connection is reused if open, otherwise a new one is
	 * borrowed under a lock. pInL marks local requests, whose connection is kept on the context
	 * only when user and responsibility ids are both known.
	 */
	private Connection getJDBCConnection(Object pOwn, String pKey, boolean pIOwOrIsTk, boolean pIOw, boolean pInL) {
		final boolean wasNoState = setState(ContextState.JDBC);
		try {
			final String mthdnm = "getJDBCConnection";
			if (isLoggingEnabled(2))
				logWrite(mthdnm, new Object[] { pOwn, pKey, new Boolean(pIOwOrIsTk), new Boolean(pIOw), new Boolean(pInL) }, "BEGIN", 2);
			Connection conn = getConn();
			try {
				// A closed connection counts as absent, as does one whose isClosed check throws.
				if (null != conn && conn.isClosed())
					conn = null;
			} catch (SQLException ex) {
				conn = null;
			}
			if (null == conn) {
				// Re-checked under the lock so two threads that both saw no connection borrow only
				// one of them.
				synchronized (this) {
					conn = getConn();
					try {
						if (null != conn && conn.isClosed())
							conn = null;
					} catch (SQLException ex) {
						conn = null;
					}
					if (null == conn) {
						boolean isTk = false, hasID = false;
						if (pInL) {
							final EnvironmentStore ctxEnv = getEnvironmentStore();
							// Example: USER_ID set but RESP_ID missing gives hasID false, so the
							// connection is not stored, and releaseLocalJDBCConnection later
							// returns it to the pool because it differs from getConn().
							isTk = hasID = (null != ctxEnv.getEnv(Const.USER_ID) && null != ctxEnv.getEnv(Const.RESP_ID));
							pIOwOrIsTk = false;
						} else
							isTk = true;
						conn = getPrivateConnection(pOwn, pKey, isTk, pIOwOrIsTk, pIOw);
						if (pInL) {
							if (hasID && null != conn)
								setConn(conn);
						} else {
							// Non-local requests always store the new connection on the context
							// and, when the owner is a PoolListener, register it for that
							// connection.
							if (isTk && null != conn)
								setConn(conn);
							if (pOwn instanceof PoolListener)
								addPoolListener((PoolListener) pOwn, conn);
						}
					}
				}
			} else {
				// Reusing an existing connection is the point where a context that left CREATE
				// gives up dedicated mode.
				connectionCheck(null);
				if (pIOwOrIsTk || mIsDedicated)
					((DBConnObjPool) getConnectionManager().getPool()).setBorrowingThread(conn, null, false);
			}
			if (isLoggingEnabled(2))
				logWrite(mthdnm, "END: returning " + conn, 2);
			// Sends the module tag to the session only when tagDBSession changed it and the tag
			// key is new.
			tagDBSessionPrivate(conn);
			return conn;
		} finally {
			if (wasNoState)
				popState();
		}
	}

	private Connection getPrivateConnection(Object pOw, String pKey, boolean pIsTk, boolean pIOw) {
		return getPrivateConnection(pOw, pKey, pIsTk, pIOw, false);
	}

	/**
	 * The synchronized modifier alone guards the re-check, so only one thread per context reaches
	 * getPrivateConnectionFinal at a time.
	 */
	private synchronized Connection getPrivateConnection(Object pOw, String pKey, boolean pIsTk, boolean pIOw, boolean pInL) {
		Connection conn = getConn();
		try {
			if (null != conn && conn.isClosed())
				conn = null;
		} catch (SQLException ex) {
			conn = null;
		}
		// synchronize alone does what double check lock is doing
		if (null == conn)
			conn = getPrivateConnectionFinal(pOw, pKey, pIsTk, pIOw, pInL);
		return conn;
	}

	private Connection getPrivateConnectionFinal(Object pOw, String pKey, boolean pIsTk, boolean pIOw, boolean pInL) {
		final boolean wasNoState = setState(ContextState.JDBC);
		try {
			final String mthdnm = "getPrivateConnectionFinal";
			if (isLoggingEnabled(2))
				logWrite(mthdnm, new Object[] { pOw, pKey, new Boolean(pIsTk), new Boolean(pIOw), new Boolean(pInL) }, "BEGIN", 2);
			final Connection iConn = getInternalConnection();
			// A context built on a caller's connection never borrows; it keeps returning that
			// connection.
			if (null != iConn)
				return iConn;
			Connection conn = null;
			// Only DBConnectionObj containers are handled; any other result, or a failed borrow,
			// gives a null connection.
			final ConnectionContainer info = borrowConnection(pOw, pKey, pInL);
			if (null != info && info instanceof DBConnectionObj) {
				final DBConnectionObj dbConnObj = (DBConnectionObj) info;
				conn = dbConnObj.getConnection();
				// The need-init flag is cleared only when the security group setup succeeds, so a
				// failed attempt is retried on the next borrow.
				if (dbConnObj.needAppInit())
					if (setSecurityGroupID(conn))
						dbConnObj.setNeedAppInit(false);
				checkDedicated(info, pIOw);
				// The owner is registered for harvest events only when it listens for them and the
				// pooled object can notify.
				if (pOw instanceof PoolHarvestListener && dbConnObj instanceof PoolHarvestNotifier) {
					((PoolHarvestNotifier) dbConnObj).addListener(this, (PoolListener) pOw);
				}
				// Session setup (display language, profile values, NLS) runs only for requests
				// marked pIsTk; the flag is cleared only when setDBEnv succeeds.
				if (pIsTk && dbConnObj.needAltSession())
					if (setDBEnv(conn))
						dbConnObj.setNeedAltSession(false);
				if (null != conn && isLoggingEnabled(1))
					logWrite(mthdnm, "Class " + pOw + " with session_id " + pKey + " borrowed a Connection from the pool.", 1);
			}
			if (isLoggingEnabled(2))
				logWrite(mthdnm, "END", 2);
			return conn;
		} finally {
			if (wasNoState)
				popState();
		}
	}

	/**
	 * The local variants all end in getJDBCConnection with pInL true; connections they return must
	 * go back through releaseLocalJDBCConnection.
	 */
	Connection getLocalJDBCConnection() {
		final String mthdnm = "getLocalJDBCConnection()";
		if (isLoggingEnabled(2))
			logWrite(mthdnm, "BEGIN", 2);
		return getLocalJDBCConnection(null, getSessionId());
	}

	Connection getLocalJDBCConnection(Object pOw) {
		final String mthdnm = "getLocalJDBCConnection";
		if (isLoggingEnabled(2))
			logWrite(mthdnm, new Object[] { pOw }, "BEGIN/END", 2);
		return getLocalJDBCConnection(pOw, getSessionId());
	}

	Connection getLocalJDBCConnection(Object owner, String sessionId) {
		final String mthdnm = "getLocalJDBCConnection";
		if (isLoggingEnabled(2))
			logWrite(mthdnm, new Object[] { owner, sessionId }, "BEGIN/END", 2);
		return getLocalJDBCConnection(owner, sessionId, false);
	}

	Connection getLocalJDBCConnection(Object owner, String sessionId, boolean isTk) {
		final String mthdnm = "getLocalJDBCConnection";
		if (isLoggingEnabled(2))
			logWrite(mthdnm, new Object[] { owner, sessionId, new Boolean(isTk) }, "BEGIN    ", 2);
		return getJDBCConnection(owner, sessionId, false, isTk, true);
	}

	/**
	 * A connection that is the context's own is kept; anything else, including any connection when
	 * the context holds none, goes back to the pool.
	 */
	void releaseLocalJDBCConnection(Connection pConn) {
		final String mthdnm = "releaseLocalJDBCConnection";
		if (isLoggingEnabled(2))
			logWrite(mthdnm, new Object[] { pConn }, "BEGIN", 2);
		final Connection conn = getConn();
		if (null == conn || conn != pConn) {
			if (isLoggingEnabled(1))
				logWrite(mthdnm, "Returning " + pConn + " to the pool.", 1);
			releaseJDBCConnection(pConn);
		}
		if (isLoggingEnabled(2))
			logWrite(mthdnm, "END", 2);
	}

	public Connection getExtraJDBCConnection(Object pOw, String pKey) {
		final String mthdnm = "getExtraJDBCConnection";
		if (isLoggingEnabled(2))
			logWrite(mthdnm, new Object[] { pOw, pKey }, "BEGIN/END", 2);
		return getExtraJDBCConnection(pOw, pKey, true, true);
	}

	/**
	 * Chosen at compile time when the owner's static type is PoolListener; the listener is then
	 * registered for the new connection.
	 */
	public Connection getExtraJDBCConnection(PoolListener pListener, String pKey) {
		final String mthdnm = "getExtraJDBCConnection";
		if (isLoggingEnabled(2))
			logWrite(mthdnm, new Object[] { pListener, pKey }, "BEGIN", 2);
		final Connection conn = getExtraJDBCConnection(pListener, pKey, true, true);
		addPoolListener(pListener, conn);
		if (isLoggingEnabled(2))
			logWrite(mthdnm, "END: returning " + conn, 2);
		return conn;
	}

	/**
	 * Always borrows a separate connection, never the context's own; returns null for contexts
	 * built on an internal connection. A null key falls back to the session id.
	 */
	private Connection getExtraJDBCConnection(Object pOw, String pKey, boolean pIsTk, boolean pInL) {
		final String mthdnm = "getExtraJDBCConnection";
		if (isLoggingEnabled(2))
			logWrite(mthdnm, new Object[] { pOw, pKey, new Boolean(pIsTk), new Boolean(pInL) }, "BEGIN", 2);
		if (null != getInternalConnection())
			return null;
		if (null == pKey)
			pKey = getSessionId();
		final Connection conn = getPrivateConnectionFinal(pOw, pKey, pIsTk, false, pInL);
		if (isLoggingEnabled(2))
			logWrite(mthdnm, "END", 2);
		return conn;
	}

	public void releaseExtraJDBCConnection(Connection pConn) {
		releaseJDBCConnection(pConn);
	}

	private void releaseJDBCConnection(Connection pConn) {
		releaseJDBCConnection(pConn, getSessionId());
	}

	/**
	 * Warms the pool by borrowing up to pNum extra connections and returning them all; for example
	 * pNum 5 with the third borrow failing returns 2 after releasing those 2. Zero or negative
	 * pNum returns 0.
	 */
	public int stockJDBCConnectionPool(Object pOw, String pKey, int pNum) {
		final String mthdnm = "stockJDBCConnectionPool";
		if (isLoggingEnabled(2))
			logWrite(mthdnm, new Object[] { pOw, pKey, new Integer(pNum) }, "BEGIN", 2);
		final Connection[] temp = new Connection[pNum > 0 ? pNum : 0];
		int i = 0;
		for (; i < pNum; i++) {
			if ((temp[i] = getExtraJDBCConnection(pOw, pKey)) == null)
				break;
		}
		for (int j = 0; j < i; j++)
			releaseExtraJDBCConnection(temp[j]);
		if (isLoggingEnabled(2))
			logWrite(mthdnm, "END: returning " + i, 2);
		return i;
	}

	public int stockJDBCConnectionPool(Object pOw, String pKey) {
		// FND_JDBC_BUFFER_MIN defaults to -1 when missing or invalid, which makes the stocking
		// call a no-op returning 0.
		final int jbMin = getFndJdbcBufferMin();
		return stockJDBCConnectionPool(pOw, pKey, jbMin);
	}

	public GenericFileManager getGenericFileManager() {
		if (null == m_genericFileManager)
			setGenericFileManager();
		return m_genericFileManager;
	}

	protected final GenericFileManager setGenericFileManager(GenericFileManager pGnFlMr) {
		m_genericFileManager = pGnFlMr;
		return m_genericFileManager;
	}

	protected final GenericFileManager setGenericFileManager() {
		return setGenericFileManager(makeGenericFileManager());
	}

	protected GenericFileManager makeGenericFileManager() {
		return new GenericFileManager(this);
	}

	public URLUtils getURLUtils() {
		if (null == m_urlUtils)
			setURLUtils();
		return m_urlUtils;
	}

	protected final URLUtils setURLUtils(URLUtils pUrlUt) {
		m_urlUtils = pUrlUt;
		return m_urlUtils;
	}

	protected final URLUtils setURLUtils() {
		return setURLUtils(makeURLUtils());
	}

	protected URLUtils makeURLUtils() {
		return new URLUtils(this);
	}

	protected boolean setNLSInDB(Connection pConn) {
		return setNLSInDB(pConn, getNLSLocale());
	}

	/**
	 * Binds six NLS inputs and reads seven outputs; outputs 7 to 12 overwrite pLoc with the values
	 * the database settled on, and output 13 sets its character set.
	 */
	private boolean setNLSInDB(Connection pConn, NLSLocale pLoc) {
		final String mthdnm = "setNLSInDB";
		if (isLoggingEnabled(2))
			logWrite(mthdnm, new Object[] { pConn, pLoc }, "BEGIN", 2);
		boolean result = false;

		final String nlsLang = pLoc.getNLSLanguage();
		final String numchar = pLoc.getNLSNumericCharacters();
		final String dtfm = pLoc.getNLSDateFormat();
		final String dtla = pLoc.getNLSDateLanguage();
		final String sort = pLoc.getNLSSort();
		final String terr = pLoc.getNLSTerritory();
		OracleCallableStatement stmt = null;
		try {
			if (isLoggingEnabled(1)) {
				logWrite(mthdnm,
						"Executing fnd_aolj_util.set_nls_context: " + "nlsLanguage = " + nlsLang + ", nlsNumChar = " + numchar + ", nlsDateLang = " + dtla + ", nlsTerritory = "
								+ terr + ", nlsDateFormat = " + dtfm + ", nlsSort = " + sort, 1);
			}
			final String statement = "BEGIN" + "  FND_AOLJ_UTIL.SET_NLS_CONTEXT(" + "       :1," + ":2," + ":3," + ":4," + ":5," + ":6," + ":7," + ":8," + ":9," + ":10," + ":11," + ":12,"
					+ ":13);" + "END;";
			stmt = (OracleCallableStatement) pConn.prepareCall(statement);
			if (null != nlsLang)
				stmt.setString(1, nlsLang);
			else
				stmt.setNull(1, OracleTypes.VARCHAR);
			if (null != dtfm)
				stmt.setString(2, dtfm);
			else
				stmt.setString(2, pLoc.setNLSDateFormat(Const.S_DEFAULT_NLS_DATE_FORMAT));
			if (null != dtla)
				stmt.setString(3, dtla);
			else
				stmt.setNull(3, OracleTypes.VARCHAR);
			if (null != numchar)
				stmt.setString(4, numchar);
			else
				stmt.setNull(4, OracleTypes.VARCHAR);
			if (null != sort)
				stmt.setString(5, sort);
			else
				stmt.setNull(5, OracleTypes.VARCHAR);
			if (null != terr)
				stmt.setString(6, terr);
			else
				stmt.setNull(6, OracleTypes.VARCHAR);
			stmt.registerOutParameter(7, OracleTypes.VARCHAR, 0, 64);
			stmt.registerOutParameter(8, OracleTypes.VARCHAR, 0, 64);
			stmt.registerOutParameter(9, OracleTypes.VARCHAR, 0, 64);
			stmt.registerOutParameter(10, OracleTypes.VARCHAR, 0, 64);
			stmt.registerOutParameter(11, OracleTypes.VARCHAR, 0, 64);
			stmt.registerOutParameter(12, OracleTypes.VARCHAR, 0, 64);
			stmt.registerOutParameter(13, OracleTypes.VARCHAR, 0, 64);
			stmt.execute();
			if (isLoggingEnabled(1))
				logWrite(mthdnm, "Executed SET_NLS_CONTEXT succesfully.", 1);

			pLoc.setNLSContext(stmt.getString(7), stmt.getString(8), stmt.getString(9), stmt.getString(10), stmt.getString(11), stmt.getString(12));

			pLoc.setNLSCharacterSet(stmt.getString(13));
			result = true;
		} catch (SQLException caught) {
			final ErrorStack stack = getErrorStack();
			stack.addMessage("FND", "SQL_PLSQL_ERROR");
			stack.addToken("ERRNO", caught.getErrorCode());
			stack.addToken("REASON", caught.toString());
			stack.addToken("ROUTINE", "AppsContext.setNLSInDB");
			stack.addStackTrace(caught);
			// After a failure the context's own NLS settings are rebuilt from the server session,
			// not pLoc; the method still returns false.
			syncNLSContext(pConn);
		} finally {
			JDBC.close(stmt);
		}
		if (isLoggingEnabled(2))
			logWrite(mthdnm, "END: returning " + result, 2);
		return result;
	}

	/**
	 * Reads the session's NLS values through ServerEnvironmentStore, maps its NLS language to a
	 * language code, and applies both to this context; false means no change was made.
	 */
	private boolean syncNLSContext(Connection pConn) {
		ServerEnvironmentStore ENV = null;
		try {
			ENV = new ServerEnvironmentStore(pConn);
		} catch (SQLException caught) {
			final ErrorStack stack = getErrorStack();
			stack.addMessage("FND", "SQL_PLSQL_ERROR");
			stack.addToken("ERRNO", caught.getErrorCode());
			stack.addToken("REASON", caught.toString());
			stack.addToken("ROUTINE", "AppsContext.syncNLS");
			stack.addStackTrace(caught);
			return false;
		}
		final LangInfo lng = getLangInfo(null, ENV.getEnv(Const.NLS_LANGUAGE), pConn);
		if (lng == null)
			return false;
		ENV.setEnv(Const.LANG_CODE, lng.getLangCode());
		setNLSContext(ENV);
		return true;
	}

	private void setNLSContext(EnvironmentStore pEnv) {
		setNLSContext(pEnv.getEnv(Const.NLS_LANGUAGE), pEnv.getEnv(Const.NLS_DATE_FORMAT), pEnv.getEnv(Const.NLS_DATE_LANGUAGE), pEnv.getEnv(Const.NLS_NUMERIC_CHARACTERS),
				pEnv.getEnv(Const.NLS_SORT), pEnv.getEnv(Const.NLS_TERRITORY));

		setCurrLang(pEnv.getEnv(Const.LANG_CODE));
	}

	/**
	 * Display language, profile values and database NLS are set in that order; a null connection
	 * or a rejected profile step returns false before NLS is touched.
	 */
	public boolean setDBEnv(Connection pConn) {
		final String mthdnm_setDBEnv = "setDBEnv";
		if (isLoggingEnabled(2))
			logWrite(mthdnm_setDBEnv, new Object[] { pConn }, "BEGIN", 2);
		boolean result = false;
		try {
			if (null == pConn)
				return false;
			final EnvironmentStore ctxEnv = getEnvironmentStore();
			final LangInfo lng = getLangInfo(null, ctxEnv.getEnv(Const.NLS_LANGUAGE), pConn);
			if (null != lng)
				ctxEnv.setEnv(Const.DISPLAY_LANGUAGE, lng.getLangCode());
			if (!setProfileValues(pConn))
				return false;
			result = setNLSInDB(pConn);
		} finally {
			if (isLoggingEnabled(2))
				logWrite(mthdnm_setDBEnv, "END: returning " + result, 2);
		}
		return result;
	}

	/**
	 * Always succeeds here; subclasses can override it to stop setDBEnv before the NLS step.
	 */
	protected boolean setProfileValues(Connection pConn) {
		return true;
	}

	/**
	 * Two-level cache: the outer key (Integer id or String name) maps to a small table keyed by
	 * locale, so hits depend on ILocale equality between the stored and the lookup locale.
	 */
	public static class LocaleCache extends Hashtable {

		public Object put(int pId, ILocale pLoc, Object pObj) {
			return put(new Integer(pId), pLoc, pObj);
		}

		public Object put(Integer pId, ILocale pLoc, Object pObj) {
			return store(pId, pLoc, pObj);
		}

		public Object put(String pName, ILocale pLoc, Object pObj) {
			return store(pName, pLoc, pObj);
		}

		/**
		 * Null key, locale or value is rejected with IllegalArgumentException; returns the value
		 * this entry replaced, or null.
		 */
		private Object store(Object pKey, ILocale pLoc, Object pObj) {
			if (null == pKey)
				throw new IllegalArgumentException("key must not be null");
			if (null == pLoc)
				throw new IllegalArgumentException("locale must not be null");
			if (null == pObj)
				throw new IllegalArgumentException("info must not be null");
			Hashtable tmp = (Hashtable) super.get(pKey);
			if (null == tmp)
				tmp = new Hashtable(5);
			Object oldObj = tmp.put(pLoc, pObj);
			// Re-putting the inner table keeps the outer mapping correct when the inner table was
			// just created.
			super.put(pKey, tmp);
			return oldObj;
		}

		public Object get(int pId, ILocale pLoc) {
			return get(new Integer(pId), pLoc);
		}

		public Object get(Integer pId, ILocale pLoc) {
			return retrieve(pId, pLoc);
		}

		public Object get(String pName, ILocale pLoc) {
			return retrieve(pName, pLoc);
		}

		/**
		 * A key with no entry, or with no entry for that locale, returns null; null arguments are
		 * rejected as in store.
		 */
		private Object retrieve(Object pKey, ILocale pLoc) {
			if (null == pKey)
				throw new IllegalArgumentException("key must not be null");
			if (null == pLoc)
				throw new IllegalArgumentException("locale must not be null");
			Hashtable tmp = (Hashtable) super.get(pKey);
			if (null == tmp)
				return null;
			return tmp.get(pLoc);
		}

		public String toString() {
			final String clssnm = getClass().getName();
			final String strng = super.toString();
			final StringBuffer buffer = new StringBuffer(50 + clssnm.length() + strng.length());
			buffer.append("[").append(clssnm).append("@").append(Integer.toHexString(hashCode())).append(" extends ").append(strng).append("]");
			return buffer.toString();
		}
	}

	public AppInfo getAppInfo(int id) {
		final Integer appId = new Integer(id);
		// The lookup uses the live locale, while entries are stored under a new locale over a
		// clone of the environment, so later changes to the context's environment do not change
		// stored keys.
		AppInfo appInfo = (AppInfo) mAppIdInfoList.get(appId, getNLSLocale());
		if (appInfo == null) {
			final Connection conn = getLocalJDBCConnection("AppsContext.getAppInfo");
			appInfo = selectAppInfo(null, appId, conn);
			// A null connection makes selectAppInfo return null, in which case nothing is cached.
			releaseLocalJDBCConnection(conn);
			if (appInfo != null) {
				final EnvironmentStore env = (EnvironmentStore) getAppsEnvironmentStore().clone();
				final NLSLocale loc = new NLSLocaleImpl(env);
				mAppIdInfoList.put(appId, loc, appInfo);
			}
		}
		return appInfo;
	}

	public AppInfo getAppInfo(String appShortName) {
		if (appShortName == null)
			return null;
		AppInfo appInfo = (AppInfo) mAppShtNameInfoList.get(appShortName, getNLSLocale());
		if (appInfo == null) {
			final Connection conn = getLocalJDBCConnection("AppsContext.getAppInfo");
			appInfo = selectAppInfo(appShortName, null, conn);
			releaseLocalJDBCConnection(conn);
			if (appInfo != null) {
				final EnvironmentStore env = (EnvironmentStore) getAppsEnvironmentStore().clone();
				final NLSLocale loc = new NLSLocaleImpl(env);
				mAppShtNameInfoList.put(appShortName, loc, appInfo);
			}
		}
		return appInfo;
	}

	/**
	 * Returns -1 when the short name is null or unknown, or when the cache rejects its arguments.
	 */
	public int getAppId(String pApplSNm) {
		int result = -1;
		try {
			final AppInfo info = getAppInfo(pApplSNm);
			if (null != info)
				result = info.getId();
		} catch (IllegalArgumentException ignore) {
		}
		return result;
	}

	/**
	 * Reads the language-code cache only and never queries, so it returns null until getLangInfo
	 * has loaded that code.
	 */
	public LangInfo getCurrLangInfo() {
		LangInfo li = null;
		if (getCurrLangCode() != null) {
			li = (LangInfo) mLangCodeInfoList.get(getCurrLangCode());
		}
		return li;
	}

	public String getCurrLangCode() {
		return getEnvironmentStore().getEnv(Const.DISPLAY_LANGUAGE);
	}

	public void setCurrLang(String pCode) {
		final EnvironmentStore env = getEnvironmentStore();
		env.setEnv(Const.LANG_CODE, pCode);
		env.setEnv(Const.DISPLAY_LANGUAGE, pCode);
	}

	/**
	 * A language code takes precedence over an NLS language; a database hit fills both maps. For
	 * example "us" misses the cache, the UPPER query finds the row, and the result is cached under
	 * the database's stored code, so asking for "us" again queries again.
	 */
	public LangInfo getLangInfo(String langCode, String nlsLang, Connection conn) {
		final String mthdnm = "getLangInfo";
		if (isLoggingEnabled(2))
			logWrite(mthdnm, new Object[] { langCode, nlsLang, conn }, "BEGIN", 2);
		LangInfo langInfo = null;
		if (langCode != null) {
			langInfo = (LangInfo) mLangCodeInfoList.get(langCode);
		} else if (nlsLang != null) {
			langInfo = (LangInfo) mNLSLangInfoList.get(nlsLang);
		}
		if (langInfo == null && (langCode != null || nlsLang != null)) {
			langInfo = selectLangInfo(langCode, nlsLang, conn);
			if (langInfo != null) {
				mNLSLangInfoList.put(langInfo.getNLSLanguage(), langInfo);
				mLangCodeInfoList.put(langInfo.getLangCode(), langInfo);
			}
		}
		if (isLoggingEnabled(2))
			logWrite(mthdnm, "END: returning " + langInfo, 2);
		return langInfo;
	}

	public String getLangCode(String pLangNm) {
		final Connection conn = getLocalJDBCConnection("AppsContext.getLangCode");
		final LangInfo progInfo = getLangInfo(null, pLangNm, conn);
		releaseLocalJDBCConnection(conn);
		if (progInfo == null)
			return null;
		return progInfo.getLangCode();
	}

	public String getNLSLanguage(String pLangCd) {
		final Connection conn = getLocalJDBCConnection("AppsContext.getNLSLanguage");
		final LangInfo progInfo = getLangInfo(pLangCd, null, conn);
		releaseLocalJDBCConnection(conn);
		if (progInfo == null)
			return null;
		return progInfo.getNLSLanguage();
	}

	/**
	 * Returns -1 for an unset or non-numeric value; the parse error is only logged, at level 5.
	 */
	public int getFndJdbcBufferMin() {
		final String bufferMin = getEnvironmentStore().getEnv(Const.FND_JDBC_BUFFER_MIN);
		int min = -1;
		if (null != bufferMin) {
			try {
				min = Integer.parseInt(bufferMin);
			} catch (NumberFormatException nfe) {
				if (isLoggingEnabled(5))
					logWrite("getFndJdbcBufferMin()", nfe.getMessage() + " : " + bufferMin, 5);
			}
		}
		return min;
	}

	/**
	 * Clears environment, profile and preference caches before returning the context's connection,
	 * so ids such as SECURITY_GROUP_ID are gone until set again.
	 */
	public void logOut() {
		getEnvironmentStore().clear();
		getProfileStore().clear();
		getPreferenceStore().clear();
		releaseJDBCConnection();
	}

	/**
	 * Returns null without a connection or without any key; SQL errors go on the error stack and
	 * also give null.
	 */
	private LangInfo selectLangInfo(String langCode, String nlsLanguage, Connection conn) {
		if (null == conn || null == langCode && null == nlsLanguage)
			return null;

		final String mthdnm = "selectLangInfo";
		if (isLoggingEnabled(2))
			logWrite(mthdnm, new Object[] { langCode, nlsLanguage, conn }, "BEGIN", 2);
		LangInfo info = null;
		if (null != conn) {
			OraclePreparedStatement stmt = null;
			ResultSet rset = null;
			try {
				String sqlStmt = null;
				if (null != langCode) {
					sqlStmt = SQL_FND_LANGUAGES_VL_LangCode;
					stmt = (OraclePreparedStatement) conn.prepareStatement(sqlStmt);
					stmt.setString(1, langCode);
				} else if (null != nlsLanguage) {
					sqlStmt = SQL_FND_LANGUAGES_VL_NLSLang;
					stmt = (OraclePreparedStatement) conn.prepareStatement(sqlStmt);
					stmt.setString(1, nlsLanguage);
				}
				stmt.defineColumnType(1, OracleTypes.VARCHAR, 4);
				stmt.defineColumnType(2, OracleTypes.VARCHAR, 30);
				stmt.defineColumnType(3, OracleTypes.VARCHAR, 30);
				stmt.defineColumnType(4, OracleTypes.VARCHAR, 30);
				stmt.defineColumnType(5, OracleTypes.VARCHAR, 255);
				stmt.defineColumnType(6, OracleTypes.VARCHAR, 1);
				rset = stmt.executeQuery();
				if (rset.next()) {
					// The constructor takes the installed flag (column 6) before the description
					// (column 5), so the argument order differs from the select list.
					info = new LangInfo(rset.getString(1), rset.getString(2), rset.getString(3), rset.getString(4), rset.getString(6), rset.getString(5));
				}
			} catch (SQLException caught) {
				final ErrorStack stack = getErrorStack();
				stack.addMessage("FND", "SQL_PLSQL_ERROR");
				stack.addToken("ERRNO", caught.getErrorCode());
				stack.addToken("REASON", caught.toString());
				stack.addToken("ROUTINE", "AppsContext.selectLangInfo");
				stack.addStackTrace(caught);
				info = null;
			} finally {
				JDBC.close(stmt, rset);
			}
		}
		if (isLoggingEnabled(2))
			logWrite(mthdnm, "END", 2);
		return info;
	}

	/**
	 * An id takes precedence over a short name; unlike selectLangInfo, SQL errors here are only
	 * logged at level 4 and not put on the error stack.
	 */
	private AppInfo selectAppInfo(String appShortName, Integer appId, Connection conn) {
		if (null == conn || null == appShortName && null == appId)
			return null;
		final String mthdnm = "selectAppInfo";
		if (isLoggingEnabled(2))
			logWrite(mthdnm, new Object[] { appShortName, appId, conn }, "BEGIN", 2);
		AppInfo info = null;
		if (null != conn) {
			OraclePreparedStatement stmt = null;
			ResultSet rset = null;
			try {
				String sqlStmt = null;
				if (null != appId) {
					sqlStmt = SQL_FND_APPLICATION_VL_AppId;
					stmt = (OraclePreparedStatement) conn.prepareStatement(sqlStmt);
					stmt.setInt(1, appId.intValue());
				} else {
					sqlStmt = SQL_FND_APPLICATION_VL_AppShortName;
					stmt = (OraclePreparedStatement) conn.prepareStatement(sqlStmt);
					stmt.setString(1, appShortName);
				}
				stmt.defineColumnType(1, OracleTypes.NUMBER);
				stmt.defineColumnType(2, OracleTypes.VARCHAR, 50);
				stmt.defineColumnType(3, OracleTypes.VARCHAR, 240);
				stmt.defineColumnType(4, OracleTypes.VARCHAR, 20);
				rset = stmt.executeQuery();
				if (rset.next()) {
					info = new AppInfo(rset.getInt(1), rset.getString(2), rset.getString(3), rset.getString(4));
				}
			} catch (SQLException caught) {
				info = null;
				if (isLoggingEnabled(4))
					logWrite(mthdnm, caught.toString(), 4);
			} finally {
				JDBC.close(stmt, rset);
			}
		}
		if (isLoggingEnabled(2))
			logWrite(mthdnm, "END", 2);
		return info;
	}

	public String getURL(String pToken, String pDmnH) {
		return getURLUtils().getURL(pToken, pDmnH);
	}

	public String getURL(String pToken, String pDmnH, boolean pMpTK, String pAgH) {
		return getURLUtils().getURL(pToken, pDmnH, pMpTK, pAgH);
	}

	/**
	 * The per-context caches are copied as new Hashtables sharing the cached entries; helper
	 * objects are cloned bound to the new context, while the static security group cache stays
	 * shared.
	 */
	public Object clone() {
		final String mthdnm = "AppsContext";
		if (isLoggingEnabled(2))
			logWrite(mthdnm, "BEGIN", 2);
		final AppsContext newCtx = (AppsContext) super.clone();
		newCtx.mAppIdInfoList = (LocaleCache) mAppIdInfoList.clone();
		newCtx.mAppShtNameInfoList = (LocaleCache) mAppShtNameInfoList.clone();
		newCtx.mLangCodeInfoList = (Hashtable) mLangCodeInfoList.clone();
		newCtx.mNLSLangInfoList = (Hashtable) mNLSLangInfoList.clone();
		newCtx.setGenericFileManager((GenericFileManager) AOLCloneableUtils.clone(newCtx, m_genericFileManager));
		newCtx.setURLUtils((URLUtils) AOLCloneableUtils.clone(newCtx, m_urlUtils));
		newCtx.setSessionManager((SessionManager) AOLCloneableUtils.clone(newCtx, getSessionManager()));
		if (isLoggingEnabled(2))
			logWrite(mthdnm, "END", 2);
		return newCtx;
	}

	/**
	 * Copies ORG_ID from the profile store into the environment when present; any failure is
	 * ignored and leaves the old environment value.
	 */
	public void setOrgID() {
		try {
			final String orgID = getProfileStore().getProfile(Const.ORG_ID);
			if (orgID != null) {
				final EnvironmentStore ctxEnv = getEnvironmentStore();
				ctxEnv.setEnv(Const.ORG_ID, orgID);
			}
		} catch (Exception e) { /* ignore */
		}
	}

	/**
	 * Queries the database id only when the environment has none, using a local connection that is
	 * released afterwards; a failed query leaves DB_ID unset.
	 */
	private void setDBID() {
		final EnvironmentStore ctxEnv = getEnvironmentStore();
		if (null == ctxEnv)
			return;
		String dbID = ctxEnv.getEnv(Const.DB_ID);
		if (null == dbID) {
			final Connection conn = getLocalJDBCConnection(this);
			if (conn != null) {
				dbID = queryDBID(conn);
				releaseLocalJDBCConnection(conn);
			}
			if (null != dbID)
				ctxEnv.setEnv(Const.DB_ID, dbID);
		}
	}

	/**
	 * Uses the extended profile store when its constructor was found and instantiation succeeds;
	 * any failure is logged at level 4 and NativeProfileStore is used.
	 */
	protected NativeProfileStore instantiateProfileStore() {
		NativeProfileStore result = null;
		try {
			if (isLoggingEnabled(1))
				logWrite("instantiateProfileStore()", "s_constructorExtendedProfileStore=" + s_constructorExtendedProfileStore, 1);
			if (null != s_constructorExtendedProfileStore) {
				result = (NativeProfileStore) s_constructorExtendedProfileStore.newInstance(new Object[] { this });
			}
		} catch (Exception ex) {
			if (isLoggingEnabled(4))
				logWrite("instantiateProfileStore()", ex.toString(), 4);
		}
		if (null == result)
			result = new NativeProfileStore(this);
		return result;
	}

	/**
	 * Any SQL error is swallowed and gives null.
	 */
	private String queryDBID(Connection pConn) {
		String dbID = null;
		final String sqlStmt = "select fnd_web_config.database_id from dual";
		OraclePreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = (OraclePreparedStatement) pConn.prepareStatement(sqlStmt);
			stmt.defineColumnType(1, OracleTypes.VARCHAR, 255);
			rset = stmt.executeQuery();
			if (rset.next()) {
				dbID = rset.getString(1);
			}
		} catch (SQLException exc) {
		} finally {
			JDBC.close(stmt, rset);
		}
		return dbID;
	}

	/**
	 * Returns null when the configured log is not an AppsLog, so callers must check before use.
	 */
	public AppsLog getAppsLog() {
		final Log log = getLog();
		if (log instanceof AppsLog)
			return (AppsLog) log;
		return null;
	}

	public String toString() {
		final String clssnm = getClass().getName();
		final String strng = super.toString();
		final StringBuffer buffer = new StringBuffer(150 + clssnm.length() + strng.length());
		buffer.append("[").append(clssnm).append("@").append(Integer.toHexString(hashCode())).append(" $Revision: 120.45.12020000.5 $ extends ").append(strng);
		try {
			buffer.append(" {").append("isDedicated=").append(mIsDedicated);
		} catch (Exception ex) {
		} finally {
			buffer.append("}");
		}
		buffer.append("]");
		return buffer.toString();
	}

	/**
	 * Only records the tag and marks it changed; it reaches the database on the next connection
	 * request through tagDBSessionPrivate.
	 */
	public void tagDBSession(String modType, String modname) {
		final EnvironmentStore ctxEnv = getEnvironmentStore();
		ctxEnv.setEnv(Const.MODULE_TYPE_TAG, modType);
		ctxEnv.setEnv(Const.MODULE_NAME_TAG, modname);
		programTagChanged = true;
	}

	private void tagDBSessionPrivate(Connection pConn) {
		final EnvironmentStore ctxEnv = getEnvironmentStore();
		OracleCallableStatement stmt = null;
		final String modType = ctxEnv.getEnv(Const.MODULE_TYPE_TAG);
		final String modName = ctxEnv.getEnv(Const.MODULE_NAME_TAG);
		// The statement is sent only when a tag was set and the combined key is new; SQL errors
		// are ignored, so tagging never fails a connection request.
		if (programTagChanged) {
			if (!tagCtxModified())
				return;
			try {
				final String Stmt = "BEGIN FND_GLOBAL.tag_db_session(  :1,:2);  END;";
				stmt = (OracleCallableStatement) pConn.prepareCall(Stmt);
				stmt.setString(1, modType);
				if (modName != null)
					stmt.setString(2, modName);
				else
					stmt.setNull(2, OracleTypes.VARCHAR);
				stmt.execute();
				JDBC.close(stmt);
			} catch (SQLException caught) {
			}
		}
	}

	/**
	 * The key joins module type, module name, responsibility, user and responsibility application
	 * ids, for example "A", "B", 20, 5 and 1 giving "AB2051". The first call always reports a
	 * change; later calls do so only for a key this context has not seen, so returning to an
	 * earlier combination is not sent again.
	 */
	private boolean tagCtxModified() {
		final EnvironmentStore ctxEnv = getEnvironmentStore();
		String tmpKey = null;
		if (key == null) {
			key = ctxEnv.getEnv(Const.MODULE_TYPE_TAG) + ctxEnv.getEnv(Const.MODULE_NAME_TAG) + getRespId() + getUserId() + getRespApplId();
			tagCtxInfo.put(key, key);
			return true;
		} else {
			tmpKey = ctxEnv.getEnv(Const.MODULE_TYPE_TAG) + ctxEnv.getEnv(Const.MODULE_NAME_TAG) + getRespId() + getUserId() + getRespApplId();
			if (tagCtxInfo.get(tmpKey) == null) {
				key = tmpKey;
				tagCtxInfo.remove(key);
				tagCtxInfo.put(key, key);
				return true;
			}
		}
		return false;

	}

}
