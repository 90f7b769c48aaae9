package oracle.apps.fnd.common;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.apps.fnd.security.ConnectionManager;
import oracle.apps.fnd.security.HMAC;
import oracle.apps.fnd.security.HTTPData;
import oracle.apps.fnd.security.PrivateKey;
import oracle.apps.fnd.security.SessionKey;
import oracle.apps.fnd.security.crypto.CryptoContext;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleTypes;

/**
 * This is the extension of the AppsContext class which has additional data members
 * and bean like functionality, like validating ICX session, create a ICX session,
 * check for a valid ICX session, update ICX session, disable ICX session and
 * expire an ICX session.
 */
public class WebAppsContext extends AppsContext implements Cloneable,
	DatabaseClass
{
	//	read only ID string  
	public static final String RCS_ID = "$Header: WebAppsContext.java 120.39.12020000.36 2020/01/24 21:56:31 builder ship $";
	/**
	 * Registers the version string with VersionInfo as soon as the class is initialized.
	 */
	public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, WebAppsContext.class);

	/**
	 * data member to store the encrypted version of the session cookie value. 
	 */
	private String m_encryptedSessionId = null;

	/**
	 * data member to store private key used for encryption
	 */
	private PrivateKey m_encKey;
	/**
	 * data member to store private key used for mac. 
	 */
	private PrivateKey m_macKey;

	/**
	 * data member to store crypto context. 
	 */
	private CryptoContext m_cryptoContext;
	// define the MAC algorithm
	/**
	 * data member to store mac. 
	 */
	private HMAC m_hmac = new HMAC(0);

	/**
	 * Static and shared by every instance; copy() sets it to true again.
	 */
	static boolean mLoaded = true; // If we are loaded into javasvm

	// Caches the last successful check so that
	// fnd_session_management.CHECK_SESSION is not called on every request.

	/**
	 * data member to store the id of cached session id (whether it is used for 
	 * checkSession() call or not) .
	 */
	private int m_cachedCheckSessionID = 0;
	/**
	 * data member to store the time when the session id was cached.
	 */
	private long m_cachedCheckSessionTime = 0;

	//  SQL String for createSession()
	/**
	 * data member to store SQL command create session. 
	 */
	private static final String SQL_CREATE_SESSION = "declare "
		+ " l_uid number         := :1;"
		+ " l_mod varchar2(30)   := :2;"
		+ " l_srv varchar2(2048) := :3;"
		+ " l_sid number;"
		+ " l_enc_key icx_sessions.enc_key%type := null;"
		+ " l_mac_key icx_sessions.mac_key%type := null;"
		+ "begin "
		+ " begin "
		+ "   select user_id "
		+ "     into l_uid "
		+ "     from fnd_user "
		+ "    where user_id = l_uid "
		+ "      and (end_date is null or end_date > sysdate);"
		+ " :4 := l_uid;"
		+ " exception when no_data_found then return; end; "
		+ " if l_mod is null then "
		+ "declare l_sso varchar2(2048); begin "
		+ "   l_sso := "
		+ "fnd_profile.value_specific('APPS_SSO', "
		+ "                           l_uid, "
		+ "                           fnd_global.resp_id, "
		+ "                           fnd_global.resp_appl_id);"
		+ "   select decode(l_sso, "
		+ "                 'SSWA','115P', "
		+ "                 'SSWA_SSO','115J', "
		+ "                 '115X')"
		+ "     into l_mod"
		+ "     from dual; "
		+ " end; "
		+ "end if; "
		+ " :5 := l_mod; "
		+ " l_sid := fnd_session_management.createSession("
		+ "           p_user_id   => l_uid, "
		+ "           c_mode_code => l_mod, "
		+ "           p_server_id => l_srv); "
		+ " :6 := l_sid; "
		+ " if l_sid > -1 then "
		+ "   select enc_key, mac_key "
		+ "     into l_enc_key, l_mac_key "
		+ "     from icx_sessions "
		+ "    where session_id = l_sid; "
		+ "   declare l_xid varchar2(2048); begin "
		+ "     l_xid := fnd_session_utilities.SessionID_to_XSID(l_sid);"
		+ "    :7 := l_xid; "
		+ "end; "
		+ "   :8 := l_enc_key; "
		+ "   :9 := l_mac_key; "
		+ " end if; "
		+ "end;";

	// SQL String for createSession(int,String,Hashtable)
	/**
	 * data member to store SQL command create user session. 
	 */
	private static final String SQL_CREATE_USER_SESSION =
		"BEGIN :1 := FND_AOLJ_UTIL.createSession(" +
		":2," +
		":3," +
		":4," +
		"NULL," +
		"'Y'," +
		"TRUE," +
		"TRUE," +
		"NULL," +
		"NULL," +
		"NULL," +
		"NULL," +
		":5," +
		":6," +
		":7," +
		":8," +
		":9," +
		":10," +
		":11," +
		":12," +
		":13," +
		":14," +
		":15," +
		":16," +
		":17," +
		":18," +
		":19," +
		":20," +
		":21," +
		":22" +
		");" +
		":23 := fnd_session_management.g_enc_key;" +
		":24 := fnd_session_management.g_mac_key;" +
		"END;";

	// SQL String for convertGuestSession()
	/**
	 * data member to store SQL command convert guest session. 
	 */
	private static final String SQL_CONVERT_GUEST_SESSION =
		// the Y/N result of the function is returned through :21
		"DECLARE " +
		" l_result varchar2(1); " +
		"BEGIN " +
		"l_result := FND_AOLJ_UTIL.convertGuestSession(" +
		":1," +
		":2," +
		":3," +
		":4," +
		"NULL," +
		"'Y'," +
		"TRUE," +
		"TRUE," +
		"NULL," +
		"NULL," +
		"NULL," +
		"NULL," +
		":5," +
		":6," +
		":7," +
		":8," +
		":9," +
		":10," +
		":11," +
		":12," +
		":13," +
		":14," +
		":15," +
		":16," +
		":17," +
		":18," +
		":19," +
		":20" +
		"); " +
		":21 := l_result;" +
		"END;";

	// SQL String for fnd_session_management.updateSessionContext
	/**
	 * data member to store SQL command update ICX session context. 
	 */
	private static final String SQL_UPDATE_ICX_SESSION_CONTEXT =
		"begin fnd_session_management.updateSessionContext( " +
		" p_function_id       => :1, " +
		" p_application_id    => :2, " +
		" p_responsibility_id => :3, " +
		" p_security_group_id => :4, " +
		" p_session_id        => :5, " +
		" p_transaction_id    => :6); " +
		"end;";

	// SQL String for convertSession()
	/**
	 * data member to store SQL command convert session. 
	 */
	private static final String SQL_CONVERT_SESSION = "declare " +
		"  l_userid number;" +
		"begin " +

		"  select user_id " +
		"   into l_userid " +
		"   from fnd_user  " +
		" where user_name = upper(:1) " +
		"   and (end_date is null or end_date > sysdate); " +

		" update icx_sessions " +
		"	set user_id = l_userid, " +
		"		last_connect = sysdate, " +
		"		first_connect = sysdate, " +
		"		counter = 1  " +
		" where session_id = fnd_session_utilities.XSID_to_SessionID(:2);" +
		"end;";

	// SQL String for disableUserSession()
	/**
	 * data member to store SQL command disable user session. 
	 */
	private static final String SQL_DISABLE_USER_SESSION = 
	"declare " + 
	"   retbol boolean; " + 
	"   retstr varchar2(1);"+
	"begin "+
	"   retbol:=fnd_session_management.DISABLEUSERSESSION(:1);"+
	"  if (retbol=true) "+
	"  then retstr:='Y'; "+
	"  else retstr:='N'; "+
	" end if; "+
	" :2:=retstr;"+
	"end;"; 

	/**
	 * data member to store SQL command get recreate url. 
	 */
	private static final String SQL_GET_RECREATE_URL = 
	"declare " + 
	"   username varchar2(100); " + 
		"  session_id number; "+
	"begin " + 
	"   session_id := :1;" +
	"  username := fnd_session_management.getid( "+
		"    fnd_session_management.PV_USERNAME, null); " +
	"  :2 := fnd_sso_manager.getLoginUrl(:3); "+
	"end; " ;
		
	/**
	 * data member to store SQL command get user from session. 
	 */
	private static final String SQL_GET_USER_FROM_SESSION = 
	"declare " + 
	"  username varchar2(100);"+
		" l_session_id number;"+
	"begin " + 
		" l_session_id := fnd_session_utilities.XSID_to_SessionID(:1);"+
	"  username := fnd_session_management.getid(fnd_session_management.PV_USERNAME, " +
		"   l_session_id); " +
	"  :2 := username; "+
	"end; " ;
		
	
	/**
	 * data member to store SQL command verify transaction. 
	 */
	private static final String SQL_VERIFY_TRANSACTION = 
	"declare "+ 
	"  sess_id  number; " +
	"  tranx_id number; " +
	" new_tranx_id number; " +
	" cursor c1 is " +
	"   select transaction_id " +
	"     from icx_transactions " +
	"    where session_id = sess_id " +
	"      and transaction_id = tranx_id; " +
	"begin " +
	" sess_id := fnd_session_utilities.XSID_to_SessionID(:1); " +
	" tranx_id := :2; " +
	" open c1; " +
	" fetch c1 into new_tranx_id; " +
	" if c1%notfound then " +
	"   new_tranx_id := fnd_session_management.CREATETRANSACTION(sess_id); " +
	" end if; " +
	" :3 := new_tranx_id; " +
	"end;";
		
	/**
	 * data member to store SQL command create portal ticket. 
	 */
	private static final String SQL_CREATE_PORTAL_TICKET = 
		"DECLARE " + 
		" sess_id  NUMBER; " +
	" sess_cookie     VARCHAR2(32) := :1; " +
	" attr_name  VARCHAR2(30) := :2; " +
	" portal_ticket   VARCHAR2(30) := :3; " +
	" cursor c1 is select value from icx_session_attributes " +
	"             where name = attr_name and session_id = sess_id; " +
	" cursor c2 is select session_id from icx_session_attributes " +
	"             where value = portal_ticket; " +
	" return_ticket   VARCHAR2(30) := null;" +
	"BEGIN " +  
	" sess_id := fnd_session_utilities.xsid_to_sessionid(sess_cookie); " +
	" open c1; " +
	" fetch c1 into return_ticket; " +
	" if c1%notfound or return_ticket is null then " +
	"   open c2; " +
	"   fetch c2 into sess_id; " +
	"   if c2%notfound then " +
	"     fnd_session_management.PUTSESSIONATTRIBUTEVALUE " +
	"                           (attr_name, portal_ticket, sess_id); " +
	"     return_ticket := portal_ticket; " +
	"   end if; " +
	"   close c2; " + 
	" end if; " +
	" :4 := return_ticket; " +
	" close c1; " +
	"END; ";
		
	/**
	 * Maps a portal ticket to its session through the 'OACOREPRODUCER' attribute row. It returns
	 * the session id, xsid and MAC key of every matching session.
	 */
	private static final String SQL_GET_SESSION_FROM_TICKET =
	        "select ses.session_id, ses.xsid, ses.mac_key"+
		" from icx_session_attributes sa, icx_sessions ses "+
		" where ses.session_id = sa.session_id "+
		" AND sa.name = 'OACOREPRODUCER' "+
                " AND sa.value = :1";


	//This field is for http only session cookie flag
	//3-state
	// "NULL"==> reading......
	// "TRUE"==> enabled
	// "FALSE"==> disabled
	private static Boolean httpOnlyFlag = null;
	/**
	 * Preference name read by getHttpOnlysql and passed in as :1 to putHttpOnlysql.
	 */
	private final static String SESSION_HTTPONLY_FLAG_PreferenceName="APPS_SESSION_HTTPONLY";
	/**
	 * Always returns 'Y' or 'N' in :1. A missing preference is decided by the release level, and
	 * any stored value other than 'N' counts as 'Y'.
	 */
	private static final String getHttpOnlysql =
         "DECLARE\n"
        +"   r varchar2(10);\n"
        +"   BEGIN\n"
        +"        r:=fnd_preference.get('#INTERNAL','FND_SECURITY','"+SESSION_HTTPONLY_FLAG_PreferenceName+"');\n"
        +"        IF ( r IS NULL  ) THEN\n"
		//When no preference is stored - setting to be true for versions 12.2 or above
        +"            IF  (fnd_release.major_version>12 OR (fnd_release.major_version=12 AND fnd_release.minor_version>=2 )) THEN\n"
        +"                r := 'Y';\n"
        +"            ELSE\n"
        +"                r := 'N';\n"
        +"            END IF ;\n"
        +"        ELSIF (r <> 'N')  THEN\n"
		// Any value other than 'N' is treated as true.
        +"            r :='Y' ;\n"
        +"        END IF;\n"
        +"        :1 := r ;\n"
        +"   END;";
        
//NB: we are storing ether 'Y' or 'N' in preference value.       
public final static String putHttpOnlysql =
        " BEGIN fnd_preference.put('#INTERNAL','FND_SECURITY',:1,:2); COMMIT; END; " ;
/**
 * Name used both as an environment key and as a session attribute. It holds the user id of the
 * proxying user.
 */
private final static String PROXY_SESSION_ATTR_NAME= "FND_PROXY_USER";
/**
 * Key in the values Hashtable passed to createSession and convertGuestSession.
 */
private final static String HOME_URL_ATTR= "HOME_URL";
/**
 * Mode code that marks a portal session. checkSessionPrivate and doValidateSession accept such a
 * session only on the portal paths.
 */
private final static String PORTAL_MODE = "115X";

/**
 * Looked up by reflection from ConnectionManager, so this class still loads if those methods are
 * absent.
 */
static Method trackLeaksEnabled = null;
static Method trackLeak = null;
/**
 * Tri-state. Null means not looked up yet; FALSE also covers a failed reflective lookup.
 */
static Boolean trackLeakFlag = null;

private static final String SQL_IS_HIJACK_SESSION =
	"declare " +
	"   retbol boolean; " +
	"   retstr varchar2(1);" +
	"begin " +
	"   retbol:=fnd_session_management.is_hijack_session;" +
	"  if (retbol=true) " +
	"  then retstr:='Y'; " +
	"  else retstr:='N'; " +
	"  end if; " +
	"  :1 := retstr;" +
	"end;";

	// Register lifetime of this WebAppsContext to Connection Manager
    void trackLeaks() {
    	// Double-checked lookup. Only the first caller pays for the reflection, under the
    	// ConnectionManager class lock.
    	if (trackLeakFlag == null) {
    		synchronized(ConnectionManager.class) {
    			if (trackLeakFlag == null) {
    				try {
        				trackLeaksEnabled 
    						= ConnectionManager.class.getMethod(
    								"trackLeaksEnabled", (java.lang.Class[]) null);
    						// Any failure while looking up or invoking either method leaves
    						// tracking disabled for the rest of the JVM.
    						trackLeakFlag = (Boolean)trackLeaksEnabled.
    								invoke(null, (java.lang.Object[]) null);
    					trackLeak 
    					= ConnectionManager.class.getMethod(
    							"trackLeak", new java.lang.Class[] 
    							     {java.lang.Object.class });
    				}
    				catch (Exception e) { trackLeakFlag = Boolean.FALSE; }
    			}
    		}
    	}
    	// The null test guards against a concurrent caller that is still inside the synchronized
    	// block.
    	if (trackLeakFlag != null && trackLeakFlag) {
    		// A failure to register one context is ignored so that construction never fails
    		// because of leak tracking.
    		try { trackLeak.invoke(null, this); } catch (Exception e) {} 
    	}
    }

	/* public methods */

	/**
	 * This is the default constructor. It instantiates
	 * WebAppsContext object and gets connected to the Environment
	 * variables.
	 */
	public WebAppsContext()
	{
		// Reads the DBC file named by the DBC settings. Of all the constructors, only this one
		// registers the new context for leak tracking.
		super(DBC.getFileName());
		trackLeaks();
	}

	/**
	 * This is an alternate constructor. It instantiates
	 * WebAppsContext object and gets connected to the Environment
	 * variables.
	 */
	public WebAppsContext(String p_pathname)
	{
		super(p_pathname);
	}

	/**
	 * This is an alternate constructor. It instantiates
	 * WebAppsContext object and gets connected to the Environment
	 * variables.
	 */
	public WebAppsContext(
					String p_connect_str,
					String p_dbc_dir,
					String p_dbc_file_name)
	{
		// Skips the environment-based setup, because the DBC path is built from the three
		// arguments below.
		super(false /* don't initialize using environment variables */);
		String contextPath = null;
		contextPath = generateDBCPath(p_connect_str, p_dbc_dir, p_dbc_file_name);
		// A null connect string and a null directory make the file name itself the DBC path (see
		// generateDBCPath).
		initializeContext(contextPath);
	}

	/**
	 * This is an alternate constructor. It instantiates
	 * WebAppsContext object and gets connected to the Environment
	 * variables.
	 */
	public WebAppsContext(
		String p_connect_str,
		String p_dbc_dir,
		String p_dbc_file_name,
		String p_encrypted_session_id)
	{
		this(p_connect_str, p_dbc_dir, p_dbc_file_name);

		// Kept encrypted until getCurrentSessionId needs the numeric id and no plain id is stored.
		m_encryptedSessionId = p_encrypted_session_id;
	}

	/**
	 * This is an alternate constructor. It instantiates
	 * WebAppsContext object and gets connected to the Environment
	 * variables.
	 */
	public WebAppsContext(Connection p_connection)
	{
		super(p_connection);
	}

	// Keeps session cookies out of the log
	private static String maskSessionCookie(String p_session_cookie)
	{
		// Every non-null cookie is logged as the same mask, so its length is not revealed either.
		return p_session_cookie == null ? null : "****";
	}

	/**
	 * return int/String
	 * Checks the session to ensure security. Returns one of four states if
	 * the session ID is still valid. Session ID and session cookie are used
	 * interchangably.
	 */
	public String checkSession()
	{
		// A missing or non-numeric session id becomes -1, which checkSessionPrivate answers with
		// "INVALID" without calling the database.
		return checkSession(getSessionIdAsInt());
	}

	/**
	 * @return - See checkSession(int).
	 * @param - The string which is the sessionCookie
	 * Checks the session for a sessionCookie represented by the string passed in.
	 * See the other checkSession(int sessionId) for more details.
	 */
	public String checkSession(String sessionCookie)
	{
		// A cookie that cannot be decrypted becomes -1 and is reported as "INVALID".
		return checkSession(decryptSessionCookie(sessionCookie));
	}

	/**
	 * @return - See checkSession(int).
	 * @param sessionId - The int value of the sessionId.
	 * Checks the session for a sessionCookie represented by the int passed in.
	 * See the other checkSession(int sessionId) for more details.
	 */
	public String checkSession(int sessionId)
	{
		return checkSessionPrivate(sessionId, false);
	}
	/**
	 * Same check as checkSession(int), except that a session with PORTAL_MODE is not downgraded to
	 * "EXPIRED".
	 */
	public String checkPortalSession(int sessionId)
	{
		return checkSessionPrivate(sessionId, true);
	}
	// returned results are same as from fnd_session_managment.check_session()
	// All returned values: { VALID, EXPIRED, INACTIVE, INVALID }
	// careful
	public String checkPortalSession(String sessionCookie)
	{
		// Decrypts the cookie first; -1 from decryption gives "INVALID".
		return checkPortalSession(decryptSessionCookie(sessionCookie));
	}
	/**
	 * @return - See checkSession(int).
	 * @param sessionId - The int value of the sessionId.
	 * Checks the session for a sessionCookie represented by the int passed in.
	 * See the other checkSession(int sessionId) for more details.
	 */
	private String checkSessionPrivate(int sessionId, boolean isPortal)
	{
		final String methodName = "checkSessionPrivate(int)";
		// -1 is the shared "no session" value of getSessionIdAsInt and decryptSessionCookie.
		if (-1 == sessionId)
			return "INVALID";
		// if the session was valid recently, don't do CHECK_SESSION again
		if (sessionId == m_cachedCheckSessionID
			&& System.currentTimeMillis() - m_cachedCheckSessionTime < 60000)
			return "VALID";
		// With no connection the method returns null, which is neither VALID nor any other state;
		// callers must allow for null.
		Connection con = getLocalJDBCConnection();
		if (con == null)
			return null;

		String retVal = null;
		OracleCallableStatement stmt = null;
		try
		{
			String sql = "DECLARE "
				+ " l_session_id  NUMBER; "
				+ "BEGIN "
				+ " l_session_id := :1; "
				+ " :2 := FND_SESSION_MANAGEMENT.CHECK_SESSION(l_session_id); "
				+ " select mode_code into :3 from icx_sessions "
				+ " where session_id = l_session_id; "
				+ "END;";
			// A single round trip both checks the session and reads its mode code. The select
			// raises no_data_found for a session id without an icx_sessions row, which lands in
			// the SQLException handler and leaves retVal null.
			stmt = (OracleCallableStatement) con.prepareCall(sql);
			stmt.setInt(1, sessionId);
			stmt.registerOutParameter(2, Types.VARCHAR, 0, 20);
			stmt.registerOutParameter(3, Types.VARCHAR, 0, 30);
			stmt.execute();
			retVal = stmt.getString(2);
			String modeCode = stmt.getString(3);
			// a portal session is only accepted by the portal check
			if(!isPortal &&
			PORTAL_MODE.equals(modeCode) && 
			!"INVALID".equals(retVal))
				retVal = "EXPIRED";
			// Only VALID results are cached. Any other result flushes the profile cache, so stale
			// profiles are not served under a session that is no longer valid.
			if ("VALID".equals(retVal))
			{
				// The read of the cache above is not synchronized. Id and time are written
				// together here so that a reader sees a consistent pair. A portal session is
				// not cached, because the cache does not record which check accepted it.
				if (!PORTAL_MODE.equals(modeCode))
				synchronized (this)
				{
					m_cachedCheckSessionID = sessionId;
					m_cachedCheckSessionTime = System.currentTimeMillis();
				}
			}
			else
			{
				getProfileStore().clear();
			}
		}
		catch (SQLException e)
		{
			// Errors go to the error stack, and the method still returns null; callers get no
			// exception.
			ErrorStack stack = getErrorStack();
			stack.addMessage("FND", "SQL_PLSQL_ERROR");
			stack.addToken("ERRNO", e.getErrorCode());
			stack.addToken("REASON", e.toString());
			stack.addToken("ROUTINE", "FND_SESSION_MANAGEMENT.CHECK_SESSION");
			stack.addStackTrace(e);
		}
		finally
		{
			JDBC.close(stmt);
			releaseLocalJDBCConnection(con);
		}
		return retVal;
	}

	/**
	 * @return - boolean
	 * @param p_session_cookie - String session cookie to be validated
	 * @param p_non_rendered - boolean indicating whether to lock the item
	 * @param p_transaction_id - String transaction id
	 * @param bNeedsSessionCookie - whether to get the session cookie
	 * in case of successful validation
	 * @param portal_session - whether a portal session is accepted
	 * This is a private method which checks if the sessionCookie (related to sessionId)
	 * is still valid (for BS) and not expired, etc.
	 */
	private boolean doValidateSession(
		String p_session_cookie,
		boolean p_non_rendered,
		String p_transaction_id,
		boolean bNeedsSessionCookie,
		boolean portal_session)
	{
		int nRows;
		boolean result = false;
		// Id before validation. It is compared after the call to detect that is_Valid_ICX switched
		// the context to another session.
		int sessionId = getSessionIdAsInt();
		ThreadContext tc = ThreadContext.getCurrent();
		// Stays "UNKNOWN" if the PL/SQL call throws, so thread-level readers can tell a failure
		// apart from INVALID or EXPIRED.
		tc.put("session.status", "UNKNOWN");
		String methodName = "doValidateSession(String,boolean,String,boolean,boolean)";

		if (isLoggingEnabled(AppsLog.PROCEDURE))
		{
			Object[] paramArray =
				{
					maskSessionCookie(p_session_cookie),
					new Boolean(p_non_rendered),
					p_transaction_id,
					new Boolean(bNeedsSessionCookie),
					new Boolean(portal_session)
			};
			logWrite(methodName, paramArray, "BEGIN", AppsLog.PROCEDURE);
		}

		// The finally block below reports a null connection. prepareCall on a null connection
		// throws NullPointerException, which the SQLException handler does not catch.
		Connection con = getJDBCConnection(this);
		try
		{
			// bNeedsSessionCookie is written as a literal true or false into the call. It is a
			// PL/SQL BOOLEAN argument, which cannot be bound through JDBC. The keys, the proxy id
			// and the mode are read from package globals in the same block, so they belong to the
			// session just validated.
			String sql =
				  "BEGIN :1 := FND_AOLJ_UTIL.is_Valid_ICX("
				+ ":2,NULL,'Y',TRUE,TRUE,"
                                + "NULL,NULL,NULL,NULL,"
				+ ":3,:4,:5,:6,:7,:8,:9,:10,:11,:12,:13,:14,:15,:16,:17,"
				+ ":18,"
		                + String.valueOf(bNeedsSessionCookie) + ");"
				+ ":19 := fnd_session_management.g_enc_key;"
				+ ":20 := fnd_session_management.g_mac_key;"
				+ ":21 := fnd_session_management.g_proxy_user_id;";
			sql += ":22 := fnd_session_management.g_mode_code; END;";

			String boolResult = "";

			// create a new callable statement
			OracleCallableStatement ostmt = null;
			try
			{
				ostmt = (OracleCallableStatement) con.prepareCall(sql);

				// Bind numbering must match the placeholders in the SQL above: 1 result, 2 and 3
				// inputs, 4 transaction, 5 through 18 outputs, 19 through 22 package globals.
				ostmt.registerOutParameter(1, Types.VARCHAR, 0, 30);

				// HTTP cookie
				ostmt.setString(2, p_session_cookie);

				// session needed, lock needed...
				if (p_non_rendered == true)
					ostmt.setString(3, "Y");
				else
					ostmt.setString(3, "N");

				// A null transaction id is bound as SQL NULL, because setString(null) is not
				// portable across drivers.
				if (p_transaction_id == null)
					ostmt.setNull(4, Types.VARCHAR);
				else
					ostmt.setString(4, p_transaction_id);

				ostmt.registerOutParameter(5, Types.INTEGER);
				ostmt.registerOutParameter(6, Types.INTEGER);
				ostmt.registerOutParameter(7, Types.INTEGER);
                                ostmt.registerOutParameter(8, Types.INTEGER);
				ostmt.registerOutParameter(9, Types.INTEGER);
				ostmt.registerOutParameter(10, Types.INTEGER);
				ostmt.registerOutParameter(11, Types.VARCHAR, 0, 30);
				ostmt.registerOutParameter(12, Types.VARCHAR, 0, 30);
				ostmt.registerOutParameter(13, Types.VARCHAR, 0, 100);
				ostmt.registerOutParameter(14, Types.VARCHAR, 0, 30);
				ostmt.registerOutParameter(15, Types.VARCHAR, 0, 30);
				ostmt.registerOutParameter(16, Types.VARCHAR, 0, 30);
				ostmt.registerOutParameter(17, Types.VARCHAR, 0, 30);
				ostmt.registerOutParameter(18, Types.INTEGER);
				ostmt.registerOutParameter(19, Types.BINARY, 0, 32);
				ostmt.registerOutParameter(20, Types.BINARY, 0, 32);
				ostmt.registerOutParameter(21, Types.INTEGER);
				ostmt.registerOutParameter(22, Types.VARCHAR, 0, 30);

				ostmt.execute();

				boolResult = ostmt.getString(1);

				if (isLoggingEnabled(AppsLog.STATEMENT))
					logWrite(
						methodName,
						"result from PL/SQL FND_AOLJ_UTIL.is_Valid_ICX: "
							+ boolResult,
						AppsLog.STATEMENT);

				// The PL/SQL function reports success as "T" or "VALID", depending on the path it
				// takes.
				result = 
					"T".equals(boolResult)
						|| "VALID".equals(boolResult);
				if (!result)
				{
					// Clearing the cached id makes the next checkSession hit the database instead
					// of returning a stale VALID.
					m_cachedCheckSessionID = -1;
					// is_valid_icx may also report an invalid session as "F"
					if ("INVALID".equals(boolResult)
						|| "F".equals(boolResult))
					{
						getErrorStack().addMessage("ICX", "ICX_SESSION_FAILED");
						tc.put(
							"session.status",
							"INVALID");
						// An invalid session returns at once without loading its context. An
						// expired session falls through and still loads user, responsibility and
						// NLS values into the environment.
						return result;
					}
					getErrorStack().addMessage("FND", "FND_SESSION_ICX_EXPIRED");
					tc.put(
						"session.status",
						"EXPIRED");
				}
				else 
					tc.put("session.status", "VALID");

				// Slot 5 holds the numeric ICX session id, stored below as ICX_SESSION_ID despite
				// the variable name.
				nRows = ostmt.getInt(5);
				int icxTxnId = ostmt.getInt(6);
				int userId = ostmt.getInt(7);
				int respId = ostmt.getInt(8);
				// A NULL responsibility or application becomes -1, and a NULL security group
				// becomes 0, to keep the environment values numeric.
				if (ostmt.wasNull())
					respId = -1;
				int respApplId = ostmt.getInt(9);
				if (ostmt.wasNull())
					respApplId = -1;
				int securityGroupId = ostmt.getInt(10);
				if (ostmt.wasNull())
					securityGroupId = 0;
				String dispLang = ostmt.getString(11);
				String nlsLang = ostmt.getString(12);
				String dateFormat = ostmt.getString(13);
				String nlsDateLang = ostmt.getString(14);
				String numericChars = ostmt.getString(15);
				String nlsSort = ostmt.getString(16);
				String nlsTerritory = ostmt.getString(17);
				int loginId = ostmt.getInt(18);

				// The scope-dependent values are cleared before the new ones are set, so nothing
				// from the previous session survives.
				AppsEnvironmentStore env_store = getAppsEnvironmentStore();

				// Clear context dependant information
				env_store.clearScDependencies();

				setNLSContext(
					nlsLang,
					dateFormat,
					nlsDateLang,
					numericChars,
					nlsSort,
					nlsTerritory);

				env_store.setEnv(Const.DISPLAY_LANGUAGE, String.valueOf(dispLang));
				env_store.setEnv(Const.USER_ID, String.valueOf(userId));
				env_store.setEnv(Const.RESP_APPL_ID, String.valueOf(respApplId));
				env_store.setEnv(Const.RESP_ID, String.valueOf(respId));
				env_store.setEnv(Const.LOGIN_ID, String.valueOf(loginId));
				env_store.setEnv(
					Const.SECURITY_GROUP_ID,
					String.valueOf(securityGroupId));
				env_store.setEnv(Const.ICX_SESSION_ID, String.valueOf(nRows));
				env_store.setEnv(Const.ICX_TRANSACTION_ID, String.valueOf(icxTxnId));
				// Store the encrypted version of the stransaction ID as well, if specified
				if (bNeedsSessionCookie)
				{
					env_store.setEnv(Const.ICX_SESSION_COOKIE_VALUE, p_session_cookie);
					env_store.setEnv(Const.ICX_ENC_TRANSACTION_ID, p_transaction_id);
				}

				//private and public keys
				saveKeys(ostmt.getBytes(19), ostmt.getBytes(20));

				// start proxy
				int proxy_user_id = ostmt.getInt(21);
				// -1 means "no proxy". The attribute is removed so a context reused from a proxied
				// session does not keep the old proxy.
				if (proxy_user_id == -1) {
				   env_store.reset(PROXY_SESSION_ATTR_NAME);
				}
				else {
				   env_store.setEnv(PROXY_SESSION_ATTR_NAME, String.valueOf(proxy_user_id));
				   setSessionAttribute(PROXY_SESSION_ATTR_NAME, String.valueOf(proxy_user_id));
				}
				
				// session mode code of the ICX session
				String mode = ostmt.getString(22);
				if (mode !=null) { 
					tc.put("session.mode", mode );
					env_store.setEnv(Const.ICX_PV_SESSION_MODE, mode);
					if (PORTAL_MODE.equals(mode)) {
						tc.put("session.status", "PORTAL");
					}
				}
				else { 
					tc.remove("session.mode");
				}
			
				// A portal-mode session counts as valid only when the caller passed
				// portal_session=true. The context above is still loaded, but the result is false.
				if (PORTAL_MODE.equals(mode) && !portal_session) {
					// a portal session is only valid if
					// we come in on a render
					m_cachedCheckSessionID = -1;
					result = false;
				}
				
				final int old_sess_id = sessionId;
				sessionId = getSessionIdAsInt();
				// A changed id, or the absence of one, makes the cached profiles belong to another
				// session, so they are dropped before the proxy profiles are set.
				if (sessionId != old_sess_id 
				|| sessionId == -1) {
				getProfileStore().clear();
				}
				
				// Must run after the profile cache clear above, or the clear would erase these
				// overrides.
				if (proxy_user_id != -1) {
					setProxyProfiles(String.valueOf(proxy_user_id));
				}
				
				Log cLog = getLog();
				if (cLog instanceof AppsLog)
				{
					AppsLog aLog = (AppsLog) cLog;
					// Makes the log pick up the user and responsibility just stored in the
					// environment.
					aLog.reInitialize();
                }
			}
			catch (SQLException e)
			{
				ErrorStack stack = getErrorStack();
				stack.addMessage("FND", "SQL_PLSQL_ERROR");
				stack.addToken("ERRNO", e.getErrorCode());
				stack.addToken("REASON", e.toString());
				stack.addToken("ROUTINE", "FND_AOLJ_UTIL.is_Valid_ICX");
				stack.addStackTrace(e);
				result = false;
			}
			finally
			{
				JDBC.close(ostmt);
			}

			// The org id is derived from the context just loaded, so it is set only after a
			// successful validation.
			if (result)
			{
				setOrgID();
			}

			return result;
		}
		finally
		{
			// Runs on every exit path, including the early return for INVALID, so the
			// missing-connection message is always recorded.
			String logMsgSuffix = String.valueOf(result);
			if (con == null)
			{
				ErrorStack stack = getErrorStack();
				stack.addMessage("FND", "NO CONNECTION");
				stack.addToken("ROUTINE", methodName);
				stack.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
				logMsgSuffix += ", no LocalJDBC";
			}
			if (isLoggingEnabled(AppsLog.PROCEDURE))
				logWrite(methodName, "END: returning " + logMsgSuffix, AppsLog.PROCEDURE);
		}
	}

	/**
	 * Copies eight user-level profiles of the proxying user into the current profile store. A
	 * profile the proxy user has not set is stored as "SPL_PROXY_NULL" rather than null, so the
	 * lookup does not fall back to the proxied user's value.
	 */
	private
	void setProxyProfiles(String sProxyUserId) {
	   ProfileStore pstore = getProfileStore();
	   final String PROXY_NULL = "SPL_PROXY_NULL";
	   // calendar
	   final String OVERRRIDE_CALENDAR = "FND_FORMS_USER_CALENDAR";
	   String ovrrd_cal_val = pstore.getSpecificProfile(OVERRRIDE_CALENDAR,sProxyUserId,null,null);
	   // week start day
	   final String WEEK_START_DAY = "FND_CALENDAR_WEEK_START_DAY";
	   String week_start_day = pstore.getSpecificProfile(WEEK_START_DAY,sProxyUserId,null,null);
	   // tooltip calendar
	   final String TOOLTIP_CALENDAR = "FND_TOOLTIP_CALENDAR";
	   String tooltip_calendar = pstore.getSpecificProfile(TOOLTIP_CALENDAR,sProxyUserId,null,null);
	   // Unicode in Export
	   final String UNICODE_EXPORT = "FND_UNICODE_IN_EXPORT";
	   String unicode_export = pstore.getSpecificProfile(UNICODE_EXPORT,sProxyUserId,null,null);
	   // Native Client Encoding
	   final String NATIVE_CLIENT_ENCODING = "FND_NATIVE_CLIENT_ENCODING";
	   String native_client_encoding = pstore.getSpecificProfile(NATIVE_CLIENT_ENCODING,sProxyUserId,null,null);
	   // Preferred Currency
	   final String PREFERRED_CURRENCY = "ICX_PREFERRED_CURRENCY";
	   String preferred_currency = pstore.getSpecificProfile(PREFERRED_CURRENCY,sProxyUserId,null,null);
	   // Preferred timezone
	   final String PREFERRED_TIMEZONE = "CLIENT_TIMEZONE_ID";
	   String preferred_timezone = pstore.getSpecificProfile(PREFERRED_TIMEZONE,sProxyUserId,null,null);
	   // Accessibility
	   final String ACCESSIBILITY = "ICX_ACCESSIBILITY_FEATURES";
	   String accessibility = pstore.getSpecificProfile(ACCESSIBILITY,sProxyUserId,null,null);
	   // set profiles
	   pstore.setProfile(OVERRRIDE_CALENDAR,ovrrd_cal_val != null ? ovrrd_cal_val:PROXY_NULL);
	   pstore.setProfile(WEEK_START_DAY,week_start_day != null ? week_start_day:PROXY_NULL);
	   pstore.setProfile(TOOLTIP_CALENDAR,tooltip_calendar != null ? tooltip_calendar:PROXY_NULL);
	   pstore.setProfile(UNICODE_EXPORT,unicode_export != null ? unicode_export:PROXY_NULL);
	   pstore.setProfile(NATIVE_CLIENT_ENCODING,native_client_encoding != null ? native_client_encoding:PROXY_NULL);
	   pstore.setProfile(PREFERRED_CURRENCY,preferred_currency!= null ? preferred_currency:PROXY_NULL);
	   pstore.setProfile(PREFERRED_TIMEZONE,preferred_timezone != null ? preferred_timezone:PROXY_NULL);
	   pstore.setProfile(ACCESSIBILITY,accessibility != null ? accessibility:PROXY_NULL);
	}
	
	/**
	 * @return - boolean
	 * This method calls fnd_session_management.IS_VALID_ICX(sessionCookie, lock)
	 * to validate the session with the sessionCookie provided and lock it.
	 */
	public boolean validateSession(String p_session_cookie, boolean p_non_rendered)
	{
		final String methodName = "validateSession(String,boolean)";
		if (isLoggingEnabled(AppsLog.PROCEDURE))
		{
			Object[] paramArray =
				{ maskSessionCookie(p_session_cookie), new Boolean(p_non_rendered)
			};
			logWrite(methodName, paramArray, "BEGIN", AppsLog.PROCEDURE);
		}

		boolean result = false;
		try
		{
			result =
				doValidateSession(
					p_session_cookie,
					p_non_rendered,
					null,
					true /* needsSessionCookie */, 
				     false);
		}
		finally
		{
			if (isLoggingEnabled(AppsLog.PROCEDURE))
				logWrite(methodName, "END: returning " + result, AppsLog.PROCEDURE);
		}
		return result;
	}

	/**
	 * @return - boolean
	 * This method calls fnd_session_management.IS_VALID_ICX(sessionCookie, lock,
	 * transactionId) to validate the session with the sessionCookie and transactionId
	 * provided and lock it.
	 */
	public boolean validateSession(
		String p_session_cookie,
		boolean p_non_rendered,
		String p_transaction_id)
	{
		final String methodName = "validateSession(String,boolean,String)";
		if (isLoggingEnabled(AppsLog.PROCEDURE))
		{
			Object[] paramArray =
				{
					maskSessionCookie(p_session_cookie),
					new Boolean(p_non_rendered),
					p_transaction_id
			};
			logWrite(methodName, paramArray, "BEGIN", AppsLog.PROCEDURE);
		}

		boolean result = false;
		try
		{
			result =
				doValidateSession(
					p_session_cookie,
					p_non_rendered,
					p_transaction_id,
					true /* needsSessionCookie */, 		
				     false );
		}
		finally
		{
			if (isLoggingEnabled(AppsLog.PROCEDURE))
				logWrite(methodName, "END: returning " + result, AppsLog.PROCEDURE);
		}
		return result;
	}

	/**
	 * @return - boolean
	 * This method calls fnd_session_management.IS_VALID_ICX(sessionCookie, lock)
	 * to validate the session with the sessionCookie provided and lock it.
	 */
	public boolean validateSession(String p_session_cookie)
	{
		final String methodName = "validateSession(String)";
		if (isLoggingEnabled(AppsLog.PROCEDURE))
		{
			Object[] paramArray =
				{ maskSessionCookie(p_session_cookie)
			};
			logWrite(methodName, paramArray, "BEGIN", AppsLog.PROCEDURE);
		}

		boolean result = false;
		try
		{
			result =
				doValidateSession(
					p_session_cookie,
					true,
					null,
					true /* needsSessionCookie */, 
				     false);
		}
		finally
		{
			if (isLoggingEnabled(AppsLog.PROCEDURE))
				logWrite(methodName, "END: returning " + result, AppsLog.PROCEDURE);
		}
		return result;
	}

	/**
	 * @return - boolean
	 * This method calls fnd_session_management.IS_VALID_ICX(sessionCookie, lock)
	 * to validate the session with the sessionCookie provided and lock it.
	 */
	public boolean validatePortalSession(String p_session_cookie)
	{
		final String methodName = "validatePortalSession(String)";
		if (isLoggingEnabled(AppsLog.PROCEDURE))
		{
			Object[] paramArray =
				{ maskSessionCookie(p_session_cookie)
			};
			logWrite(methodName, paramArray, "BEGIN", AppsLog.PROCEDURE);
		}

		boolean result = false;
		try
		{
			result =
				doValidateSession(
					p_session_cookie,
					true,
					null,
					true /* needsSessionCookie */, 
				     true);
		}
		finally
		{
			if (isLoggingEnabled(AppsLog.PROCEDURE))
				logWrite(methodName, "END: returning " + result, AppsLog.PROCEDURE);
		}
		return result;
	}

	/**
	 * @return - boolean
	 * This method calls fnd_session_management.IS_VALID_ICX(sessionCookie, lock,
	 * transactionId) to validate the session with the sessionCookie and transactionId
	 * provided and lock it.
	 */
	public boolean validateSession(String p_session_cookie, String p_transaction_id)
	{
		final String methodName = "validateSession(String,String)";
		if (isLoggingEnabled(AppsLog.PROCEDURE))
		{
			Object[] paramArray =
				{
					maskSessionCookie(p_session_cookie),
					p_transaction_id
			};
			logWrite(methodName, paramArray, "BEGIN", AppsLog.PROCEDURE);
		}

		boolean result = false;
		try
		{
			result =
				doValidateSession(
					p_session_cookie,
					true,
					p_transaction_id,
					true /* needsSessionCookie */, 
				     false);
		}
		finally
		{
			if (isLoggingEnabled(AppsLog.PROCEDURE))
				logWrite(methodName, "END: returning " + result, AppsLog.PROCEDURE);
		}
		return result;
	}

	/**
	 * @return - boolean
	 * This method overloaded methods calls doValidateSession() in supplied sessionID
	 * and canExpire values provided and lock it.
	 */
	public boolean validateSession(int p_session_id, boolean p_non_rendered)
	{
		final String methodName = "validateSession(int,boolean)";
		if (isLoggingEnabled(AppsLog.PROCEDURE))
		{
			Object[] paramArray =
				{ new Integer(p_session_id), new Boolean(p_non_rendered)
			};
			logWrite(methodName, paramArray, "BEGIN", AppsLog.PROCEDURE);
		}

		boolean result = false;
		try
		{
			result =
				doValidateSession(
					String.valueOf(p_session_id),
					p_non_rendered,
					null,
					false /* in specified */, 
				     false);
		}
		finally
		{
			if (isLoggingEnabled(AppsLog.PROCEDURE))
				logWrite(methodName, "END: returning " + result, AppsLog.PROCEDURE);
		}
		return result;
	}

	/**
	 * @return - boolean
	 * This method overloaded methods calls doValidateSession() in supplied sessionID,
	 * canExpire value and transactionID provided and lock it.
	 */
	public boolean validateSession(
		int p_session_id,
		boolean p_non_rendered,
		int p_transaction_id)
	{
		final String methodName = "validateSession(int,boolean,int)";
		if (isLoggingEnabled(AppsLog.PROCEDURE))
		{
			Object[] paramArray =
				{
					new Integer(p_session_id),
					new Boolean(p_non_rendered),
					new Integer(p_transaction_id)
			};
			logWrite(methodName, paramArray, "BEGIN", AppsLog.PROCEDURE);
		}

		boolean result = false;
		try
		{
			result =
				doValidateSession(
					String.valueOf(p_session_id),
					p_non_rendered,
					String.valueOf(p_transaction_id),
					false /* in specified */, 
				     false);
		}
		finally
		{
			if (isLoggingEnabled(AppsLog.PROCEDURE))
				logWrite(methodName, "END: returning " + result, AppsLog.PROCEDURE);
		}
		return result;
	}

	/**
	 * @return - boolean
	 * This method calls i_Valid_ICX(sessionCookie, lock) to validate the
	 * session with the specified sessionCookie and lock it.
	 */
	public boolean validateSession()
	{
		final String methodName = "validateSession()";
		if (isLoggingEnabled(AppsLog.PROCEDURE))
			logWrite(methodName, "BEGIN", AppsLog.PROCEDURE);

		boolean result = false;
		int iSessionId = getCurrentSessionId();
		try
		{
			if (iSessionId != -1)
			{
				result =
					doValidateSession(
						String.valueOf(iSessionId),
						true,
						null,
						false, 
					     false);
			}
		}
		finally
		{
			if (isLoggingEnabled(AppsLog.PROCEDURE))
			{
				String logMsgSuffix = String.valueOf(result);
				if (iSessionId == -1)
					logMsgSuffix += ", invalid session ID";
				logWrite(methodName, "END: returning " + logMsgSuffix, AppsLog.PROCEDURE);
			}
		}
		return result;
	}

	/**
	 * @return - int: The session_id of the session that is associated with this WebAppsContext object
	 * This method gets the sessionID associated with this WebAppsContext object - first from the
	 * cached value, then from the sessionEncr if the cachedSessionId is negative AND the encrypted
	 * sessionId was set either as one of the constructor parameters or by a setter method
	 */
	public int getCurrentSessionId()
	{
		final String methodName = "getCurrentSessionId()";
		if (isLoggingEnabled(AppsLog.PROCEDURE))
			logWrite(methodName, "BEGIN", AppsLog.PROCEDURE);

		// Check in the basic store first.  We will try to decrypt the cookie only if the session ID is not available
		int iIntSessionId = getSessionIdAsInt();
		try
		{
			// An id already in the environment wins over the encrypted cookie given to the
			// constructor.
			if (-1 != iIntSessionId)
				return iIntSessionId;
			else if (m_encryptedSessionId != null)
			{
				// A failed decryption gives -1, which is also written to the store below and then
				// returned.
				iIntSessionId = decryptSessionCookie(m_encryptedSessionId);
				// Store the session ID in the environment store also so that we save the call to decryptSessionCookie next time
				getEnvironmentStore().setEnv(Const.ICX_SESSION_ID, 
											 String.valueOf(iIntSessionId));
				return iIntSessionId;
			}
			else // we don't have a session attached to this WebAppsContext
				getErrorStack().addMessage("FND", "getCurrentSessionId failed.");
		}
		finally
		{ 
			if (isLoggingEnabled(AppsLog.PROCEDURE))
				logWrite(methodName, "END: returning " + iIntSessionId, AppsLog.PROCEDURE);
		}
		return -1;
	}

	/**
	 * return - boolean (true if this WebAppsContext has been loaded into a JVM before)
	 * returns true if this WebAppsContext has been loaded into a JVM before
	 */
	public boolean isLoaded()
	{
		return (mLoaded);
	}

	/**
	 * @return - WebAppsContext: The copy of the object
	 */
	public WebAppsContext copy()
	{
		final String methodName = "copy()";
		if (isLoggingEnabled(AppsLog.PROCEDURE))
			logWrite(methodName, "BEGIN", AppsLog.PROCEDURE);
		
		WebAppsContext ctx = (WebAppsContext) super.clone();

		// Only need a shallow copy here since we are just copying primitives
		ctx.m_encryptedSessionId = m_encryptedSessionId;
		// Sets the shared static flag, not a field of ctx.
		mLoaded = true;
		ctx.m_cachedCheckSessionID = m_cachedCheckSessionID;
		ctx.m_cachedCheckSessionTime = m_cachedCheckSessionTime;
		
		if (isLoggingEnabled(AppsLog.PROCEDURE))
			logWrite(methodName, "END", AppsLog.PROCEDURE);
		return ctx;
	}

	/**
	 * @return - Object: The clone of this object
	 * This method returns a clone of this WebAppsContext object.
	 */
	public Object clone()
	{
		return copy();
	}

	/**
	 * @return - String: Version of the generated DB Context string based on the connection string,
	 * the path to the .dbc file and the .dbc file name.
	 */
	public String generateDBCPath(
		String p_connect_str,
		String p_dbc_dir,
		String p_dbc_file_name)
	{
		// With neither a connect string nor a directory, the file name is used as the full path
		// unchanged.
		if (p_connect_str == null && p_dbc_dir == null)
			return p_dbc_file_name;
		else
			return getAppsEnvironmentStore().generateDBCPath(
				p_connect_str,
				p_dbc_dir,
				p_dbc_file_name);
	}

	/* Wrapper for Session Attributes*/

	/**
	 * @return - String: The value of the session attribute
	 * @param - p_name String: The string which represents the session attribute
	 * This method returns the session attribute value for the name p_name.
	 */
	public String getSessionAttribute(String p_name)
	{
		// Without a session this overload returns the attribute name itself, not null.
		return getSessionAttribute(p_name, false);
	}
	/**
	 * unique=true makes a missing session return null. Otherwise the name itself comes back, which
	 * is the same value getSessionAttribute(String,int) returns when the attribute is unset.
	 */
	public String getSessionAttribute(String p_name, boolean unique)
	{
		int sessionId = getSessionIdAsInt();
		if (-1 != sessionId)
			return getSessionAttribute(p_name, sessionId);
		else
		{
			getErrorStack().addMessage("ICX", "ICX_SESSION_FAILED");
			if (unique) return null;
			else return p_name;
		}

	}

	/**
	 * @return - String: The value of the session attribute
	 * @param - p_name String: The string which represents the session attribute
	 * @param - p_sessionId int: The sessionId
	 * This method returns the session attribute value for the name p_name and
	 * sessionId p_sessionId
	 */
	public
	String getSessionAttribute(String p_name, int p_session_id)
	{
		final String methodName = "getSessionAttribute(String,int)";
		if (isLoggingEnabled(AppsLog.PROCEDURE))
		{
			Object[] paramArray =
				{ p_name, new Integer(p_session_id)
			};
			logWrite(methodName, paramArray, "BEGIN", AppsLog.PROCEDURE);
		}

		// Default result is the name. A NULL attribute value, a missing connection or a SQL error
		// all return p_name, so callers compare against the name to detect "unset" (see
		// stampForcedAuthLabels).
		String result = p_name;
		String sql;
		sql = "declare val varchar2(256);";
		sql += "begin :1 := fnd_session_management.GETSESSIONATTRIBUTEVALUE(:2,:3);end;";

		Connection connection = getLocalJDBCConnection(methodName);
		OracleCallableStatement ostmt = null;

		if (connection != null)
		{
			try
			{
				ostmt = (OracleCallableStatement) connection.prepareCall(sql);
				ostmt.setString(2, p_name);
				ostmt.setInt(3, p_session_id);

				ostmt.registerOutParameter(1, Types.VARCHAR, 0, 4000);
				ostmt.execute();

				if (ostmt.getString(1) != null)
					result = ostmt.getString(1);
			}
			catch (SQLException e)
			{
				// set up an error
				ErrorStack stack = getErrorStack();
				stack.addMessage("FND", "SQL_PLSQL_ERROR");
				stack.addToken("ERRNO", e.getErrorCode());
				stack.addToken("REASON", e.toString());
				stack.addToken("ROUTINE", methodName);
				stack.addStackTrace(e);
			}
			finally
			{
				JDBC.close(ostmt);
				releaseLocalJDBCConnection(connection);
			}
		}

		if (isLoggingEnabled(AppsLog.PROCEDURE))
			logWrite(methodName, "END", AppsLog.PROCEDURE);

		return result;
	}

	/**
	 * @return - void
	 * @param - p_name String: The string which represents the session attribute
	 * @param - p_value String: The string which represents the session attribute
	 * value to be set for the session attribute
	 * This method sets the session attribute value to p_value for the p_name,
	 * in terms of a PVC function call.
	 */
	public void setSessionAttribute(String p_name, String p_value)
	{
		// Applies to the current session. With no session id the call does nothing.
		final String methodName = "setSessionAttribute(Stringe,String)";
		if (isLoggingEnabled(AppsLog.PROCEDURE))
		{
			Object[] paramArray =
				{ p_name, p_value
			};
			logWrite(methodName, paramArray, "BEGIN", AppsLog.PROCEDURE);
		}
		setSessionAttribute(p_name, p_value, getSessionIdAsInt());
		if (isLoggingEnabled(AppsLog.PROCEDURE))
			logWrite(methodName, "END", AppsLog.PROCEDURE);
	}

	/**
	 * @return - void
	 * @param - p_name String: The string which represents the session attribute
	 * @param - p_value String: The string which represents the session attribute
	 * value to be set for the session attribute name
	 * @param - p_session_id The session Id for which this attribute is to be set.
	 * This method sets the session attribute value to p_value for the p_name,
	 * in terms of a PVC function call.
	 */
	public
	void setSessionAttribute(String p_name, String p_value, int p_session_id)
	{
		// -1 means no session, so no row can be written.
		if (-1 == p_session_id)
			return; // nothing to do, if no session id

		final String methodName = "setSessionAttribute(String,String,int)";
		if (isLoggingEnabled(AppsLog.PROCEDURE))
		{
			Object[] paramArray =
				{ p_name, p_value, new Integer(p_session_id)
			};
			logWrite(methodName, paramArray, "BEGIN", AppsLog.PROCEDURE);
		}

		String sql = "begin " + " fnd_session_management.PUTSESSIONATTRIBUTEVALUE";
		sql += "(:1,:2,:3);end;";
		Connection con = getLocalJDBCConnection(methodName);
		PreparedStatement stmt = null;

		if (con != null)
		{
			try
			{
				stmt = con.prepareStatement(sql);
				stmt.setString(1, p_name);
				stmt.setString(2, p_value);
				stmt.setInt(3, p_session_id);
				stmt.execute();
			}
			catch (SQLException e)
			{
				// set up an error
				ErrorStack stack = getErrorStack();
				stack.addMessage("FND", "SQL_PLSQL_ERROR");
				stack.addToken("ERRNO", e.getErrorCode());
				stack.addToken("REASON", e.toString());
				stack.addToken("ROUTINE", methodName);
				stack.addStackTrace(e);
			}
			finally
			{
				JDBC.close(stmt);
				releaseLocalJDBCConnection(con);
			}
		}

		if (isLoggingEnabled(AppsLog.PROCEDURE))
			logWrite(methodName, "END", AppsLog.PROCEDURE);
	}

	/**
	 * @return - boolean
	 * @param - p_session_cookie String: sessionCookie to be disabled
	 * This method disables the ICX session associated with the sessionCookie
	 * found in the Cookie
	 */
	public boolean disableUserSession(String p_sessionCookie)
	{
		int sessionId = decryptSessionCookie(p_sessionCookie);
		if (sessionId == -1)
			return false;

		getEnvironmentStore().setEnv(Const.ICX_SESSION_COOKIE_VALUE, p_sessionCookie);

		return disableUserSession(sessionId);
	}

	/**
	 * @return - boolean
	 * This method gets the sessionCookie for the current WebAppsContext object
	 * and then disables that session
	 */
	public boolean disableUserSession()
	{
		// -1 from getSessionIdAsInt is answered false without a database call.
		return disableUserSession(getSessionIdAsInt());
	}

	/**
	 * @return - boolean
	 * @param - p_session_id - int sessionId to be disabled
	 * This method disables the ICX session associated with the sessionId
	 */
	private boolean disableUserSession(int p_session_id)
	{
		if (-1 == p_session_id)
			return false;

		final String methodName = "disableUserSession(int)";

		Connection connection = getLocalJDBCConnection(methodName);
		OracleCallableStatement ostmt = null;
		boolean bValid = false;
		String boolResult = "";

		if (connection != null)
		{
			try
			{
				ostmt =
					(OracleCallableStatement) connection.prepareCall(
						SQL_DISABLE_USER_SESSION);

				ostmt.setInt(1, p_session_id);
				ostmt.registerOutParameter(2, Types.VARCHAR, 0, 1);

				ostmt.execute();
				boolResult = ostmt.getString(2);

				// The PL/SQL block maps the BOOLEAN result to 'Y'/'N', because a BOOLEAN cannot be
				// returned through JDBC.
				if (boolResult.equals("Y"))
					bValid = true;
				else
					bValid = false;
			}
			// SQL Exception - So create a error object
			catch (SQLException sqlerr)
			{
				// set up an error
				ErrorStack stack = getErrorStack();
				stack.addMessage("FND", "SQL_PLSQL_ERROR");
				stack.addToken("ERRNO", sqlerr.getErrorCode());
				stack.addToken("REASON", sqlerr.toString());
				stack.addToken("ROUTINE", methodName);
				stack.addStackTrace(sqlerr);
				bValid = false;
			}
			finally
			{
				JDBC.close(ostmt);
				releaseLocalJDBCConnection(connection);
			}
		}
		return bValid;
	} // End disableUserSession(int)

	/**
	 * @return - String: the value identified by p_code for the given session,
	 * obtained from fnd_session_management.GETID. Without a session, p_code itself
	 * is returned.
	 */
	public String getID(int p_code, int p_sessionId)
	{
		// With no session the code is returned as text, not looked up. For example getID(31, -1)
		// gives "31".
		if (-1 == p_sessionId)
			return String.valueOf(p_code);

		final String methodName = "getID(int,int)";

		String result = null;
		String sql = "begin :1 := fnd_session_management.GETID(:2,:3);end;";

		Connection connection = getLocalJDBCConnection(methodName);
		OracleCallableStatement ostmt = null;

		if (connection != null)
		{
			try
			{
				ostmt = (OracleCallableStatement) connection.prepareCall(sql);
				ostmt.setInt(2, p_code);
				ostmt.setInt(3, p_sessionId);

				// The result is limited to 110 characters.
				ostmt.registerOutParameter(1, Types.VARCHAR, 0, 110);

				ostmt.execute();

				result = ostmt.getString(1);
			}
			catch (SQLException e)
			{
				// set up an error
				ErrorStack stack = getErrorStack();
				stack.addMessage("FND", "SQL_PLSQL_ERROR");
				stack.addToken("ERRNO", e.getErrorCode());
				stack.addToken("REASON", e.toString());
				stack.addToken("ROUTINE", methodName);
				stack.addStackTrace(e);
			}
			finally
			{
				JDBC.close(ostmt);
				releaseLocalJDBCConnection(connection);
			}
		}
		return result;
	}

	/**
	 * @return - String: the value identified by p_code for the current session.
	 */
	public String getID(int p_code)
	{
		return getID(p_code, getSessionIdAsInt());
	}

	/**
	 * @return - boolean
	 * @param - p_userId unique identifier of FND_USER
	 * This method creates a new session for a specified user.
	 */
	public boolean createSession(int p_userId)
	{
		final String methodName = "createSession(int)";

		Connection connection = getLocalJDBCConnection(methodName);
		if (connection != null)
		{
			int sid = -1;
			OracleCallableStatement ostmt = null;
			EnvironmentStore env = getEnvironmentStore();
			String sm = env.getEnv(Const.ICX_PV_SESSION_MODE);
			try
			{
				ostmt =
					(OracleCallableStatement) connection.prepareCall(SQL_CREATE_SESSION);

				ostmt.setInt(1, p_userId);
				// A null mode lets the PL/SQL choose among 115P, 115J and 115X from APPS_SSO.
				if (sm == null)
					ostmt.setNull(2, Types.VARCHAR);
				else
					ostmt.setString(2, sm);
				ostmt.setString(3, getApplServerID());
				ostmt.registerOutParameter(4, Types.INTEGER);
				ostmt.registerOutParameter(5, Types.VARCHAR, 0, 4);
				ostmt.registerOutParameter(6, Types.INTEGER);
				ostmt.registerOutParameter(7, Types.VARCHAR, 0, 2048);
				ostmt.registerOutParameter(8, Types.BINARY, 0, 32);
				ostmt.registerOutParameter(9, Types.BINARY, 0, 32);

				ostmt.execute();

				String user_id = ostmt.getString(4);

				// Out bind 4 stays NULL when the user does not exist or is end-dated, because the
				// PL/SQL returns early in that case.
				if (null == user_id)
				{
					getErrorStack().addMessage("FND", "SECURITY_APPL_USERID_INVALID");
					return false;
				}
				try
				{
					p_userId = Integer.parseInt(user_id);
				}
				catch (NumberFormatException _x)
				{
					getErrorStack().addMessage("FND", "SECURITY_APPL_USERID_INVALID");
					return false;
				}
				env.setEnv(Const.USER_ID, String.valueOf(p_userId));
				// The mode chosen by the database is stored only when the caller did not supply
				// one, so an explicit mode is kept.
				if (sm == null)
				{
					env.setEnv(Const.ICX_PV_SESSION_MODE, ostmt.getString(5));
				}
				sid = ostmt.getInt(6);
				// Thrown to reach the common SQL error handling below, which records the user,
				// mode and server id.
				if (sid == -1)
					throw new SQLException("-1 SessionId");
				env.setEnv(Const.ICX_SESSION_ID, String.valueOf(sid));
				// Out bind 7 is the XSID of the new session, used from now on as the cookie value.
				env.setEnv(Const.ICX_SESSION_COOKIE_VALUE, ostmt.getString(7));

				//private and public keys
				saveKeys(ostmt.getBytes(8), ostmt.getBytes(9));

				return true;
			}
			catch (SQLException e)
			{
				// set up an error
				ErrorStack stack = getErrorStack();
				stack.addMessage("FND", "SQL_PLSQL_ERROR");
				stack.addToken("ERRNO", e.getErrorCode());
				stack.addToken("REASON", e.toString());
				stack.addToken(
					"ROUTINE",
					methodName
						+ "(userId="
						+ p_userId
						+ ",sessionMode='"
						+ sm
						+ "','"
						+ getApplServerID()
						+ "')");
				stack.addMessage("ICX", "ICX_SESSION_FAILED");
				stack.addStackTrace(e);
			}
			finally
			{
				JDBC.close(ostmt);
				releaseLocalJDBCConnection(connection);
			}
		}
		else
		{
			ErrorStack stack = getErrorStack();
			stack.addMessage("FND", "NO CONNECTION");
			stack.addToken("ROUTINE", methodName);
			stack.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
		}
		return false;
	}

	/**
	 * @return - boolean
	 * @param p_userName User Name of FND_USER
	 * This method creates a new session for a specified user.
	 */
	public boolean createSession(String p_userName)
	{
		final String methodName = "createSession(String)";
		int p_userId = getUserIdFromName(p_userName);
		if (p_userId != -1)
			return createSession(p_userId);
		else
		{
			ErrorStack es = getErrorStack();
			es.addMessage("FND", "No such user exists");
			es.addToken("ROUTINE", methodName);
			return false;
		}
	}

	/**
	 * The new session is created for p_userId and records the current user as its proxy. The
	 * current display language carries over.
	 */
	public boolean createProxySession(final int p_userId) {
		boolean retval = false;
		String proxy_user = getEnvironmentStore().getEnv(Const.USER_ID);
		String curr_lang = getEnvironmentStore().getEnv(Const.DISPLAY_LANGUAGE);
		Hashtable hash = new Hashtable();
		hash.put(PROXY_SESSION_ATTR_NAME,proxy_user);
		retval = createSession(p_userId,curr_lang,hash);
		return retval;
	}

	/**
	 * Returns null when no proxy is set. A value that is not an integer raises
	 * IllegalArgumentException rather than returning null.
	 */
	public Integer isProxySession() {
		Integer retval = null;
		String proxy_session_id = getEnvironmentStore().getEnv(PROXY_SESSION_ATTR_NAME);
		if (null == proxy_session_id) return retval;
		try {
			retval = new Integer(proxy_session_id);
		}
		catch (NumberFormatException x) {
			throw new IllegalArgumentException("proxy should be an int "+proxy_session_id );
		}
		return retval;
	}
	/**
	 * @return - boolean
	 * @param p_userName User Name of FND_USER
	 * @param p_nls_language - The NLS language to be set for the new session
	 * This method creates a new session for a specified user
	 * with the given nls_language.
	 */
	public boolean createSession(String p_userName, String p_nls_language)
	{
		return createSession(p_userName, p_nls_language, null);
	}

	/**
	 * @return - boolean
	 * @param p_userId int UserId to be set for the new session
	 * @param p_nls_language - The NLS language to be set for the new session
	 * This method creates a new session for a specified user
	 * with the given nls_language.
	 */
	public boolean createSession(int p_userId, String p_nls_language)
	{
		return createSession(p_userId, p_nls_language, null);
	}

	/**
	 * @return rc boolean
	 * @param  p_userName - The userName to be set for the new session
	 * This method creates a new session for a specified user
	 * with the given nls_language.
	 */
	public boolean createSession(
		String p_userName,
		String p_nlsLanguage,
		Hashtable values)
	{
		// A null name is a caller error and throws. An unknown name is reported on the error stack
		// and returns false.
		final String methodName = "createSession(String, String)";
		if (p_userName == null)
			throw new IllegalArgumentException();
		int userId = getUserIdFromName(p_userName);
		if (userId == -1)
		{
			ErrorStack es = getErrorStack();
			es.addMessage("FND", "No such user exists");
			es.addToken("ROUTINE", methodName);
			return false;
		}
		return createSession(userId, p_nlsLanguage, values);
	}

	/**
	 * @return - boolean
	 * @param p_userId int UserId to be set for the new session
	 * @param p_nlsLanguage - The NLS language to be set for the new session
	 * @param values - optional HOME_URL, FND_PROXY_USER and CREATOR_AUTHORITY values
	 * This method creates a new session for a specified user
	 * with the given nls_language.
	 */
	public boolean createSession(
		int p_userId,
		String p_nlsLanguage,
		Hashtable values)
	{
		final String methodName = "createSession(int, String,Hashtable)";
		try {
			Connection connection = getLocalJDBCConnection(methodName);
			if (connection != null)
			{
				OracleCallableStatement ostmt = null;
				EnvironmentStore env = getEnvironmentStore();
				String sm = env.getEnv(Const.ICX_PV_SESSION_MODE);
				try
				{
					ostmt =
						(OracleCallableStatement) connection.prepareCall(
							SQL_CREATE_USER_SESSION);

					ostmt.registerOutParameter(1, Types.VARCHAR, 0, 1);
					ostmt.setLong(2, p_userId);
					ostmt.setString(3, getApplServerID());

					// The language is trimmed and upper-cased before it is bound.
					if (p_nlsLanguage != null)
						ostmt.setString(4, p_nlsLanguage.trim().toUpperCase());
					else
						ostmt.setNull(4, Types.VARCHAR);

					String url = null;
					String proxy = null;
					String creator_authority = null;
					if (values != null)
					{
						url = (String) values.get(HOME_URL_ATTR);
						proxy = (String) values.get(PROXY_SESSION_ATTR_NAME);
						creator_authority = (String) values.get(Const.CREATOR_AUTHORITY);
						// Only the local, SSO and portal authorities are accepted. Any other value
						// aborts creation before the database is called.
						if (creator_authority != null 
						&& !(Const.LOCAL_AUTHORITY.equals(creator_authority) 
						|| Const.SSO_AUTHORITY.equals(creator_authority)
						|| Const.PORTAL_AUTHORITY.equals(creator_authority) )) { 
							throw new RuntimeException("Invalid value '"+
							creator_authority + "' for CREATOR_AUTHORITY attribute");
						}
					}
					// An existing non-empty session mode takes precedence over the creator
					// authority.
					sm = 
					( sm != null && sm.length() > 0 ? sm : creator_authority);

					if (url != null)
						ostmt.setString(5, url );
					else
						ostmt.setNull(5, Types.VARCHAR);

					// The proxy must be numeric text. Integer.parseInt bounds it to the int range
					// even though it is bound as a long.
					if (proxy != null)
					try {
						ostmt.setLong(6, Integer.parseInt(proxy) );
					}
					catch (NumberFormatException x) {
						throw new IllegalArgumentException("proxy should be an int "+proxy);
					}
					else
					ostmt.setNull(6, Types.INTEGER);
					if (sm == null)
						ostmt.setNull(7, Types.VARCHAR);
					else
						ostmt.setString(7, sm);
					// Slot 7 is IN OUT: the mode goes in, and the mode the database settled on
					// comes back.
					ostmt.registerOutParameter(7, Types.VARCHAR, 0, 4);
					ostmt.registerOutParameter(8, Types.INTEGER);
					ostmt.registerOutParameter(9, Types.INTEGER);
					ostmt.registerOutParameter(10, Types.INTEGER);
					ostmt.registerOutParameter(11, Types.INTEGER);
					ostmt.registerOutParameter(12, Types.INTEGER);
					ostmt.registerOutParameter(13, Types.INTEGER);
					ostmt.registerOutParameter(14, Types.VARCHAR, 0, 30);
					ostmt.registerOutParameter(15, Types.VARCHAR, 0, 30);
					ostmt.registerOutParameter(16, Types.VARCHAR, 0, 100);
					ostmt.registerOutParameter(17, Types.VARCHAR, 0, 30);
					ostmt.registerOutParameter(18, Types.VARCHAR, 0, 30);
					ostmt.registerOutParameter(19, Types.VARCHAR, 0, 30);
					ostmt.registerOutParameter(20, Types.VARCHAR, 0, 30);
					ostmt.registerOutParameter(21, Types.INTEGER);
					ostmt.registerOutParameter(22, Types.VARCHAR, 0, 32);
					ostmt.registerOutParameter(23, Types.BINARY, 0, 32);
					ostmt.registerOutParameter(24, Types.BINARY, 0, 32);

					ostmt.execute();

					// A result other than "Y" means creation failed without a SQL error.
					if (!ostmt.getString(1).equals("Y"))
					{
						ErrorStack stack = getErrorStack();
						stack.addMessage(
							"ICX",
							"ICX_SESSION_CREATION_FAILED, userid=" + p_userId);
						return false;
					}
					// Out binds 8 through 22 are read in the same order as
					// FND_AOLJ_UTIL.createSession declares them. Moving a placeholder shifts every
					// value after it.
					int nSessionId = ostmt.getInt(8);
					int nTxnId = ostmt.getInt(9);

					int nUserId = ostmt.getInt(10);

					int nRespId = ostmt.getInt(11);

					if (ostmt.wasNull())
						nRespId = -1;

					int nRespApplId = ostmt.getInt(12);

					if (ostmt.wasNull())
						nRespApplId = -1;

					int nSecurityGroupId = ostmt.getInt(13);

					if (ostmt.wasNull())
						nSecurityGroupId = 0;

					String dispLang = ostmt.getString(14);
					String nlsLang = ostmt.getString(15);
					String dateFormat = ostmt.getString(16);
					String dateLang = ostmt.getString(17);
					String numericChars = ostmt.getString(18);
					String nlsSort = ostmt.getString(19);
					String nlsTerritory = ostmt.getString(20);
					int loginId = ostmt.getInt(21);

					AppsEnvironmentStore es = getAppsEnvironmentStore();

					// Clear context dependant information
					es.clearScDependencies();

					setNLSContext(
						nlsLang,
						dateFormat,
						dateLang,
						numericChars,
						nlsSort,
						nlsTerritory);

					es.setEnv(Const.DISPLAY_LANGUAGE, String.valueOf(dispLang));
					// Same rule as createSession(int): the database's mode is stored only when
					// none was given.
					if (sm == null) {
						es.setEnv(Const.ICX_PV_SESSION_MODE, ostmt.getString(7));
					}
					es.setEnv(Const.USER_ID, String.valueOf(nUserId));
					es.setEnv(Const.RESP_APPL_ID, String.valueOf(nRespApplId));
					es.setEnv(Const.RESP_ID, String.valueOf(nRespId));
					es.setEnv(Const.LOGIN_ID, String.valueOf(loginId));
					es.setEnv(Const.SECURITY_GROUP_ID, String.valueOf(nSecurityGroupId));
					es.setEnv(Const.ICX_SESSION_ID, String.valueOf(nSessionId));
					es.setEnv(Const.ICX_TRANSACTION_ID, String.valueOf(nTxnId));
					es.setEnv(Const.ICX_SESSION_COOKIE_VALUE, ostmt.getString(22));
					// A new session has no encrypted transaction id yet, so any old one is
					// cleared.
					es.setEnv(Const.ICX_ENC_TRANSACTION_ID, null);

					//private and public keys
					saveKeys(ostmt.getBytes(23), ostmt.getBytes(24));

					// The profile cache belongs to the previous user and responsibility, so it is
					// cleared before setOrgID reads profiles.
					getProfileStore().clear();
					setOrgID();

					Log cLog = getLog();
					if (cLog instanceof AppsLog)
					{
						AppsLog aLog = (AppsLog) cLog;
						aLog.reInitialize();
                            }
					// The proxy attribute is set or removed on every success, so a reused context
					// cannot keep a stale proxy.
					if (proxy != null) {
					es.setEnv(PROXY_SESSION_ATTR_NAME,proxy);
					}
					else {
					es.reset(PROXY_SESSION_ATTR_NAME);
					}
					return true;
				}
				catch (SQLException sqlerr)
				{
					// set up an error
					ErrorStack stack = getErrorStack();
					stack.addMessage("FND", "SQL_PLSQL_ERROR");
					stack.addToken("ERRNO", sqlerr.getErrorCode());
					stack.addToken("REASON", sqlerr.toString());
					stack.addToken(
						"ROUTINE",
						methodName
							+ "(userid="
							+ p_userId
							+ "','"
							+ getApplServerID()
							+ "')");
					stack.addMessage("ICX", "ICX_SESSION_FAILED");
					stack.addStackTrace(sqlerr);
				}
				finally
				{
					JDBC.close(ostmt);
					releaseLocalJDBCConnection(connection);
				}
			}
			else
			{
				ErrorStack stack = getErrorStack();
				stack.addMessage("FND", "NO CONNECTION");
				stack.addToken("ROUTINE", methodName);
				stack.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
			}
			return false;
		}
		catch (Throwable t) {
			try {
			ErrorStack stack = getErrorStack();
			stack.addMessage(
				"ICX",
				"ICX_SESSION_CREATION_FAILED (userid="
					+ p_userId
					+ ")"
					+ " exception "
					+ t.toString());
			stack.addStackTrace(t);
			return false;
			}
			catch (Throwable tt) { return false; }
		}
	}

	/**
	 * @return - boolean
	 * @param - p_userName String: UserName to be set for the new session
	 * @param - p_nls_language - The NLS language to be set for the new session
	 * This method converts the current guest session to a session of the
	 * specified user, with the given nls_language.
	 */
	public boolean convertGuestSession(String p_userName, String p_nls_language)
	{
		return convertGuestSession(p_userName, p_nls_language, null);
	}

	/**
	 * @return - boolean
	 * @param - pUserName String: UserName to be set for the new session
	 * @param - pNlsLanguage The NLS language to be set for the new session
	 * @param - p_values optional HOME_URL value
	 * This method converts the current guest session to a session of the
	 * specified user, with the given nls_language.
	 */
	public boolean convertGuestSession(String p_userName, String p_nsl_lang, Hashtable p_values)
	{
		if (p_userName == null)
			throw new IllegalArgumentException();
		String p_sessionCookieValue = getSessionCookieValue();
		if (p_sessionCookieValue == null)
			throw new IllegalStateException();
		final String methodName = "convertGuestSession(User)";

		int userId = getUserIdFromName(p_userName);
		if (userId == -1)
			return false;
		EnvironmentStore env = getEnvironmentStore();
		String sm = env.getEnv(Const.ICX_PV_SESSION_MODE);
		Connection connection = getLocalJDBCConnection(methodName);
		if (connection != null)
		{
			OracleCallableStatement ostmt = null;
			try
			{
				ostmt =
					(OracleCallableStatement) connection.prepareCall(
						SQL_CONVERT_GUEST_SESSION);

				ostmt.setLong(1, userId);
				ostmt.setString(2, getApplServerID());
				ostmt.setString(3, p_sessionCookieValue);

				if (p_nsl_lang != null)
					ostmt.setString(4, p_nsl_lang.trim().toUpperCase());
				else
					ostmt.setNull(4, Types.VARCHAR);

				String url = null;
				if (p_values != null)
				{
					url = (String) p_values.get(HOME_URL_ATTR);
				}
				if (url != null)
					ostmt.setString(5, url );
				else
					ostmt.setNull(5, Types.VARCHAR);

				if ( sm != null )
					ostmt.setString(6, sm );
				else
					ostmt.setNull(6, Types.VARCHAR);
				// Slot 6 is IN OUT for the session mode.
				ostmt.registerOutParameter(6, Types.VARCHAR, 0, 30);
				ostmt.registerOutParameter(7, Types.INTEGER);
				ostmt.registerOutParameter(8, Types.INTEGER);
				ostmt.registerOutParameter(9, Types.INTEGER);
				ostmt.registerOutParameter(10, Types.INTEGER);
				ostmt.registerOutParameter(11, Types.INTEGER);
				ostmt.registerOutParameter(12, Types.INTEGER);
				ostmt.registerOutParameter(13, Types.VARCHAR, 0, 30);
				ostmt.registerOutParameter(14, Types.VARCHAR, 0, 30);
				ostmt.registerOutParameter(15, Types.VARCHAR, 0, 100);
				ostmt.registerOutParameter(16, Types.VARCHAR, 0, 30);
				ostmt.registerOutParameter(17, Types.VARCHAR, 0, 30);
				ostmt.registerOutParameter(18, Types.VARCHAR, 0, 30);
				ostmt.registerOutParameter(19, Types.VARCHAR, 0, 30);
				ostmt.registerOutParameter(20, Types.INTEGER);
				ostmt.registerOutParameter(21, Types.VARCHAR, 0, 1);

				ostmt.execute();

				// Out bind 21 carries the 'Y'/'N' result set at the end of the PL/SQL block.
				if (!ostmt.getString(21).equals("Y"))
				{
					ErrorStack stack = getErrorStack();
					stack.addMessage(
						"ICX",
						"ICX_CONVERT_GUEST_SESSION_FAILED, user=" + p_userName);
					return false;
				}
				int sessionId = ostmt.getInt(7);

				// The XSID is fetched again after conversion and becomes the new cookie value
				// below.
				String xsid = getXSIDFromSessionId(sessionId);
				int nTxnId = ostmt.getInt(8);
				int nUserId = ostmt.getInt(9);
				int nRespId = ostmt.getInt(10);

				if (ostmt.wasNull())
					nRespId = -1;

				int nRespApplId = ostmt.getInt(11);

				if (ostmt.wasNull())
					nRespApplId = -1;

				int nSecurityGroupID = ostmt.getInt(12);

				if (ostmt.wasNull())
					nSecurityGroupID = 0;

				String dispLang = ostmt.getString(13);
				String nlsLang = ostmt.getString(14);
				String dateFormat = ostmt.getString(15);
				String dateLang = ostmt.getString(16);
				String numericChars = ostmt.getString(17);
				String nlsSort = ostmt.getString(18);
				String nlsTerritory = ostmt.getString(19);
				int loginId = ostmt.getInt(20);

				AppsEnvironmentStore es = getAppsEnvironmentStore();

				// Clear context dependant information
				es.clearScDependencies();

				// This overload takes dispLang as the language code, so the NLS language and the
				// other settings are resolved and also written to the ICX session.
				setNLSContext(
					dispLang,
					nlsLang,
					dateFormat,
					dateLang,
					numericChars,
					nlsSort,
					nlsTerritory);

				es.setEnv(Const.DISPLAY_LANGUAGE, String.valueOf(dispLang));
				es.setEnv(Const.USER_ID, String.valueOf(nUserId));
				es.setEnv(Const.RESP_APPL_ID, String.valueOf(nRespApplId));
				es.setEnv(Const.RESP_ID, String.valueOf(nRespId));
				es.setEnv(Const.LOGIN_ID, String.valueOf(loginId));
				es.setEnv(Const.SECURITY_GROUP_ID, String.valueOf(nSecurityGroupID));
				es.setEnv(Const.ICX_SESSION_ID, String.valueOf(sessionId));
				es.setEnv(Const.ICX_TRANSACTION_ID, String.valueOf(nTxnId));
				es.setEnv(Const.ICX_ENC_TRANSACTION_ID, null);
				if ( sm == null ) {
					es.setEnv(Const.ICX_PV_SESSION_MODE, ostmt.getString(6));
				}

				es.setEnv(Const.ICX_SESSION_COOKIE_VALUE, xsid);

				setOrgID();

				Log cLog = getLog();
				if (cLog instanceof AppsLog)
				{
					AppsLog aLog = (AppsLog) cLog;
					aLog.reInitialize();
                            }
				return true;
			}
			catch (SQLException sqlerr)
			{
				// set up an error
				ErrorStack stack = getErrorStack();
				stack.addMessage("FND", "SQL_PLSQL_ERROR");
				stack.addToken("ERRNO", sqlerr.getErrorCode());
				stack.addToken("REASON", sqlerr.toString());
				stack.addToken(
					"ROUTINE",
					methodName
						+ "(userName="
						+ p_userName
						+ "','"
						+ getApplServerID()
						+ "')");
				stack.addMessage("ICX", "ICX_SESSION_FAILED");
				stack.addStackTrace(sqlerr);
			}
			finally
			{
				JDBC.close(ostmt);
				releaseLocalJDBCConnection(connection);
			}
		}
		else
		{
			ErrorStack stack = getErrorStack();
			stack.addMessage("FND", "NO CONNECTION");
			stack.addToken("ROUTINE", methodName);
			stack.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
		}
		return false;
	}

	private static final String SQL_CREATE_TRANSACTION =
		"begin :1 := fnd_session_management.CREATETRANSACTION(:2);end;";

	/**
	 * @return - int: the new transaction id, or -1 on failure
	 * @param - p_sessionId int: SessionId to create the transaction for
	 * This method creates a new transaction for a specified session
	 * with the given sessionId, and stores the value in the WebAppsContext.
	 */
	public int createTransaction(int p_sessionId)
	{
		final String methodName = "createTransaction(int)";

		OracleCallableStatement ostmt = null;
		int nTxnId = -1;
		String xsid = null;
		String enc_txnid = null;
		Connection connection = getLocalJDBCConnection(methodName);
		if (connection != null)
		{ // added the if for null connection check
			try
			{
				ostmt =
					(OracleCallableStatement) connection.prepareCall(
						SQL_CREATE_TRANSACTION);

				ostmt.setInt(2, p_sessionId);
				ostmt.registerOutParameter(1, Types.INTEGER);
				ostmt.execute();

				nTxnId = ostmt.getInt(1);

				// Flush function ID cache
				resetFunctionIdCache();

				EnvironmentStore es = getEnvironmentStore();
				es.setEnv(Const.ICX_TRANSACTION_ID, String.valueOf(nTxnId));
				es.setEnv(Const.ICX_ENC_TRANSACTION_ID, String.valueOf(nTxnId));
				return nTxnId;
			}
			catch (SQLException sqlerr)
			{
				// set up an error
				ErrorStack stack = getErrorStack();
				stack.addMessage("FND", "SQL_PLSQL_ERROR");
				stack.addToken("ERRNO", sqlerr.getErrorCode());
				stack.addToken("REASON", sqlerr.toString());
				stack.addToken("ROUTINE", methodName);
				stack.addMessage("ICX", "ICX_CREATE_TRANSACTION_FAILED");
				stack.addStackTrace(sqlerr);
			}
			finally
			{
				JDBC.close(ostmt);
				releaseLocalJDBCConnection(connection);
			}
		}
		else
		{
			ErrorStack stack = getErrorStack();
			stack.addMessage("FND", "NO CONNECTION");
			stack.addToken("ROUTINE", methodName);
			stack.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
		}
		return -1;
	}

	/**
	 * @return - int: the verified or newly created transaction id, or -1 on failure
	 * This method verifies (and creates if necessary) a new transaction for a
	 * specified session with the given session cookie and the transaction Id.
	 */
	public
	int verifyTransaction(String p_xsid, int p_transactionId)
	{
		final String methodName = "verifyTransaction(String,int)";

		OracleCallableStatement ostmt = null;
		Connection connection = getLocalJDBCConnection(methodName);
		if (connection != null)
		{
			try
			{
				ostmt = (OracleCallableStatement) connection.prepareCall(
					SQL_VERIFY_TRANSACTION);
				ostmt.setString(1, p_xsid);
				ostmt.setInt(2, p_transactionId);
				ostmt.registerOutParameter(3, Types.INTEGER);
				ostmt.execute();

				int new_transaction_id = ostmt.getInt(3);

				resetFunctionIdCache();

				getEnvironmentStore().setEnv(
					Const.ICX_TRANSACTION_ID,
					String.valueOf(new_transaction_id));
				return new_transaction_id;
			}
			catch (SQLException e)
			{
				// set up an error
				ErrorStack stack = getErrorStack();
				stack.addMessage("FND", "SQL_PLSQL_ERROR");
				stack.addToken("ERRNO", e.getErrorCode());
				stack.addToken("REASON", e.toString());
				stack.addToken("ROUTINE", methodName);
				stack.addStackTrace(e);
			}
			finally
			{
				JDBC.close(ostmt);
				releaseLocalJDBCConnection(connection);
			}
		}
		else
		{
			ErrorStack stack = getErrorStack();
			stack.addMessage("FND", "NO CONNECTION");
			stack.addToken("ROUTINE", methodName);
			stack.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
		}
		return -1;
	}

	/**
	 * @return - int: The userId corresponding to the UserName
	 * This method returns the userId corresponding to the UserName passed in.
	 * If no such userName exists, returns -1.
	 */
	public int getUserIdFromName(String p_userName)
	{
		final String methodName = "getUserIdFromName(String)";
		int ret = -1;

		if (p_userName == null)
			return ret;

		Connection connection = getLocalJDBCConnection(methodName);
		String sql =
			"select USER_ID "
				+ "  from FND_USER where USER_NAME = :1 "
				+ "   and (END_DATE is NULL or END_DATE > sysdate)";

		OraclePreparedStatement stmt = null;
		ResultSet rs = null;

		if (connection != null)
		{
			try
			{
				stmt = (OraclePreparedStatement) connection.prepareCall(sql);
				stmt.defineColumnType(1, OracleTypes.NUMBER);

				stmt.setString(1, p_userName.toUpperCase());

				// This initializes the result set
				rs = stmt.executeQuery();

				if (rs.next())
				{
					return rs.getInt(1);
				}
				else
				{
					getErrorStack().addMessage("FND", "SECURITY_APPL_USERID_INVALID");
					return -1;
				}
			}
			// SQL Exception - So create a error object
			catch (SQLException e)
			{
				// set up an error
				ErrorStack stack = getErrorStack();
				stack.addMessage("FND", "SQL_PLSQL_ERROR");
				stack.addToken("ERRNO", e.getErrorCode());
				stack.addToken("REASON", e.toString());
				stack.addToken("ROUTINE", methodName);
				stack.addStackTrace(e);
				return -1;
			}
			finally
			{
				JDBC.close(stmt, rs);
				releaseLocalJDBCConnection(connection);
			}
		}
		else
		{
			ErrorStack stack = getErrorStack();
			stack.addMessage("FND", "NO CONNECTION");
			stack.addToken("ROUTINE", methodName);
			stack.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
			return -1;
		}
	}

	/**
	 * @return - String: The session cookie name
	 * This method returns the cookie name used to store the session id,
	 * from the DBC properties or else from the database.
	 */
	public String getSessionCookieName()
	{
		final String methodName = "getSessionCookieName()";

		String cookieName = null;

		Properties dbcProperties = getAppsEnvironmentStore().getDBCProperties();

		if (dbcProperties != null)
		{
			cookieName = (String) dbcProperties.get("ICX_COOKIE_NAME");

			if (cookieName != null)
				return cookieName;
		}

		Connection localJDBCConnection = getLocalJDBCConnection(methodName);

		if (localJDBCConnection != null)
		{
			OracleCallableStatement cst = null;

			try
			{
				cst =
					(OracleCallableStatement) localJDBCConnection.prepareCall(
						SQL_GET_SESSION_COOKIE_NAME);
				cst.registerOutParameter(1, Types.VARCHAR, 0, 81);
				cst.execute();

				cookieName = cst.getString(1);
			}
			catch (SQLException sqlerr)
			{
				// set up an error
				ErrorStack stack = getErrorStack();
				stack.addMessage("FND", "SQL_PLSQL_ERROR");
				stack.addToken("ERRNO", sqlerr.getErrorCode());
				stack.addToken("REASON", sqlerr.toString());
				stack.addToken("ROUTINE", methodName);
				stack.addStackTrace(sqlerr);
			}
			finally
			{
				JDBC.close(cst);
				releaseLocalJDBCConnection(localJDBCConnection);
			}
		}

		if (dbcProperties != null && cookieName != null)
			dbcProperties.put("ICX_COOKIE_NAME", cookieName);

		return cookieName;
	}
	
	public String getCookieDomainFromAgent()
	{
		
	    String current_domain = null ;

		String apps_web_agent = getProfileStore().getProfile("APPS_WEB_AGENT");

		try
		{
			URL url = new URL(apps_web_agent);
			String agent_host = url.getHost();

			if(agent_host.toLowerCase().startsWith("www."))
			    agent_host = agent_host.substring(4);
				
			int firstPeriodIdx = 
			   agent_host.indexOf('.'); 
			int secondPeriodIdx =
			   agent_host.indexOf('.',
						firstPeriodIdx + 1);
			if (firstPeriodIdx != -1 &&
				secondPeriodIdx != -1)
			    current_domain = agent_host.substring(firstPeriodIdx);
		}
		catch (MalformedURLException urlexception)
		{};

		return current_domain;

	}

	/**
	 * @return String Domain to be used in generating session cookie
	 * This method returns the Cookie domain set by the profile ICX_SESSION_COOKIE_DOMAIN 
	 * or will derive the cookie doain value if the profile was set to DOMAIN or if the profile
	 * option value was invalid.
	 */
	public String getSessionCookieDomain()
	{
		final String methodName = "getSessionCookieDomain()";
		String retval = null;
		String apps_web_agent = getProfileStore().getProfile("APPS_WEB_AGENT");
		retval = getProfileStore().getProfile("ICX_SESSION_COOKIE_DOMAIN");
		if (retval == null)
		{
			Connection connection = getLocalJDBCConnection(methodName);

			if (connection != null)
			{
				OraclePreparedStatement ostmt = null;
				ResultSet rs = null;

				try
				{
					ostmt =
						(OraclePreparedStatement) connection.prepareCall(
							"select SESSION_COOKIE_DOMAIN "
								+ "  from ICX_PARAMETERS");

					ostmt.defineColumnType(1, Types.VARCHAR, 30);

					// This initializes the result set
					rs = ostmt.executeQuery();

					if (rs.next())
					{
						retval = rs.getString(1);
					}
				}
				// SQL Exception - So create a error object
				catch (SQLException e)
				{
					// set up an error
					ErrorStack stack = getErrorStack();
					stack.addMessage("FND", "SQL_PLSQL_ERROR");
					stack.addToken("ERRNO", e.getErrorCode());
					stack.addToken("REASON", e.toString());
					stack.addToken("ROUTINE", methodName);
					stack.addStackTrace(e);
				}
				finally
				{
					JDBC.close(ostmt, rs);
					releaseLocalJDBCConnection(connection);
				}
			}
			else
			{
				ErrorStack stack = getErrorStack();
				stack.addMessage("FND", "NO CONNECTION");
				stack.addToken("ROUTINE", methodName);
				stack.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
			}
		}
		if (retval == null)
		{ // Defaulting the Domain Scope..
			retval = Const.ICX_SESSION_COOKIE_DOMAIN_SCOPE;
		}

		// An explicit domain gets a leading dot. It must have at least two labels and appear in
		// APPS_WEB_AGENT, otherwise DOMAIN scope is used. For example "corp" becomes ".corp",
		// which has one token and falls back.
		if (!(Const.ICX_SESSION_COOKIE_HOST_SCOPE.equalsIgnoreCase(retval)
			|| Const.ICX_SESSION_COOKIE_DOMAIN_SCOPE.equalsIgnoreCase(retval)))
		{
			// Validate the cookie domain for non HOST and DOMAIN cases..
			if (!retval.startsWith("."))
			{
				retval = "." + retval;
			}
			StringTokenizer st = new StringTokenizer(retval, ".");
			if ((st.countTokens() < 2) 
			|| (apps_web_agent.indexOf(retval) == -1))
			{
				// Invalid Domain .. So setting to DOMAIN as the defult.
				retval = Const.ICX_SESSION_COOKIE_DOMAIN_SCOPE;
			}
		}
		if (Const.ICX_SESSION_COOKIE_HOST_SCOPE.equalsIgnoreCase(retval))
		{
			retval = "NONE";
		}
		else if (Const.ICX_SESSION_COOKIE_DOMAIN_SCOPE.equalsIgnoreCase(retval))
		{
		    // May return null when no domain can be derived from the agent.
		    retval = getCookieDomainFromAgent();
		}
		return retval;
	}

	private static boolean server_httponly = false;
	private static long server_httponly_ts = 0L;
	private static final String FORCED_AUTH_REQUESTED_LABEL = "FORCED_AUTH_REQUESTED_LABEL";

	/**
	 * @return - boolean : The indication whether to apply HTTPonly flag to cookies
	 * This method returns the flag value.
	 */
	public boolean isSessionCookieHttpOnly()
	{
		String methodName = AppsLog.getCaller();
		AppsLog NONE = AppsLog.getAnonymousLog();
		boolean b_PROC = NONE.isEnabled(methodName, AppsLog.PROCEDURE);
		boolean b_STMT = NONE.isEnabled(methodName, AppsLog.STATEMENT);
		if (b_PROC)
			NONE.procedure(methodName, "BEGIN");
		String http_agent = null;
		int hrs = 0;
		// The User-Agent header of the current request is passed to the
		// database, which decides whether the client supports httponly.
		HttpServletRequest request = (HttpServletRequest)ThreadContext.getCurrent().
		        get("request.http.request");
		if (request != null)
		{
			if (b_STMT)
				NONE.statement(methodName, "request is not null " ,
					"get user agent");
			http_agent =  request.getHeader("User-Agent") ;
		}
		if (b_STMT)
			NONE.statement(methodName, "Check launch mode ", "check if enabled");
		boolean retval = getHttpOnlyFlagFromDB(http_agent);
		if (b_PROC)
			NONE.procedure(methodName, "END", new Boolean(retval));
		return retval;
	}
	
	/**
	 * @return - String : the SameSite cookie value configured in the database
	 */
	public String getSameSiteCookieValue()
	{
		String methodName = AppsLog.getCaller();
		AppsLog NONE = AppsLog.getAnonymousLog();
		boolean b_PROC = NONE.isEnabled(methodName, AppsLog.PROCEDURE);
		NONE.isEnabled(methodName, AppsLog.STATEMENT);
		if (b_PROC)
			NONE.procedure(methodName, "BEGIN");
		String retval = getSameSiteCookieValueFromDB();
		if (b_PROC && retval != null)
			NONE.procedure(methodName, "END", new String(retval));
		return retval;
	}

	/**
	 * @return - boolean: whether the HttpOnly flag applies for the given
	 * User-Agent, as decided by FND_SESSION_MANAGEMENT.getHttpOnly.
	 * Defaults to false if the call fails.
	 */
	private
	synchronized
	boolean getHttpOnlyFlagFromDB(String wb)
	{

		AppsLog NONE = AppsLog.getAnonymousLog();
		final String methodName = AppsLog.getCaller();
		boolean b_PROC = NONE.isEnabled(methodName, AppsLog.PROCEDURE);
		boolean b_STMT = NONE.isEnabled(methodName, AppsLog.STATEMENT);
		boolean b_UNEX = NONE.isEnabled(methodName, AppsLog.UNEXPECTED);
		Connection connection = getJDBCConnection();
		CallableStatement ostmt = null;
		boolean retval = false;
		try
		{
			ostmt =connection.prepareCall("BEGIN :1 := FND_SESSION_MANAGEMENT.getHttpOnly(:2); END;");

			ostmt.registerOutParameter(1, java.sql.Types.VARCHAR);

			ostmt.setString(2, wb);

			ostmt.execute();

			retval = "Y".equals(ostmt.getString(1)) ;

		}
		catch (SQLException e)
		{
			if (b_UNEX)
				NONE.unexpected(
					methodName,
					"failed to call FND_SESSION_MANAGEMENT.getHttpOnly()\n",
					e,
					"\n will continue anyway");
			if (b_STMT)
				NONE.statement(methodName, "Default to FALSE on fail");
		}
		finally {
			if (ostmt != null) {
				try { ostmt.close(); } catch (Throwable t) {}
			}
			if (connection != null) {
				try {
					releaseJDBCConnection();
				}
				catch (Throwable t) {}
			}
		}
		if (b_PROC)
			NONE.procedure(methodName, "END []", new Boolean(server_httponly));
		return retval ;
	}

	/**
	 *
	 * This method returns the text used for the SameSite Cookie Feature from the database.
	 */
	private
	synchronized
	String getSameSiteCookieValueFromDB()
	{
		final String methodName = "getSameSiteCookieValueFromDB()";
		AppsLog NONE = AppsLog.getAnonymousLog();
		final String caller = AppsLog.getCaller();
		NONE.isEnabled(caller, AppsLog.PROCEDURE);
		boolean b_STMT = NONE.isEnabled(caller, AppsLog.STATEMENT);
		boolean b_UNEX = NONE.isEnabled(caller, AppsLog.UNEXPECTED);
	
		String retval = null;
		
		Connection connection = getLocalJDBCConnection(methodName);
		CallableStatement ostmt = null;
		
		try
		{
			ostmt =connection.prepareCall("BEGIN :1 := FND_SESSION_MANAGEMENT.getSameSiteCookieValue(); END;");
			ostmt.registerOutParameter(1, java.sql.Types.VARCHAR);
			ostmt.execute();
			retval = ostmt.getString(1);
			
		}
		catch (SQLException e)
		{
			if (b_UNEX)
				NONE.unexpected(
					caller,
					"failed to call FND_SESSION_MANAGEMENT.getSameSiteCookieValue()\n",
					e,
					"\n will continue anyway");
			if (b_STMT)
				NONE.statement(caller, "Default to FALSE on fail");
		}
		finally
		{
			if( ostmt != null ) {
				JDBC.close(ostmt);
			}
			if( connection != null ) {
				releaseLocalJDBCConnection(connection);
			}
		}
		
		return retval;
	
	}


	public String getSessionCookieValue() {
		return getEnvironmentStore().getEnv(Const.ICX_SESSION_COOKIE_VALUE);
	}
	
	/**
	 * Keys are replaced only when they differ from the stored ones. On change the crypto context
	 * is dropped, so the next getCryptoContext builds it from the new keys.
	 */
	private
	synchronized
	void saveKeys(byte[] enc_key, byte[] mac_key)
	{
		PrivateKey encKey = new PrivateKey(enc_key,true);
		PrivateKey macKey = new PrivateKey(mac_key,true);
		if (!encKey.equals(m_encKey)
			||
			!macKey.equals(m_macKey) )
		{
 			m_cryptoContext = null;
 			m_encKey = encKey;
			m_macKey = macKey;
			// set up context key
			m_hmac.setKey(mac_key);
		}
	}

	/**
	 * Returns null while either key is missing; a later call retries once both keys are present.
	 */
	private 
	synchronized 
	CryptoContext setCryptoContext()
	{
		if (null != m_cryptoContext) return m_cryptoContext; 
		SessionKey enkExp = getSessionEncKey();
		SessionKey macExp = getSessionMACKey();
		if (null == enkExp 
			|| 
			null == macExp)
			return m_cryptoContext;
		m_cryptoContext = new CryptoContext(enkExp.getBytes(), macExp.getBytes());
		return m_cryptoContext;
	}
	public SessionKey getSessionEncKey()
	{
		return m_encKey;
	}
	public byte[] getEncKey()
	{
		SessionKey sk = getSessionEncKey();
		if (null != sk)
			return sk.getBytes();
		return null;
	}
	public SessionKey getSessionMACKey()
	{
		return m_macKey;
	}
	/**
	 * Null until a MAC key has been saved, even though m_hmac itself is never null.
	 */
	public HMAC getSessionMAC()
	{
		if (null == m_macKey)
			return null;
		return m_hmac;
	}
	public byte[] getMacKey()
	{
		SessionKey sk = getSessionMACKey();
		if (null != sk)
			return sk.getBytes();
		return null;
	}
	public CryptoContext getCryptoContext()
	{
		if (null != m_cryptoContext) return m_cryptoContext; 
		return setCryptoContext();
	}
	/**
	 * Hook for cleaning up the pool.  The connection should be closed
	 * AFTER this method.
	 */
	public void freeWebAppsContext()
	{
		free();
	}

	/**
	 * This method is called when a user is finished with this WebAppsContext object.
	 * It checks the object in for the current session cookie.
	 *
	 * @return A boolean value of True if the pooling checkin is successful; False, otherwise.
	 */
	public boolean checkIn()
	{
		return checkIn(true, 1);
	}

	/**
	 * This method is called when a user is finished with this WebAppsContext object.
	 * It checks the object in for the current session cookie.
	 *
	 * @param pClose whether the connection is to be closed before returning the
	 *               WebAppsContext object to the pool.
	 * @param pEnabled An integer value specifying the pool checkin method.
	 */
	public boolean checkIn(boolean pClose, int pEnabled)
	{
		return checkIn(getSessionCookieValue(), pClose, pEnabled);
	}

	/**
	 * This method is called when a user is finished with this WebAppsContext object.
	 *
	 * @param pSessionCookie The session id to check in the WebAppsContext object for.
	 */
	public boolean checkIn(String pSessionCookie)
	{
		return checkIn(pSessionCookie, true, 1);
	}

	/**
	 * This method is called when a user is finished with this WebAppsContext object.
	 * Returns false if no session cookie is given.
	 *
	 * @param pSessionCookie The session id to check in the WebAppsContext object for.
	 * @param pClose whether the connection is to be closed before returning the
	 *               WebAppsContext object to the pool.
	 * @param pEnabled An integer value specifying the pool checkin method.
	 */
	public boolean checkIn(String pSessionCookie, boolean pClose, int pEnabled)
	{
		if (pSessionCookie == null) {
			return false;
		}
		else {
			return WebAppsContextStore.getInstance().checkIn(
				pSessionCookie,
				this,
				pClose,
				pEnabled);
		}
	}

	/* private and protected methods */

	/**
	 * Clears the cached function id.
	 */
	public void resetFunctionIdCache()
	{
		getEnvironmentStore().reset(Const.FUNCTION_ID);
	}
	/**
	 * Caches the function id under FUNCTION_ID. A missing id is cached as "-1". Any parse error
	 * gives -1 but leaves the cached text in place.
	 */
	public int getFunctionID() {
		try {
			String s= getAppsEnvironmentStore().getEnv(Const.FUNCTION_ID);
			if ( null == s
				|| "".equals(s)) {
				s = getID(31);
				if (null == s) s = "-1";
				getAppsEnvironmentStore().setEnv(Const.FUNCTION_ID,s);
			}
			return Integer.parseInt(s);
		}
		catch (Exception e) { return -1;}
	}
	/**
	 * @return - String
	 * This method returns the ICX session id, falling back to the parent's value.
	 */
/* override AppsContext.makeSessionId */
	public String makeSessionId()
	{
		EnvironmentStore es = getEnvironmentStore();
		String sessionCookie = es.getEnv(Const.ICX_SESSION_ID);
		if (null == sessionCookie)
			sessionCookie = super.makeSessionId();
		return sessionCookie;
	}

	/* override AppsContext.getSessionId */
	public String getSessionId()
	{
  return setSessionId();
	}

	/**
	 * @return - int
	 * This function converts the String (session Id), obtained from
	 * getSessionId, to an int and returns it.
	 */
	public int getSessionIdAsInt()
	{
		String sessionIdStr = getSessionId();
		int iSessionId = -1;
		if (sessionIdStr != null)
		{
			try
			{
				iSessionId = Integer.parseInt(sessionIdStr);
			}
			catch (NumberFormatException e)
			{} // Don't do anything.  We return -1 as a sign of failure
		}
		return iSessionId;
	}

	/**
	 * @return - boolean
	 * @param - p_application_id int: The application id
	 * @param - p_responsibility_id int: The responsibility id
	 * @param - p_security_group_id int: The security group id
	 * This method sets the value of the ICX Session Control Security Context
	 */
	public boolean updateSessionContext(
		int p_application_id,
		int p_responsibility_id,
		int p_security_group_id)
	{
		return setSecurityContext(
			-1, // function
			getUserId(), // userid,
			p_responsibility_id,
			p_application_id,
			p_security_group_id,
			-1, // transaction
			null);
		// connection
	}

	private
	boolean updateIcxSessionContext(
		int p_function_id,
		int p_responsibility_id,
		int p_application_id,
		int p_security_group_id,
		int p_transaction_id,
		Connection con)
	{
		final String methodName = "updateIcxSessionContext()";
		if (isLoggingEnabled(AppsLog.PROCEDURE))
			logWrite(methodName, "BEGIN", AppsLog.PROCEDURE);
		boolean result;
		boolean localConnection = false;
		// result starts true for a caller's connection and false for a local one. It is
		// overwritten below whenever a connection is available.
		if (con == null)
		{
			con = getLocalJDBCConnection(methodName);
			localConnection = true;
			result = false;
		}
		else
		{
			result = true;
		}
		if (con != null)
		{
			try
			{
				result =
					updateIcxSessionContextPrivate(
						p_function_id,
						p_responsibility_id,
						p_application_id,
						p_security_group_id,
						p_transaction_id,
						con);
			}
			finally
			{
				if (localConnection)
					releaseLocalJDBCConnection(con);
			}
		}
		if (isLoggingEnabled(AppsLog.PROCEDURE))
			logWrite(methodName, "END", AppsLog.PROCEDURE);
		return result;
	}
	private
	boolean updateIcxSessionContextPrivate(
		int p_function_id,
		int p_responsibility_id,
		int p_application_id,
		int p_security_group_id,
		int p_transaction_id,
		Connection con)
	{
		final String methodName =
			"updateIcxSessionContextPrivate(int,int,int,int,int,Connection)";
		if (isLoggingEnabled(AppsLog.PROCEDURE))
			logWrite(methodName, "BEGIN", AppsLog.PROCEDURE);
		OracleCallableStatement cstmt = null;
		boolean result = false;

		try
		{
			cstmt =
				(OracleCallableStatement) con.prepareCall(SQL_UPDATE_ICX_SESSION_CONTEXT);

			// -1 means "not given" and is bound as NULL.
			if (p_function_id == -1)
			{
				cstmt.setNull(1, Types.NUMERIC);
			}
			else
			{
				cstmt.setInt(1, p_function_id);
			}
			cstmt.setInt(2, p_application_id);
			cstmt.setInt(3, p_responsibility_id);
			cstmt.setInt(4, p_security_group_id);
			cstmt.setInt(5, getSessionIdAsInt());
			if (p_transaction_id == -1)
			{
				cstmt.setNull(6, Types.NUMERIC);
			}
			else
			{
				cstmt.setInt(6, p_transaction_id);
			}

			cstmt.execute();

			resetFunctionIdCache();
			result = true;
			return result;
		}
		// SQL Exception - So create a error object
		catch (SQLException sqlerr)
		{
			// set up an error
			ErrorStack stack = getErrorStack();
			stack.addMessage("FND", "SQL_PLSQL_ERROR");
			stack.addToken("ERRNO", sqlerr.getErrorCode());
			stack.addToken("REASON", sqlerr.toString());
			stack.addToken("ROUTINE", "fnd_session_management.updateSessionContext");
			stack.addStackTrace(sqlerr);
			result = false;
			return result;
		}
		finally
		{
			JDBC.close(cstmt);
			if (isLoggingEnabled(AppsLog.PROCEDURE))
				logWrite(methodName, "END: returning " + result, AppsLog.PROCEDURE);
		}
	}

	/**
	 * The ICX session is updated only after the parent accepted the new context. The return value
	 * reflects only the parent step; a failed ICX update is left on the error stack.
	 */
	public boolean setSecurityContext(
		int p_function_id,
		int p_userid,
		int p_responsibility_id,
		int p_application_id,
		int p_security_group_id,
		int p_transaction_id,
		Connection con)
	{
		boolean result =
			super.setSecurityContext(
				p_userid,
				p_responsibility_id,
				p_application_id,
				p_security_group_id,
				con);

		if (result)
		{
			updateIcxSessionContext(
				p_function_id,
				p_responsibility_id,
				p_application_id,
				p_security_group_id,
				p_transaction_id,
				con);
			resetFunctionIdCache();
		}
		return result;
	}

	public String getURL(
		int p_function_id,
		int p_resp_application_id,
		int p_responsibility_id,
		int p_security_group_id)
	{
		final String methodName = "getURL(int,int,int,int)";

		Connection connection = getLocalJDBCConnection(methodName);

		if (connection == null)
		{
			ErrorStack stack = getErrorStack();
			stack.addMessage("FND", "NO CONNECTION");
			stack.addToken("ROUTINE", methodName);
			stack.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
			return null;
		}

		int sessionId = getCurrentSessionId();
		String xsid = "";

		String sql;
		sql = "begin :1 := FND_RUN_FUNCTION.get_run_function_url( ";
		sql += "  p_function_id       => :2, ";
		sql += "  p_resp_appl_id      => :3, ";
		sql += "  p_resp_id           => :4, ";
		sql += "  p_security_group_id => :5); ";
		sql += "end;";

		OracleCallableStatement cstmt = null;

		try
		{
			cstmt = (OracleCallableStatement) connection.prepareCall(sql);
			cstmt.setInt(2, p_function_id);
			cstmt.setInt(3, p_resp_application_id);
			cstmt.setInt(4, p_responsibility_id);
			cstmt.setInt(5, p_security_group_id);

			cstmt.registerOutParameter(1, Types.VARCHAR, 0, 2000);

			cstmt.execute();

			return cstmt.getString(1);
		}
		catch (SQLException sqlerr)
		{
			ErrorStack stack = getErrorStack();
			stack.addMessage("FND", "SQL_PLSQL_ERROR");
			stack.addToken("ERRNO", sqlerr.getErrorCode());
			stack.addToken("REASON", sqlerr.toString());
			stack.addToken("ROUTINE", "FND_RUN_FUNCTION.get_run_function_url");
			stack.addStackTrace(sqlerr);

			return null;
		}
		finally
		{
			JDBC.close(cstmt);
			releaseLocalJDBCConnection(connection);
		}
	}

	public String getClientEncoding()
	{
		return getProfileStore().getProfile("ICX_CLIENT_IANA_ENCODING");
	}

	public boolean isPortalEnabled()
	{
		return (getProfileStore().getProfile("APPS_PORTAL") != null);
	}

	public boolean isSSOSession(int sessionId)
	{
		final String methodName = "isSSOSession(int)";
		Connection connection = getLocalJDBCConnection(methodName);
		OraclePreparedStatement ostmt = null;
		ResultSet rs = null;

		if (connection != null)
		{
			try
			{
				String mode = null;
				String sql =
					"select mode_code "
						+ "  from icx_sessions where session_id = "
						+ ":1";

				ostmt =
					(OraclePreparedStatement) connection.prepareStatement(sql);

				ostmt.defineColumnType(1, Types.VARCHAR, 30);
				ostmt.setInt(1, sessionId);

				// This initializes the result set
				rs = ostmt.executeQuery();

				if (rs.next())
				{
					mode = rs.getString(1);

				}

				// Portal mode "115X" is what this method reports as an SSO session.
				if ((mode != null) && mode.equals("115X"))
					return true;
				else
					return false;
			}
			// SQL Exception - So create a error object
			catch (SQLException e)
			{
				// set up an error
				ErrorStack stack = getErrorStack();
				stack.addMessage("FND", "SQL_PLSQL_ERROR");
				stack.addToken("ERRNO", e.getErrorCode());
				stack.addToken("REASON", e.toString());
				stack.addToken("ROUTINE", methodName);
				stack.addStackTrace(e);
			}
			finally
			{
				JDBC.close(ostmt);
				releaseLocalJDBCConnection(connection);
			}
		}
		else
		{
			ErrorStack stack = getErrorStack();
			stack.addMessage("FND", "NO CONNECTION");
			stack.addToken("ROUTINE", methodName);
			stack.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
		}
		return false;
	}

	public boolean isSSOSession(String pSessionCookie)
	{
		int sessionId = decryptSessionCookie(pSessionCookie);
		return isSSOSession(sessionId);
	}

	/**
	 * @return - boolean
	 * @param - p_nls_language String: The NLS language to be set for the session
	 * This method sets the NLS context for the environment, the database session
	 * and the ICX session. Returns false if there is no session, no connection
	 * or the language cannot be resolved.
	 */
	public boolean setNLSContext(
		String p_lang_code,
		String p_nls_language,
		String p_nls_date_format,
		String p_nls_date_language,
		String p_nls_numeric_characters,
		String p_nls_sort,
		String p_nls_territory)
	{
		final String methodName =
			"setNLSContext(String,String,String,String,String,String,String";
		if (isLoggingEnabled(AppsLog.PROCEDURE))
		{
			Object[] paramArray =
				{
					p_lang_code,
					p_nls_language,
					p_nls_date_format,
					p_nls_date_language,
					p_nls_numeric_characters,
					p_nls_sort,
					p_nls_territory
			};
			logWrite(methodName, paramArray, "BEGIN", AppsLog.PROCEDURE);
		}

		int sessionId = getSessionIdAsInt();
		if (sessionId == -1)
		{
			if (isLoggingEnabled(AppsLog.ERROR))
				logWrite(methodName, "Session ID is null.", AppsLog.ERROR);
			return false;
		}

		boolean result = false;
		Connection connection = getLocalJDBCConnection();

		if (connection == null)
		{
			if (isLoggingEnabled(AppsLog.ERROR))
				logWrite(methodName, "Connection is null.", AppsLog.ERROR);
		}
		else
		{
			boolean langValid = true;
			// The NLS language wins over the language code. When it resolves, the code is taken
			// from it; when only a code is given, the language is derived from the code. Either
			// one failing to resolve skips all updates and returns false.
			if (p_nls_language != null)
			{
				LangInfo langInfo = getLangInfo(null, p_nls_language, connection);
				if (langInfo == null)
				{
					if (isLoggingEnabled(AppsLog.ERROR))
						logWrite(
							methodName,
							"pNlsLanguage might be invalid.",
							AppsLog.ERROR);
					langValid = false;
				}
				else
				{
					p_lang_code = langInfo.getLangCode();
				}
			}
			if (langValid && p_nls_language == null && p_lang_code != null)
			{
				LangInfo langInfo = getLangInfo(p_lang_code, null, connection);
				if (langInfo == null)
				{
					if (isLoggingEnabled(AppsLog.ERROR))
						logWrite(
							methodName,
							"pLanguageCode might be invalid.",
							AppsLog.ERROR);
					langValid = false;
				}
				else
				{
					p_nls_language = langInfo.getNLSLanguage();
				}
			}

			if (langValid)
			{
				setNLSContext(
					p_nls_language,
					p_nls_date_format,
					p_nls_date_language,
					p_nls_numeric_characters,
					p_nls_sort,
					p_nls_territory);
				setCurrLang(p_lang_code);

				// The ICX session row is updated only after the database session accepted the NLS
				// settings.
				result = setNLSInDB(connection);
				if (result)
				{
					result = updateIcxNlsContext(connection, sessionId);
				}
			}
		}
		releaseLocalJDBCConnection(connection);

		if (isLoggingEnabled(AppsLog.PROCEDURE))
			logWrite(methodName, "END: returning " + result, AppsLog.PROCEDURE);
		return result;
	}
	public boolean setLanguageContext(
		String p_lang_code,
		String p_nls_language,
		String p_nls_date_format,
		String p_nls_date_language,
		String p_nls_numeric_characters,
		String p_nls_sort,
		Connection p_connection)
	{

		final String methodName = "setLanguageContext()";
		if (isLoggingEnabled(AppsLog.PROCEDURE))
			logWrite(methodName, "BEGIN", AppsLog.PROCEDURE);

		boolean returnCode = false;
		Connection con = p_connection;
		if (p_connection == null)
		{
			con = getLocalJDBCConnection(methodName);
			if (con == null)
				returnCode = false;
			else
			{
				try
				{
					returnCode = setLanguageContextInternal(
						p_lang_code,
						p_nls_language,
						p_nls_date_format,
						p_nls_date_language,
						p_nls_numeric_characters,
						p_nls_sort,
						con);
				}
				finally
				{
					releaseLocalJDBCConnection(con);
				}
			}
		}
		else
		{
			returnCode = setLanguageContextInternal(
				p_lang_code,
				p_nls_language,
				p_nls_date_format,
				p_nls_date_language,
				p_nls_numeric_characters,
				p_nls_sort,
				p_connection);
		}
		if (isLoggingEnabled(AppsLog.PROCEDURE))
			logWrite(methodName, "END", AppsLog.PROCEDURE);

		return returnCode;
	}
	
	private boolean setLanguageContextInternal(
		String p_lang_code,
		String p_nls_language,
		String p_nls_date_format,
		String p_nls_date_language,
		String p_nls_numeric_characters,
		String p_nls_sort,
		Connection con)
	{

		if (p_lang_code != null)
		{
			// The code is looked up as an NLS language name here; when it resolves, its language
			// code becomes the current language.
			LangInfo langInfo = getLangInfo(null, p_lang_code, con);
			if (langInfo != null)
			{
				setCurrLang(langInfo.getLangCode());
			}
		}

		boolean res =
			super.setLanguageContext(
				p_lang_code,
				p_nls_language,
				p_nls_date_format,
				p_nls_date_language,
				p_nls_numeric_characters,
				p_nls_sort,
				con);
		if (res)
			return updateIcxNlsContext(con, getSessionIdAsInt());
		else
			return false;

	}
	private boolean updateIcxNlsContext(Connection connection, int pSessionId)
	{
		boolean retvalue = false;

		try
		{
			EnvironmentStore es = getEnvironmentStore();
			retvalue =
				updateIcxNlsContext(
					connection,
					pSessionId,
					es.getEnv(Const.LANG_CODE),
					es.getEnv(Const.NLS_LANGUAGE),
					es.getEnv(Const.NLS_DATE_FORMAT),
					es.getEnv(Const.NLS_DATE_LANGUAGE),
					es.getEnv(Const.NLS_NUMERIC_CHARACTERS),
					es.getEnv(Const.NLS_SORT),
					es.getEnv(Const.NLS_TERRITORY));
		}
		// a missing connection or NLS value is reported as failure
		catch (IllegalArgumentException t) {}
		catch (Throwable t)
		{
			throw t;
		}

		return retvalue;
	}

	/**
	 * @return - boolean
	 * @param p_nls_language - The NLS language to be set for the session
	 * This method updates the NLS settings of the ICX session.
	 * Throws IllegalArgumentException if the connection or any value is null.
	 */
	private boolean updateIcxNlsContext(
		Connection connection,
		int pSessionId,
		String p_lang_code,
		String p_nls_language,
		String p_nls_date_format,
		String p_nls_date_language,
		String p_nls_numeric_characters,
		String p_nls_sort,
		String p_nls_territory)
		throws IllegalArgumentException
	{
		final String methodName = "updateIcxNlsContext(Connection,int,String,...)";
		if (isLoggingEnabled(AppsLog.PROCEDURE))
		{
			Object[] paramArray =
				{
					connection,
					new Integer(pSessionId),
					p_lang_code,
					p_nls_language,
					p_nls_date_format,
					p_nls_date_language,
					p_nls_numeric_characters,
					p_nls_sort,
					p_nls_territory
			};
			logWrite(methodName, paramArray, "BEGIN", AppsLog.PROCEDURE);
		}

		// All eight values are required because set_session_nls sets them together.
		if (connection == null
			|| p_lang_code == null
			|| p_nls_language == null
			|| p_nls_date_format == null
			|| p_nls_date_language == null
			|| p_nls_numeric_characters == null
			|| p_nls_sort == null
			|| p_nls_territory == null)
		{

			throw new IllegalArgumentException();
		}

		if (isLoggingEnabled(AppsLog.EVENT))
			logWrite(
				methodName,
				"calling fnd_session_management.set_session_nls("
					+ pSessionId
					+ ", "
					+ p_nls_language
					+ ", "
					+ p_nls_date_format
					+ ", "
					+ p_lang_code
					+ ", "
					+ p_nls_date_language
					+ ", "
					+ p_nls_numeric_characters
					+ ", "
					+ p_nls_sort
					+ ", "
					+ p_nls_territory
					+ ")",
				AppsLog.EVENT);

		String sql;
		sql = "begin fnd_session_management.set_session_nls(";
		sql += ":1, :2, :3, :4, :5, :6, :7, :8);";
		sql += "end;";

		OracleCallableStatement ostmt = null;

		try
		{
			ostmt = (OracleCallableStatement) connection.prepareCall(sql);
			ostmt.setInt(1, pSessionId);
			ostmt.setString(2, p_nls_language);
			ostmt.setString(3, p_nls_date_format);

			ostmt.setString(4, p_lang_code);
			ostmt.setString(5, p_nls_date_language);
			ostmt.setString(6, p_nls_numeric_characters);
			ostmt.setString(7, p_nls_sort);
			ostmt.setString(8, p_nls_territory);

			ostmt.execute();
		}
		catch (SQLException e)
		{
			// set up an error
			ErrorStack stack = getErrorStack();
			stack.addMessage("FND", "SQL_PLSQL_ERROR");
			stack.addToken("ERRNO", e.getErrorCode());
			stack.addToken("REASON", e.toString());
			stack.addToken("ROUTINE", methodName);
			stack.addStackTrace(e);
			return false;
		}
		finally
		{
			JDBC.close(ostmt);
		}

		return true;
	}

	/**
	 * A NULL from XSID_to_SessionID, a SQL error or a missing connection all give -1.
	 */
	private int decryptSessionCookie(String p_session_cookie)
	{
		final String methodName = "decryptSessionCookie(String)";

		int sessionId = -1;

		OracleCallableStatement cstmt = null;
		Connection con = getLocalJDBCConnection(methodName);

		if (con != null)
		{
			try
			{
				String sql =
					"begin :1 := fnd_session_utilities.XSID_to_SessionID(:2);end;";
				cstmt = (OracleCallableStatement) con.prepareCall(sql);
				cstmt.setString(2, p_session_cookie);

				cstmt.registerOutParameter(1, Types.INTEGER);
				cstmt.execute();

				int nSessionId = cstmt.getInt(1);
				if (cstmt.wasNull())
					sessionId = -1;
				else
					sessionId = nSessionId;

				return sessionId;
			}
			catch (SQLException e)
			{
				// set up an error
				ErrorStack stack = getErrorStack();
				stack.addMessage("FND", "SQL_PLSQL_ERROR");
				stack.addToken("ERRNO", e.getErrorCode());
				stack.addToken("REASON", e.toString());
				stack.addToken("ROUTINE", methodName);
				stack.addStackTrace(e);
				return -1;
			}
			finally
			{
				JDBC.close(cstmt);
				releaseLocalJDBCConnection(con);
			}
		}
		else
		{
			ErrorStack stack = getErrorStack();
			stack.addMessage("FND", "NO CONNECTION");
			stack.addToken("ROUTINE", methodName);
			stack.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
			return -1;
		}
	}

	protected String getXSIDFromSessionId(int pSessionId)
	{
		final String methodName = "getXSIDFromSessionId(int)";
		String xsid = null;

		OracleCallableStatement cstmt = null;
		Connection con = getLocalJDBCConnection(methodName);

		if (con != null)
		{
			try
			{
				String sql =
					"begin :1 := fnd_session_utilities.SessionID_to_XSID(:2);end;";
				cstmt = (OracleCallableStatement) con.prepareCall(sql);
				cstmt.setInt(2, pSessionId);

				cstmt.registerOutParameter(1, Types.VARCHAR, 0, 32);
				cstmt.execute();

				xsid = cstmt.getString(1);
			}
			catch (SQLException sqlerr)
			{
				// set up an error
				ErrorStack stack = getErrorStack();
				stack.addMessage("FND", "SQL_PLSQL_ERROR");
				stack.addToken("ERRNO", sqlerr.getErrorCode());
				stack.addToken("REASON", sqlerr.toString());
				stack.addToken("ROUTINE", methodName);
				stack.addStackTrace(sqlerr);
				return null;
			}
			finally
			{
				JDBC.close(cstmt);
				releaseLocalJDBCConnection(con);
			}
		}
		else
		{
			ErrorStack stack = getErrorStack();
			stack.addMessage("FND", "NO CONNECTION");
			stack.addToken("ROUTINE", methodName);
			stack.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
			return null;
		}

		return xsid;
	}

// from AppsContext
	protected boolean setProfileValues(Connection aConnection)
	{
		Connection con = aConnection;
		if (con == null)
			return false;
		EnvironmentStore env = getEnvironmentStore();
		String profileName;

		String defaultLang = env.getEnv(Const.NLS_LANGUAGE);
		String numericChars = env.getEnv(Const.NLS_NUMERIC_CHARACTERS);
		String dateFormat = env.getEnv(Const.NLS_DATE_FORMAT);
		String dateLang = env.getEnv(Const.NLS_DATE_LANGUAGE);
		String nlsSort = env.getEnv(Const.NLS_SORT);
		String nlsTerritory = env.getEnv(Const.NLS_TERRITORY);
		int profileCount = 0;
		String whatRemains = "";
		String profileString = null;
		if (defaultLang == null)
		{
			whatRemains += "ICX_LANGUAGE;";
			profileCount++;
		}

		if (numericChars == null)
		{
			whatRemains += "ICX_NUMERIC_CHARACTERS;";
			profileCount++;
		}

		if (dateFormat == null)
		{
			whatRemains += "ICX_DATE_FORMAT_MASK;";
			profileCount++;
		}

		if (dateLang == null)
		{
			whatRemains += "ICX_DATE_LANGUAGE;";
			profileCount++;
		}

		if (nlsTerritory == null)
		{
			whatRemains += "ICX_TERRITORY;";
			profileCount++;
		}

		if (nlsSort == null)
		{
			whatRemains += "ICX_NLS_SORT;";
			profileCount++;
		}

		NativeProfileStore profileStore = (NativeProfileStore) getProfileStore();

		String userId = env.getEnv(Const.USER_ID);
		String respId = env.getEnv(Const.RESP_ID);
		String respApplId = env.getEnv(Const.RESP_APPL_ID);
		// Use the given connection as internal connection for the
		// duration of the database call if none is set yet.
		boolean aConnNull = (null == getInternalConnection()) ? true : false;
		if ( aConnNull ) setInternalConnection(con);
		profileStore.setDBEnvBegin(con);
		profileString =
			profileStore.getMultiSpecificProfileFromDB(
				profileCount,
				whatRemains,
				userId,
				respApplId,
				respId,
				con);
		profileStore.setDBEnvEnd();
		if ( aConnNull ) setInternalConnection(null);
		StringTokenizer parm = new StringTokenizer(whatRemains, ";");
		String whatIsLeft = profileString;
		try
		{
			AppsProfileStore pStore = (AppsProfileStore) getProfileStore();
			for (int i = 1; i <= profileCount; i++)
			{
				// The last value may lack a trailing ';'. whatIsLeft is not shortened on the last
				// pass, so indexOf then finds none and substring fails; that error is caught below
				// and returns false.
				if (!(whatIsLeft.startsWith(";")))
				{
					int listIndex = whatIsLeft.indexOf(";");
					String runningValue = whatIsLeft.substring(0, listIndex);
					if (i != profileCount)
					{
						whatIsLeft = whatIsLeft.substring(listIndex + 1);
					}
					profileName = parm.nextToken();

					// set the profile in the dictionary
					pStore.setProfile(profileName, runningValue, con);

					String envName = null;

					if (profileName.equals("ICX_DATE_FORMAT_MASK"))
					{
						envName = Const.NLS_DATE_FORMAT;
					}
					else
						if (profileName.equals("ICX_NLS_SORT"))
						{
							envName = Const.NLS_SORT;
						}
						else
						{
							// Profile names map to environment names by swapping the "ICX" prefix
							// for "NLS". For example ICX_TERRITORY becomes NLS_TERRITORY. The two
							// names that do not fit this pattern are handled above.
							envName = "NLS" + profileName.substring(3);
						}
					env.setEnv(envName, runningValue);

				}
				else
				{
					whatIsLeft = whatIsLeft.substring(1);
					parm.nextToken();
				}
			}

		}
		catch (Exception e)
		{
			return false;
		}

		return true;
	}
	private Integer getEmployeeID (int userid, Connection con)
	{
		final String methodName = "getEmployeeID(int,Connection)";
		OraclePreparedStatement ostmt = null;
		ResultSet rs = null;
		try
		{
			ostmt = (OraclePreparedStatement) con.prepareCall(
				"select EMPLOYEE_ID, USER_NAME " +
				"  from FND_USER where USER_ID = :1 ");
			ostmt.defineColumnType(1, OracleTypes.NUMBER);
			ostmt.defineColumnType(2, Types.VARCHAR, 100);
			ostmt.setInt(1, userid);
			rs = ostmt.executeQuery();

			if (rs.next())
			{
				int employeeId = rs.getInt(1);
				String userName = rs.getString(2);
				EnvironmentStore es = getEnvironmentStore();
				es.setEnv("EMPLOYEE_ID", String.valueOf(employeeId));
				es.setEnv("USER_NAME", userName);
				return new Integer(employeeId);
			}
			else
			{
				getErrorStack().addMessage("FND", "SECURITY_APPL_USERID_INVALID");
				return null;
			}
		}
		catch (SQLException e)
		{
			// set up an error
			ErrorStack stack = getErrorStack();
			stack.addMessage("FND", "SQL_PLSQL_ERROR");
			stack.addToken("ERRNO", e.getErrorCode());
			stack.addToken("REASON", e.toString());
			stack.addToken("ROUTINE", methodName);
			stack.addMessage("ICX", "ICX_SESSION_FAILED");
			stack.addStackTrace(e);
			return null;
		}
		finally
		{
			JDBC.close(ostmt, rs);
		}
	}

	public boolean createAnonymousSession(String p_NLS_Language)
	{
		EnvironmentStore env = getEnvStore();
		String guest_user_pwd = env.getEnv(Const.GUEST_USER_PWD);
		if (guest_user_pwd != null)
		{
			// GUEST_USER_PWD is expected as "name/password". Only the part before the first '/' is
			// used, upper-cased, and a value without '/' is rejected below.
			int indx = guest_user_pwd.indexOf("/");
			String guestUserName;
			if (indx >= 0)
			{
				guestUserName = guest_user_pwd.substring(0, indx).toUpperCase();
				// Forces local-authority mode so that createSession does not derive a mode from
				// APPS_SSO.
				getEnvironmentStore().setEnv(
					Const.ICX_PV_SESSION_MODE,
					Const.LOCAL_AUTHORITY);
				return createSession(guestUserName, p_NLS_Language);
			}
		}
		ErrorStack stack = getErrorStack();
		stack.addMessage("FND", "FND_INVALID_GUEST_PROFILE");
		stack.addToken("VALUE", guest_user_pwd);
		return false;
	}

	public boolean createAnonymousSession()
	{
		return createAnonymousSession(null);
	}

	/**
	 * Rebinds the session of p_xsid to the named user and restarts its connect times and counter.
	 * An unknown or end-dated user raises no_data_found, which returns false.
	 */
	public boolean convertSession(String p_xsid, String p_UserName)
	{
		final String methodName = "convertSession(String,String)";
		Connection con = getLocalJDBCConnection(methodName);

		if (con != null)
		{
			CallableStatement cst = null;
			try
			{
				cst = con.prepareCall(SQL_CONVERT_SESSION);
				cst.setString(1, p_UserName);
				cst.setString(2, p_xsid);
				cst.execute();
				return true;
			}
			catch (SQLException e)
			{
				// set up an error
				ErrorStack stack = getErrorStack();
				stack.addMessage("FND", "SQL_PLSQL_ERROR");
				stack.addToken("ERRNO", e.getErrorCode());
				stack.addToken("REASON", e.toString());
				stack.addToken("ROUTINE", methodName);
				stack.addStackTrace(e);
			}
			finally
			{
				JDBC.close(cst);
				releaseLocalJDBCConnection(con);
			}
		}
		return false;
	}
	
	// Returns the user name associated with the given session cookie.
	String getUserFromSession(String sessionCookie) 	
	{
		final String methodName = "getUserFromSession(String)";
		Connection con = getLocalJDBCConnection(methodName);

		if (con != null)
		{
			OracleCallableStatement cst =
				 null;
			try {
			cst =  (OracleCallableStatement)
			con.prepareCall(SQL_GET_USER_FROM_SESSION);
			cst.setString(1, sessionCookie );
			cst.registerOutParameter(2, Types.VARCHAR, 0, 100 );
			cst.execute();
			return cst.getString(2);
			}
			catch(SQLException e) {
			// set up an error
				ErrorStack stack = getErrorStack();
				stack.addMessage("FND", "SQL_PLSQL_ERROR");
				stack.addToken("ERRNO", e.getErrorCode());
				stack.addToken("REASON", e.toString());
				stack.addToken("ROUTINE", methodName);
				stack.addStackTrace(e);
			}
			finally {
				JDBC.close(cst);
				releaseLocalJDBCConnection(con);
			}
		}
	return null;	
	}
	/**
	 * Returns the stored ticket of the session or stores a new random one. A null result means
	 * another session already holds the generated value, and the loop retries with a new number.
	 */
	public
	synchronized
	String getPortalTicket(String p_session_cookie) {
		OracleCallableStatement oracstmt = null;
		// p_session_cookie is encrypted sessionID when called from
		// within a servlet.  Sometimes though, its sessionID when called
		// from within jsp.
		int repeats = 1;

		final String methodName = "getPortalTicket(String)";
		Connection con = getLocalJDBCConnection(methodName);

		if (con != null)
		{
			try
			{
				// retry with a new ticket until one is stored
				while (repeats != 0)
				{
					if (oracstmt != null)
						oracstmt.close();

					// the ticket is an int value, not a decimal value
					String portal_ticket =
						Integer.toString(new SecureRandom().nextInt());

					oracstmt = (OracleCallableStatement) con.prepareCall(
						SQL_CREATE_PORTAL_TICKET);

					oracstmt.setString(1, p_session_cookie);
					oracstmt.setString(2, Const.PORTAL_TICKET_SESSION_ATTRIBUTE);
					oracstmt.setString(3, portal_ticket);
					oracstmt.registerOutParameter(4, Types.VARCHAR, 0, 30);
					oracstmt.execute();

					String ticket = oracstmt.getString(4);
					if (ticket != null)
						return ticket;
				}
			}
			catch (SQLException e)
			{
				// set up an error
				ErrorStack stack = getErrorStack();
				stack.addMessage("FND", "SQL_PLSQL_ERROR");
				stack.addToken("ERRNO", e.getErrorCode());
				stack.addToken("REASON", e.toString());
				stack.addToken("ROUTINE", methodName);
				stack.addStackTrace(e);
			}
			finally
			{
				JDBC.close(oracstmt);
				releaseLocalJDBCConnection(con);
			}
		}
		else
		{
			ErrorStack stack = getErrorStack();
			stack.addMessage("FND", "NO CONNECTION");
			stack.addToken("ROUTINE", methodName);
			stack.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
		}

		return null;
	}


	/**
	 * Returns {xsid, macKey} of the first session that has the ticket, or null when none does or
	 * on error.
	 */
	public Object[] getSessionFromPortalTicket(String p_ticket)
	{
		OraclePreparedStatement ostmt = null;
		ResultSet rs = null;
		final String methodName = "getSessionFromPortalTicket(String)";
		Connection con = getLocalJDBCConnection(methodName);
		if (con != null)
		{
			try
			{
				ostmt =
					(OraclePreparedStatement) con.prepareCall(
						SQL_GET_SESSION_FROM_TICKET);

				ostmt.defineColumnType(1, OracleTypes.NUMBER);
				ostmt.defineColumnType(2, Types.VARCHAR, 32);
				ostmt.defineColumnType(3, Types.BINARY, 32);
				ostmt.setString(1, p_ticket);
				// This initializes the result set
				rs = ostmt.executeQuery();
				while (rs.next())
				{
					long sessionId = rs.getInt(1);
					String xsid = rs.getString(2);
					byte[] macKey = rs.getBytes(3);
					return new Object[]{xsid, macKey};
				}
			}
			catch (SQLException e)
			{
				// set up an error
				ErrorStack stack = getErrorStack();
				stack.addMessage("FND", "SQL_PLSQL_ERROR");
				stack.addToken("ERRNO", e.getErrorCode());
				stack.addToken("REASON", e.toString());
				stack.addToken("ROUTINE", methodName);
				stack.addStackTrace(e);
			}
			finally
			{
				JDBC.close(ostmt, rs);
				releaseLocalJDBCConnection(con);
			}
		}
		else
		{
			ErrorStack stack = getErrorStack();
			stack.addMessage("FND", "NO CONNECTION");
			stack.addToken("ROUTINE", methodName);
			stack.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
		}
		return null;
	}

	public String getHomeURL()
	{
		final String methodName = "getHomeURL()";

		Connection con = getLocalJDBCConnection(methodName);
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try
		{
			stmt = con.prepareCall("select home_url from icx_parameters");
			rs = stmt.executeQuery();

			if (rs.next())
				return rs.getString(1);
			else
				return null;
		}
		catch (SQLException e)
		{
			// set up an error
			ErrorStack stack = getErrorStack();
			stack.addMessage("FND", "SQL_PLSQL_ERROR");
			stack.addToken("ERRNO", e.getErrorCode());
			stack.addToken("REASON", e.toString());
			stack.addToken("ROUTINE", methodName);
			stack.addStackTrace(e);
			return null;
		}
		finally
		{
			JDBC.close(stmt, rs);
			releaseLocalJDBCConnection(con);
		}
	}

	public boolean isSSOEnabled()
	{
		// Only the SSO_SDK and SSWA_SSO values count as SSO.
		String sSOValue = getProfileStore().getProfile("APPS_SSO");

		if (sSOValue != null
			&& (sSOValue.equals("SSO_SDK") || sSOValue.equals("SSWA_SSO")))
			return true;
		else
			return false;
	}

	/**
	 * Returns <code>true</code> if site is configured to be a Hosted site.
	 */
	public boolean isHosted()
	{
		return "HOSTED".equals(getProfileStore().
		        getProfile("ENABLE_SECURITY_GROUPS"));
		
	}
	
	private String getApplServerID()
	{
		String appServerId =
			getEnvironmentStore().getEnv(Const.APPL_SERVER_ID);
		// "-1" is sent when no application server id is configured.
		if (appServerId == null)
			return "-1";
		else
			return appServerId;

	}

	// API implementation for HTTPData

	/**
	 * @return - String: MAC for input message
	 * @param - p_message String input message
	 * computes MAC for an input messsage
	 */
	public String computeMAC(String p_message)
	{
		if (null == m_hmac) return null;
		// Null when no MAC key is set (see getSessionMAC).
		return m_hmac.getHMAC(p_message, 2);
	}

	/**
	 * @return - String: message with MAC
	 * @param - message String message.
	 * computes and appends MAC to the input message.
	 */
	public String computeMACInLine(String p_message)
	{
		if (null == p_message) return null;
		// The MAC is appended directly with no separator; validateMACInLine splits it off by
		// length.
		return p_message + computeMAC(p_message);
	}

	/**
	 * @return - boolean: true if MAC of the message matches with the expected MAC
	 * @param - p_mac String expected mac value
	 * @param - p_message String message
	 * verifies if MAC of the message matches with the expected MAC
	 */
	public boolean validateMAC(String p_mac, String p_message)
	{
		if (null == p_mac 
		|| 
		null == p_message) return false;
		return p_mac.equals(computeMAC(p_message));
	}

	/**
	 * @return - boolean: true if MAC of the message matches with the expected MAC
	 * @param - p_message String message
	 * verifies if MAC of the message matches with the expected MAC
	 */
	public boolean validateMACInLine(String p_messageMAC)
	{
		if (null == p_messageMAC) return false;
		// the MAC occupies the last 24 characters
		int MACPos = p_messageMAC.length() - 24;
		if (MACPos < 0) return false;
		String msg = p_messageMAC.substring(0, MACPos);
		return p_messageMAC.substring(MACPos).equals(computeMAC(msg));
	}

	/**
	 * @return  String: encoded and encrypted data
	 * @param   p_message  - String to be encoded and encrypted
	 *
	 * Perform base64 encoding and encryption of the given message string
	 * using session's encryption key
	 */
	public String encrypt(String p_message) throws Exception 
	{
		if (null == p_message) return null;
		HTTPData httpData = new HTTPData(p_message);
		// Encrypt, then base64, then translate the base64 alphabet; decrypt runs these steps in
		// reverse order.
		return httpData
			.encrypt(getSessionEncKey())
			.encodeBase64()
			.translateBase64(true)
			.toString();
	}

	/**
	 * @return  byte[]: encoded and encrypted data
	 * @param   p_message  - byte[] to be encoded and encrypted
	 *
	 * Perform base64 encoding and encryption of the given message string
	 * using session's encryption key
	 */
	public byte[] encrypt(byte[] p_message) throws Exception 
	{
		if (null == p_message) return null;
		HTTPData httpData = new HTTPData(p_message);
		return httpData
			.encrypt(getSessionEncKey())
			.encodeBase64()
			.translateBase64(true)
			.getBytes();
	}

	/**
	 * @return  String: decrypted and decoded data
	 * @param   p_message  - String to be decrypted and decoded
	 *
	 * Perform decryption and base64 decoding ofthe given message string
	 * using session's encryption key
	 */
	public String decrypt(String p_message) throws Exception 
	{
		if (null == p_message) return null;
		HTTPData httpData = new HTTPData(p_message);
		return httpData
			.untranslateBase64()
			.decodeBase64()
			.decrypt(getSessionEncKey())
			.toString();
	}

	/**
	 * @return  byte[]: decrypted and decoded data
	 * @param   p_message  - byte[] to be decrypted and decoded
	 *
	 * Perform decryption and base64 decoding ofthe given message string
	 * using session's encryption key
	 */
	public byte[] decrypt(byte[] p_message) throws Exception 
	{
		if (null == p_message) return null;
		HTTPData httpData = new HTTPData(p_message);
		return httpData
			.untranslateBase64()
			.decodeBase64()
			.decrypt(getSessionEncKey())
			.getBytes();
	}

	public String toString()
	{
		final String EMPTY_STRING="";
		final String OPEN_STRUCTURE="{";
		final String CLOSE_STRUCTURE="}";
		final String COMMA=",";
		
		String s = EMPTY_STRING;
		String name = WebAppsContext.class.getName();
		String extds = super.toString();
		String encs = String.valueOf(m_encryptedSessionId);
		String cics = String.valueOf(m_cachedCheckSessionID);
		String cicts = String.valueOf(m_cachedCheckSessionTime);
		int len = 			
			150  
			+ name.length()
			+ extds.length()
			+ encs.length()
			+ cics.length()
			+ cicts.length()
			;
		StringBuffer sb = new StringBuffer(len);
		sb	.append("[")
			.append(name)
			.append("@")
			.append(Integer.toHexString(this.hashCode()))
			.append(" ")
			.append("$Revision: 120.39.12020000.36 $")
			.append(" ")
			.append("extends ")
			.append(extds)
			.append(" ")
			.append(OPEN_STRUCTURE);
		try
		{
			// Only the presence of the keys is printed, never their bytes.
			sb
			.append(this.m_encKey !=null)
			.append(COMMA)
			.append(this.m_macKey !=null)
			.append(COMMA)
			.append(encs)
			.append(COMMA)
			.append(cics)
			.append(COMMA)
			.append(cicts)	;
		}
		catch (Exception x)
		{
		}
		finally
		{
			sb.append(CLOSE_STRUCTURE);
		}

		sb.append("]");
		s = sb.toString();
		return s;
	}
	/**
	 * Reads the preference once per JVM under the class lock. Any result other than "Y", including
	 * a SQL failure, caches false.
	 */
	private static synchronized
	void retreiveHttponlyFlag(Connection ownCitizen, AppsLog instance){
		if (null!=httpOnlyFlag) {
			if (instance.isEnabled(AppsLog.PROCEDURE)) {
				instance.write(
				"oracle.apps.fnd.security.Utils.useHttpOnly",
				"BEGIN/END Flag already set="+httpOnlyFlag+" "+WebAppsContext.RCS_ID,
				AppsLog.PROCEDURE);
			}
			return;
		
		}
		
		if (instance.isEnabled(AppsLog.STATEMENT)) {
			instance.write(
			"oracle.apps.fnd.security.Utils.useHttpOnly",
			"BEGIN "+WebAppsContext.RCS_ID,
			AppsLog.STATEMENT);
		}
		// read once and cache
		CallableStatement cst = null;
		String res = null;
		try {
			cst = ownCitizen.prepareCall(getHttpOnlysql);
			cst.registerOutParameter(1, Types.VARCHAR);
			cst.execute();
			res = cst.getString(1);
			if (instance.isEnabled(AppsLog.STATEMENT)) {
				instance.write(
				"oracle.apps.fnd.security.Utils.useHttpOnly",
				"read prefenrece http only=["+res+"]",
				AppsLog.STATEMENT);
			}
			if ("Y".equals(res))
					httpOnlyFlag = new Boolean(true);
		} catch (SQLException e) {
			if (instance.isEnabled(AppsLog.EXCEPTION)){
				instance.write(
				"oracle.apps.fnd.security.Utils.useHttpOnly",
				e,
				AppsLog.EXCEPTION);
			}
			if (instance.isEnabled(AppsLog.UNEXPECTED)){
				instance.write(
				"oracle.apps.fnd.security.Utils.useHttpOnly",
				"Exception while retrieving httpOnly flag",
				AppsLog.UNEXPECTED);
				
			}
		} finally {
			if (cst != null) 
				try{cst.close();}catch(SQLException sqlx){}
		}
		if (null==httpOnlyFlag) {
				// anything but 'Y' or a failed read: disabled
				httpOnlyFlag = new Boolean(false);
				if (instance.isEnabled(AppsLog.STATEMENT)) {
				instance.write(
				"oracle.apps.fnd.security.Utils.useHttpOnly",
				"defaulted to DISABLED",
				AppsLog.STATEMENT);
				}
		}
		
		if (instance.isEnabled(AppsLog.PROCEDURE)) {
				instance.write(
				"oracle.apps.fnd.security.Utils.useHttpOnly",
				"END  initialized to httpOnly="+httpOnlyFlag,
				AppsLog.PROCEDURE);
			}
	}

	public boolean getSessionCookieHttpOnlyFlag(){
		return isSessionCookieHttpOnly();
	}
	
	/**
	 * Resets the connect times and counter of the given ICX session.
	 * @param p_session_id
	 */
	public void reauthSession(int p_session_id)
	{
                final  String methodName = "reauthSession";
		if (isLoggingEnabled(AppsLog.PROCEDURE))
			logWrite(methodName, "BEGIN", AppsLog.PROCEDURE);
                String sql =  
                "declare "+
		"PRAGMA AUTONOMOUS_TRANSACTION;"+
                "begin "+
		"UPDATE icx_sessions "+
                "SET first_connect = SYSDATE, last_connect = SYSDATE, counter = 1 "+
		"WHERE session_id = :1;"+
		"commit;"+
		"exception when others then "+
		"rollback;"+
                "end;";
		Connection connection = getLocalJDBCConnection(methodName);
		OracleCallableStatement ostmt = null;
                if (connection != null)
			try {
			  if (isLoggingEnabled(AppsLog.STATEMENT))
				  logWrite(methodName, "Update session", AppsLog.STATEMENT);
			  ostmt=(OracleCallableStatement)connection.prepareCall(sql);
			  ostmt.setInt(1,p_session_id);
			  ostmt.execute();
			  if (isLoggingEnabled(AppsLog.STATEMENT))
				  logWrite(methodName, "Session updated",
                    AppsLog.STATEMENT);
			} catch (SQLException e)  {
				// set up an error
				ErrorStack stack = getErrorStack();
				stack.addMessage("FND", "SQL_PLSQL_ERROR");
				stack.addToken("ERRNO", e.getErrorCode());
				stack.addToken("REASON", e.toString());
				stack.addToken("ROUTINE", methodName);
				stack.addStackTrace(e);
			} finally { 
			        JDBC.close(ostmt);
				releaseLocalJDBCConnection(connection);
			}
		if (isLoggingEnabled(AppsLog.PROCEDURE))
		  logWrite(methodName, "END", AppsLog.PROCEDURE);
		
	}
	private static boolean isHj = false;
	private static boolean isHj_initialized = false;
	
	/**
	 * A failure is fatal and raised as RuntimeException, so getHijackSession does not record it as
	 * initialized and will try again.
	 */
	private static boolean setHijackSession() {
		
		OracleCallableStatement ostmt = null;
		Connection con = null;
		AppsContext ac = null;
		String res_j = "";
		boolean res = false;
		AppsLog instance = null;
		
		final String methodName = "setHijackSession";
		try 
		{
			ac = new AppsContext();
			instance = ac.getAppsLog();
			con = ac.getLocalJDBCConnection();
			ostmt = (OracleCallableStatement)con.prepareCall(SQL_IS_HIJACK_SESSION);
			ostmt.registerOutParameter(1, Types.VARCHAR,0, 1);
			ostmt.execute();
			res_j = ostmt.getString(1);
			if (res_j.equals("Y"))
				res = true;
			else 
				res = false;
		} 
		catch (Exception e) 
		{
			if (instance != null)
			{
				if (instance.isEnabled(AppsLog.EXCEPTION))
					instance.write(methodName, e, AppsLog.EXCEPTION);
				 if (instance.isEnabled(AppsLog.UNEXPECTED))
					instance.write(methodName, "Exception while retrieving hijacking status", 
							       AppsLog.UNEXPECTED);
			}	
			throw new RuntimeException("Fatal error during initialization", e);
		}
		finally
		{
			try
			{
				JDBC.close(ostmt);					
			}
			catch(Throwable t) {};
			
			try
			{ 
				ac.releaseLocalJDBCConnection(con);	
			}
			catch(Throwable t) {};
			
		}		
		return res;		
	}
	
	/**
	 * Computed once per JVM under the class lock. The flag is set only after isHj, so a reader
	 * that sees it set also sees the value.
	 */
	public boolean getHijackSession() {	
		if (isHj_initialized)
			return isHj;
		synchronized(WebAppsContext.class) {
			if (isHj_initialized)
				return isHj;
			isHj = setHijackSession();
			isHj_initialized = true;
		}
		return isHj;			
	}
    
  /**
          This method will expire the current webappcontext session and point
          the last_connect time way back from now.
          <br><br>
          If the session appears to belongs to GUEST no session expiration is done
   */
  public void expireSession()
  {
    final String methodName="oracle.apps.fnd.common.WebAppsContext.expireSession";
    final AppsLog logger=getAppsLog();
    final boolean b_STMT=logger.isEnabled(methodName,AppsLog.STATEMENT);
    final boolean b_PROC=logger.isEnabled(methodName,AppsLog.PROCEDURE);
    final boolean b_EXEC=logger.isEnabled(methodName,AppsLog.EXCEPTION);
    if(b_PROC) logger.write(methodName,"BEGIN",AppsLog.PROCEDURE);
    // No cookie, a blank one or "-1" means there is no session to expire.
    final String xsid=getSessionCookieValue();
    if(xsid==null||xsid.trim().length()==0||"-1".equals(xsid))
    {
      if(b_PROC)logger.write(methodName,"END No session xsid="+xsid,AppsLog.PROCEDURE);
      return;
    }
    // Guest sessions are never expired.
    if(Guest.isGuest(getUserId()))
    {
      if(b_PROC)logger.write(methodName,"END Refuse to expire GUEST session",AppsLog.PROCEDURE);
      return;
    }
    // Moves LAST_CONNECT back by time_out/2.5 days plus 0.1 day. For time_out 30 that is 12.1 days
    // before now.
    final String EXPIRE_SQL=
      "update icx_sessions set LAST_CONNECT=SYSDATE-(time_OUT/(60/24))-0.1 WHERE SESSION_ID=:1";
    PreparedStatement cst=null;
    try
    {
      cst=getJDBCConnection().prepareStatement(EXPIRE_SQL);
      cst.setString(1,getSessionId());
      cst.executeUpdate();
      if(b_STMT)logger.write(methodName,"session Expired",AppsLog.STATEMENT);
    }catch(SQLException e )
    {
      if(b_EXEC)logger.write(methodName,e,AppsLog.EXCEPTION);
    }
    finally
    {
      if(cst!=null){try{cst.close();}catch(Throwable t2){}}
      try{releaseJDBCConnection();}catch(Throwable t3){}
    }
    if(b_PROC)logger.write(methodName,"END",AppsLog.PROCEDURE);
  }
  
  /**
   * Unset, non-numeric or missing attributes give 0, which forcedAuth treats as "never stamped".
   */
  private long getLongAttribute(String name)
  {
    final String methodName="oracle.apps.fnd.common.WebAppsContext.getLongAttribute";
    final AppsLog logger=getAppsLog();
    final boolean b_STMT=logger.isEnabled(methodName,AppsLog.STATEMENT);
    final boolean b_PROC=logger.isEnabled(methodName,AppsLog.PROCEDURE);
    final boolean b_EXEC=logger.isEnabled(methodName,AppsLog.EXCEPTION);
    if(b_PROC)logger.write(methodName,"BEGIN "+name,AppsLog.PROCEDURE);
    long retval=0;
    String strVal=getSessionAttribute(name);
    try
    {
      retval=Long.parseLong(strVal);
    }catch(Exception x)
    {
      if(b_STMT)logger.write(methodName,"Error:'"+strVal+"' failed "+ x.getMessage(),AppsLog.STATEMENT);
    }
    if(b_PROC) logger.write(methodName,"END "+name+"="+retval,AppsLog.PROCEDURE);
    
    return retval;
  }
  
  public void stampForcedAuthentication(String label)
  {
    final String methodName="oracle.apps.fnd.common.WebAppsContext.stampForcedAuthentication";
    final AppsLog logger=getAppsLog();
    final boolean b_STMT=logger.isEnabled(methodName,AppsLog.STATEMENT);
    final boolean b_PROC=logger.isEnabled(methodName,AppsLog.PROCEDURE);
    final boolean b_EXEC=logger.isEnabled(methodName,AppsLog.EXCEPTION);
    // Stored in seconds since the epoch, the same unit forcedAuth compares against.
    final long currTime=System.currentTimeMillis()/1000;
    if(b_PROC)logger.write(methodName,"BEGIN "+label+" "+currTime,AppsLog.PROCEDURE);
    setSessionAttribute("FAS_"+label,Long.toString(currTime));
    if(b_PROC)logger.write(methodName,"END" ,AppsLog.PROCEDURE);
  
  }  

  public void addPendingLabel(String label,int sessionId)
  {
    // mark the label as pending; it is stamped later by stampForcedAuthLabels
    setSessionAttribute(FORCED_AUTH_REQUESTED_LABEL,label,sessionId);
  }
  
  public void stampForcedAuthLabels()
  {
    final String methodName="oracle.apps.fnd.common.WebAppsContext.stampForcedAuthLabels";
    final AppsLog logger=getAppsLog();
    final boolean b_STMT=logger.isEnabled(methodName,AppsLog.STATEMENT);
    final boolean b_PROC=logger.isEnabled(methodName,AppsLog.PROCEDURE);
    final boolean b_EXEC=logger.isEnabled(methodName,AppsLog.EXCEPTION);
    if(b_PROC)logger.write(methodName,"BEGIN",AppsLog.PROCEDURE);
    String labels=getSessionAttribute(FORCED_AUTH_REQUESTED_LABEL);
    // getSessionAttribute returns the name itself when the attribute is unset, so that counts as
    // no label as well.
    if(labels==null||labels.trim().length()<=0||FORCED_AUTH_REQUESTED_LABEL.equals(labels))
    {
      if(b_STMT)logger.write(methodName,"NO label to stamp : label='"+labels+"'",AppsLog.STATEMENT);
    }
    else
    {
      if(b_STMT)logger.write(methodName,"label='"+labels+"'",AppsLog.STATEMENT);
      // Cleared before stamping, so a label is stamped only once.
      clearSessionAttribute(FORCED_AUTH_REQUESTED_LABEL);
      stampForcedAuthentication(labels);
    }
    if(b_PROC)logger.write(methodName,"BEGIN",AppsLog.PROCEDURE);
  }



  private boolean forcedAuth(String label,long timeout)
  {
    final String methodName="oracle.apps.fnd.common.WebAppsContext.forcedAuth";
    final AppsLog logger=getAppsLog();
    final boolean b_STMT=logger.isEnabled(methodName,AppsLog.STATEMENT);
    final boolean b_PROC=logger.isEnabled(methodName,AppsLog.PROCEDURE);
    final boolean b_EXEC=logger.isEnabled(methodName,AppsLog.EXCEPTION);
    if(b_PROC)logger.write(methodName,"BEGIN",AppsLog.PROCEDURE);
    //check 
    long issued=getLongAttribute("FAS_"+label);
    final long currTime=System.currentTimeMillis()/1000;
    // Succeeds when the stamp is at most timeout seconds old, then clears it so it cannot be
    // reused. Otherwise it records the request time and expires the session. Example: issued at
    // 1000, timeout 120, accepted up to 1120.
    if(issued!=0&&(currTime-issued)<=timeout)
    {
      // label is valid
      clearSessionAttribute("FAS_"+label);
      clearSessionAttribute("FAR_"+label);
      if(b_PROC)logger.write(methodName,"END TRUE",AppsLog.PROCEDURE);
      return true;
    }
      if(b_STMT)logger.write(methodName,"Current time:"+currTime,AppsLog.STATEMENT);
      setSessionAttribute("FAR_"+label,Long.toString(currTime));
      expireSession();
      if(b_PROC)logger.write(methodName,"END FALSE",AppsLog.PROCEDURE);
      return false; 
  }
  
  public String forcedAuthURL(String returnUrl,String cancelUrl, String label,long timeout)
  {
    final String methodName="oracle.apps.fnd.common.WebAppsContext.forcedAuthURL";
    final AppsLog logger=getAppsLog();
    final boolean b_STMT=logger.isEnabled(methodName,AppsLog.STATEMENT);
    final boolean b_PROC=logger.isEnabled(methodName,AppsLog.PROCEDURE);
    final boolean b_EXEC=logger.isEnabled(methodName,AppsLog.EXCEPTION);
    if(b_PROC)logger.write(methodName,"BEGIN (String returnUrl,String cancelUrl, String label, long timeout) ",AppsLog.PROCEDURE);
    if(b_STMT)logger.write(methodName,
        "\nreturnUrl="+returnUrl+"\n"+
        "cancelUrl="+cancelUrl+"\n"+
        "label="+label+"\n"+
        "timeout="+timeout+"\n"
                           ,AppsLog.STATEMENT );

    // Returns the literal "OK" when a fresh authentication exists, otherwise the login URL to
    // redirect to.
    if(forcedAuth(label,timeout))
    {
      if(b_PROC)logger.write(methodName,"END OK",AppsLog.PROCEDURE);
      return "OK";
    }
    else
    {
      String forcedAuthURL=getForcedAuthUrl(returnUrl,cancelUrl,label);
      if(b_PROC)logger.write(methodName,"END->"+forcedAuthURL,AppsLog.PROCEDURE);
      return forcedAuthURL;
    }
  }
  
public String forcedAuthURL(String returnUrl,String cancelUrl, String label)
{
    final String methodName="oracle.apps.fnd.common.WebAppsContext.forcedAuthURL";
    final AppsLog logger=getAppsLog();
    final boolean b_STMT=logger.isEnabled(methodName,AppsLog.STATEMENT);
    final boolean b_PROC=logger.isEnabled(methodName,AppsLog.PROCEDURE);
    final boolean b_EXEC=logger.isEnabled(methodName,AppsLog.EXCEPTION);
    if(b_PROC)logger.write(methodName,"BEGIN (String returnUrl,String cancelUrl, String label)  ",AppsLog.PROCEDURE);
    // 2 mins timeout
    final long FAS_DEFAULT_TIMEOUT=2*60;
    if(b_STMT)logger.write(methodName,"default timeout="+FAS_DEFAULT_TIMEOUT+" secs" 
                           ,AppsLog.STATEMENT );
    return forcedAuthURL(returnUrl,cancelUrl,label,FAS_DEFAULT_TIMEOUT);    
}
  
  public String forcedAuthURL(String returnUrl)
  {
    final String methodName="oracle.apps.fnd.common.WebAppsContext.forcedAuthURL";
    final AppsLog logger=getAppsLog();
    final boolean b_STMT=logger.isEnabled(methodName,AppsLog.STATEMENT);
    final boolean b_PROC=logger.isEnabled(methodName,AppsLog.PROCEDURE);
    final boolean b_EXEC=logger.isEnabled(methodName,AppsLog.EXCEPTION);
    if(b_PROC)logger.write(methodName,"BEGIN (String returnUrl)  ",AppsLog.PROCEDURE);
    if(b_STMT)logger.write(methodName,"Adding logoutUrl and generated label " 
                           ,AppsLog.STATEMENT );
    // The label comes from the call stack, so the same call site gives the same label across
    // requests.
    String autoLabel=generateLabel();
    if(b_STMT)logger.write(methodName,"generated label='"+autoLabel+"'",AppsLog.STATEMENT);
    if(b_STMT)logger.write(methodName,"generated cancelURL(logout)="+SSOManager.getLogoutUrl(),AppsLog.STATEMENT);
    if(b_PROC)logger.write(methodName,"END (String returnUrl)  ",AppsLog.PROCEDURE);
    return forcedAuthURL(returnUrl, SSOManager.getLogoutUrl(), autoLabel);
  }  
    
  public String generateLabel()
  {
    final String methodName="oracle.apps.fnd.common.WebAppsContext.generateLabel";
    final AppsLog logger=getAppsLog();
    final boolean b_STMT=logger.isEnabled(methodName,AppsLog.STATEMENT);
    final boolean b_PROC=logger.isEnabled(methodName,AppsLog.PROCEDURE);
    final boolean b_EXEC=logger.isEnabled(methodName,AppsLog.EXCEPTION);
    if(b_PROC)logger.write(methodName,"BEGIN",AppsLog.PROCEDURE);
    // the label is derived from the caller's stack trace
    StringBuffer tmpS=new StringBuffer();
    Exception z= new Exception("This is not an error");
    StringWriter sWr=new StringWriter();
    PrintWriter pWr=new PrintWriter(sWr);
    z.printStackTrace(pWr);
    tmpS.append(sWr.toString());
    if(b_STMT)logger.write(methodName,"String:"+tmpS.toString(),AppsLog.STATEMENT);
    // hashCode may be negative, for example "AUTOLABEL_-42".
    String label="AUTOLABEL_"+tmpS.toString().hashCode();
    
    if(b_PROC)logger.write(methodName,"END->"+label,AppsLog.PROCEDURE);
    return label;
    
  }    

    /**
        * @return - void
        * @param - p_name String: The string which represents the session attribute
        * @param - p_sessionId The session Id for which this attribute is to be set.
        * This method clears the session attribute value for the p_name.
        */
        
        public void clearSessionAttribute(String p_name, int p_session_id) {

	if (-1 == p_session_id)
	    return; //  nothing to do, if no session id

        final String methodName = "clearSessionAttribute(String,int)";
        if (isLoggingEnabled(AppsLog.PROCEDURE)) {
            Object[] paramArray = { p_name, new Integer(p_session_id) };
            logWrite(methodName, paramArray, "BEGIN", AppsLog.PROCEDURE);
        }

        String sql = "begin " + " fnd_session_management.clearSessionAttributeValue";
	sql += "(:1,:2);end;";
        Connection con = getLocalJDBCConnection(methodName);
        PreparedStatement stmt = null;
        
        if (con != null) {
            try {
                stmt = con.prepareStatement(sql);
                stmt.setString(1, p_name);
                stmt.setInt(2, p_session_id);
                stmt.execute();    
            } catch (SQLException e) {
                // set up an error
                ErrorStack stack = getErrorStack();
                stack.addMessage("FND", "SQL_PLSQL_ERROR");
                stack.addToken("ERRNO", e.getErrorCode());
                stack.addToken("REASON", e.toString());
                stack.addToken("ROUTINE", methodName);
                stack.addStackTrace(e);
            } finally {
                JDBC.close(stmt);
                releaseLocalJDBCConnection(con);
		}
	}
	
        if (isLoggingEnabled(AppsLog.PROCEDURE))
            logWrite(methodName, "END", AppsLog.PROCEDURE);
    }

    /**
        * @return - void
        * @param - p_name String: The string which represents the session attribute
        * This method clears the session attribute value for the p_name.
        */
    public void clearSessionAttribute(String p_name) {
	clearSessionAttribute(p_name, getSessionIdAsInt());
    }

    private String getForcedAuthUrl(String returnUrl,String cancelUrl, String label)
    {
      String retVal=null;
      try
      {
        // The label is URL-encoded because it is appended as a query parameter.
        retVal=SSOManager.getLoginUrl(returnUrl,cancelUrl) + "&forcedAuth=yes&label="+URLEncoder.encode(label,"utf8");
      }catch(UnsupportedEncodingException x)
      {
         throw new RuntimeException("Use a diffen label",x);
      }
      return retVal;     
    }
    
    // Calls oracle.apps.fnd.sso.SSOManager through reflection, if it is available
    static class SSOManager 
    {
	private static  Class actual_SSOManager=null;
	private static  Method  _getLoginUrl=null;
	private static  Method _getLogoutUrl =null;
	private static boolean noSSOManager = false;

        static synchronized Class getSSOManager()
        {
	// Once the class was found missing, every later call fails at once without another lookup.
	if (noSSOManager)
           throw new RuntimeException ("SSOManager class is not in this enviroment ");
	  if (null == actual_SSOManager) 
	  {
	    synchronized (WebAppsContext.class) 
	    {
		if (null == actual_SSOManager) 
		{
		if (noSSOManager) {}
		else 
			try 
	    		{
				actual_SSOManager =
		Class.forName("oracle.apps.fnd.sso.SSOManager");
				// Picks getLoginUrl with two parameters and getLogoutUrl with none, in whatever
				// order they are declared.
				Method methods[] = actual_SSOManager.getDeclaredMethods();
				for (int i=0; methods != null && i<methods.length; i++) {
					Method m = methods[i]; 					
					if (null == _getLoginUrl && "getLoginUrl".equals(m.getName())) {
						Class params[] = m.getParameterTypes();
						if (null != params && params.length == 2) {
						   _getLoginUrl =  m; // String.class,String.class
						}
					}
				    else if (null == _getLogoutUrl && "getLogoutUrl".equals(m.getName())) {
						Class params[] = m.getParameterTypes();
						if (null == params || params.length == 0) {
							_getLogoutUrl = m; // void
						}
					} 
				}
				_getLoginUrl.setAccessible(true);
				_getLogoutUrl.setAccessible(true);
	    		}
		catch(ClassNotFoundException x)
	    		{
				noSSOManager = true;
				throw new RuntimeException ("SSOManager class is not in this enviroment ");				
	    		}
		}
	    }
	  }
	  return actual_SSOManager;	
        }
        public static String getLogoutUrl()
        {
		if (null != getSSOManager()) {
			try {
				return (String)_getLogoutUrl.invoke(null,(Object[])null);
			}
			catch (Exception x) {
				throw new RuntimeException("Calling getLogoutUrl",x);
			}
		}
		throw new RuntimeException ("SSOManager class is not in this enviroment ");
        }        
        public static String getLoginUrl(String returnUrl, String cancelUrl)
        {
		if (null != getSSOManager()) {
			try {
				return (String)_getLoginUrl.invoke(null,new Object[]{returnUrl,cancelUrl});
			}
			catch (Exception x) {
				throw new RuntimeException("Calling getLoginUrl",x);
			}
		}
		throw new RuntimeException ("SSOManager class is not in this enviroment ");
        }
    }

  private final static String SQL_GET_SESSION_COOKIE_NAME=
  "begin "+
  " :1 := FND_SESSION_MANAGEMENT.getsessioncookiename;"+
  "end;";
    
  private final static String PV_URL="http:";
  private final static String SQL_GET_PV_URL=
  "begin "+
  " :1 := FND_WEB_CONFIG.PROTOCOL;"+
  "end;";
 
  static final Map instanceTable = new HashMap();
  
  public String getProtocol()
  {
   OracleCallableStatement ostmt=null;
   // The connection is released only if this call opened it, so a caller's open connection is left
   // open.
   final boolean wasOpen0 =  hasConnectionAlready();
   String retVal=null;
   Connection conn=getJDBCConnection();
   if(conn!=null)
   {
      try{
         ostmt=(OracleCallableStatement)conn.prepareCall(SQL_GET_PV_URL);
         ostmt.registerOutParameter(1,Types.VARCHAR,0,64);
         ostmt.execute();
         retVal=ostmt.getString(1);
     }
     catch(SQLException ignored)
     {
      ErrorStack stack = getErrorStack();
      stack.addMessage("FND", "SQL_PLSQL_ERROR");
      stack.addToken("ERRNO", ignored.getErrorCode());
      stack.addToken("REASON", ignored.toString());
      stack.addMessage("FND", "GET_REQUEST_PROTOCOL_FAILED");
      stack.addStackTrace(ignored);
     }
     finally
     {
       JDBC.close(ostmt);
       if (!wasOpen0) releaseJDBCConnection();
     }
   }
   return retVal;
  
  }
  
  /**
   * Gets ICX_SESSION Cookie name
   * @return Cookie Name to be used to stored ICX session 
   */

  public static String getICXSessionCookieName()
  {
      String sessionCookieName =null;
      String dbcpath = DBC.getFileName();
      // Name, domain and protocol are computed together once per DBC file and cached under
      // "<path>", "domain::<path>" and "protocol::<path>".
      if(!instanceTable.containsKey(dbcpath))
      {
        synchronized(instanceTable)
        {
          if(!instanceTable.containsKey(dbcpath)) 
          {
		     // A new WebAppsContext is used to compute the values once per DBC file
              WebAppsContext userSession = new WebAppsContext();
              String protocol = userSession.getProtocol();
              if(protocol==null||protocol.trim().length()==0)
              {
                // The protocol defaults to "http:" when the database gives none.
                protocol =PV_URL;
              }
              sessionCookieName = userSession.getSessionCookieName(); 
              instanceTable.put(dbcpath,sessionCookieName);
              instanceTable.put("domain::"+dbcpath,
				      userSession.getSessionCookieDomain());
              instanceTable.put("protocol::"+dbcpath,
				      protocol);
	      userSession.freeWebAppsContext();
          }
        }
      }
      sessionCookieName=instanceTable.get(dbcpath).toString();

      return sessionCookieName;
  }
  
  /**
   * Gets ICX_SESSION_Cookie Domain
   * @return Domain to be used in  generating ICX session Cookie
   */

  public static String getICXSessionCookieDomain()
  {
    String dbcpath=DBC.getFileName();
      if(!instanceTable.containsKey(dbcpath))
      {
        getICXSessionCookieName(); 
      }
      // A null domain is stored as null by HashMap and is returned as null.
      return (String) instanceTable.get("domain::"+dbcpath);
  }
  
  /**
   * Gets ICX_SESSION_Cookie Protocol
   * 
   *@return  Protocol cached for the current DBC file
   */

  public static String getICXSessionCookieProtocol()
  {
   String dbcpath=DBC.getFileName();
      if(!instanceTable.containsKey(dbcpath))
      {
        getICXSessionCookieName(); 
      }
      return instanceTable.get("protocol::"+dbcpath).toString();
  }
  
    

 /**
  * Returns the name of the request attribute holding the ICX session cookie value.
  */
  private static String getLabel()
  {
      return  "icx.WebAppsContext."+getICXSessionCookieName();
  }
 
  
  /**
   * gets ICXSessionCookie Value
   * @param request HTTPServletRequest - ICXseesionCookie value will be extracted and returned from the request.
   * @return Value for the ICX_Session cookie
   */
  
  public static String getICXSessionCookieValue(HttpServletRequest request)
  {
    // The request attribute caches the cookie value for the rest of the request; the cookie list
    // is scanned only on the first call.
    if(request==null) return null; 
    String label=getLabel();

    String valueOfCookieInRequest =
      (String)request.getAttribute(label);

    if(valueOfCookieInRequest==null)
    {
        Cookie myRequestICXCookie = 
                (Cookie)request.getAttribute("myReqCookie");
 
       if(myRequestICXCookie==null)
       {
          Cookie[] cookies=request.getCookies();
          final String COOKIE_NAME=WebAppsContext.getICXSessionCookieName();
          for(int i=0;cookies!=null&&i<cookies.length;++i)
          {
              // No break, so the last cookie with the name wins.
              if(COOKIE_NAME.equals(cookies[i].getName()))
              { 
                 myRequestICXCookie=cookies[i];
              }
          }
       }
        
       setICXSessionCookieValue(request,
            (myRequestICXCookie==null)?null:myRequestICXCookie.getValue());

      valueOfCookieInRequest=(String)request.getAttribute(label); 
    }  
  // The label stored as the value means "no session cookie" and is reported as null.
  return label.equals(valueOfCookieInRequest)?null: valueOfCookieInRequest;
  }
  
  /**
   * Gets ICXSession Cookie
   * @param request HTTPServletRequest - ICX_SessionCookie will be extracted from the request parameter and returned as cookie
   *@return Cookie with valid propeeties extracted from the request
   */
  
  public static Cookie getICXSessionCookie(HttpServletRequest request)
  {
      Cookie icxCookie =null;
      String sessionCookieValue=getICXSessionCookieValue(request);
      icxCookie =new Cookie(getICXSessionCookieName(),
        (sessionCookieValue==null)?"-1":sessionCookieValue);
      
      if(getICXSessionCookieDomain()!=null)
      {
        icxCookie.setDomain(getICXSessionCookieDomain());
      }
      icxCookie.setPath("/");
      icxCookie.setSecure("https:".equalsIgnoreCase(
        getICXSessionCookieProtocol()));
      return icxCookie ;
  }
  
  public static void setICXSessionCookieValue(
    HttpServletRequest request,
    String cookieValue)
  {
        
      String label=getLabel();
      // the label itself marks "no session cookie"
      String valueString=
          (cookieValue!=null&&!"-1".equals(cookieValue)&&cookieValue.trim().length()!=0)?
          cookieValue:label;
      
      request.setAttribute(label,valueString);
        
  }
  
    /**
     * Builds the attribute name from both ids. For example s=12, t=7 gives "s12t7".
     */
    private static String generateTxLable(int s,int t){
	StringBuffer buf = new StringBuffer();
	buf.append('s').append(s).append('t').append(t);
	return buf.toString();
    }    
    public void setTransactionType(int s, int t, String v)
    throws SQLException
    {
	    setSessionAttribute(generateTxLable(s,t),v,s);
    }  
    public String getTransactionType(int s,int t)
    {
	    return getSessionAttribute(generateTxLable(s,t),s);
    }
/**
 * Audit client IP address into the session table. 
 *    
 */
public void signOnAuditIP()
{
	final String methodName = "signOnAuditIP()";
	// Requires a current HTTP request in ThreadContext; without one the cast result is null and
	// getRemoteAddr throws.
	String clientIP = 
		((HttpServletRequest)
		ThreadContext.getCurrent().get(
		"request.http.request")).getRemoteAddr();
	int sessionId = getSessionIdAsInt();
	if (isLoggingEnabled(AppsLog.STATEMENT))
		logWrite(
		methodName, 
        "Begin session_id: " + String.valueOf(sessionId) + " clientIP: " + clientIP,
                                  AppsLog.STATEMENT);
	if (clientIP != null) {
	// Autonomous transaction, so the audit row is committed independently of the caller, and a
	// failure inside is rolled back silently.
	String sql =
		"declare "+
		"PRAGMA AUTONOMOUS_TRANSACTION;"+
		"begin "+
                "fnd_signon.audit_client_ip(:1,:2); "+
		"commit;"+
		"exception when others then "+
		"rollback;"+
		"end;";
		
		Connection connection = getLocalJDBCConnection(methodName);
                PreparedStatement stmt = null;
		if (connection != null)	{
		    try	{
			stmt = connection.prepareStatement(sql);
			stmt.setInt(1, sessionId);
			stmt.setString(2, clientIP);
			stmt.execute();
			} catch (SQLException e) {
				// set up an error
				ErrorStack stack = getErrorStack();
				stack.addMessage("FND", "SQL_PLSQL_ERROR");
				stack.addToken("ERRNO", e.getErrorCode());
				stack.addToken("REASON", e.toString());
				stack.addToken("ROUTINE", methodName);
				stack.addStackTrace(e);
				}
				finally
				{
				        JDBC.close(stmt);
					releaseLocalJDBCConnection(connection);
				}
		 }
	  }
	if (isLoggingEnabled(AppsLog.PROCEDURE))
		logWrite(methodName, "END", AppsLog.PROCEDURE);
	}
}  // End of WebAppsContext Class
