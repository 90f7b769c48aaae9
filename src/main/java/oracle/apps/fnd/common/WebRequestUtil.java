package oracle.apps.fnd.common;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.apps.fnd.oam.sdk.launchMode.restricted.OAMRestrictedModeUtil;
import oracle.apps.fnd.oam.sdk.launchMode.restricted.WarningInfo;
import oracle.apps.fnd.profiles.Profiles;
import oracle.apps.fnd.security.CSS;
import oracle.apps.fnd.sso.SSOManager;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OracleCallableStatement;

/**
 * Static helpers for servlet and JSP requests. They find the DBC name, validate or check the
 * session cookie, send the browser to login, and issue or remove session cookies. The only shared
 * state is the cached reflective Method below.
 */
public class WebRequestUtil {
    public static final String RCS_ID = "$Header: WebRequestUtil.java 120.25.12020000.22 2020/08/14 06:02:28 builder ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

    public static String INVALID_SESSION = "Invalid session, please try to login again.<BR>";

    private static Method canUpgradeToUserSessionMethod = null;

    public static final String PRE_LAUNCH_TEXT = "PRE_LAUNCH_TEXT";
    public static final String POST_LAUNCH_TEXT = "POST_LAUNCH_TEXT";
    public static final String LAUNCH_TEXT = "LAUNCH_TEXT";
    public static final String TRANSACTIONID = "transactionid";
    private static final String ICX_SESSION_ID = "ICX_SESSION_ID";
    private static final String CLOSE_JSP = "jsp/fnd/close.jsp";
    
    /**
     * Status codes for displayLogin. Each one picks the login URL, the return target and any
     * errCode appended.
     */
    public static final int REAUTHENTICATE_LOGIN = 0;
    public static final int CONVERT_GUEST_LOGIN = 1;
    public static final int SESSION_INVALID_LOGIN = 2;
    public static final int NEW_USER_LOGIN = 3;
    public static final int SSO_AUTHENTICATE_LOGIN = 4;

    /*===========================================================================
      PUBLIC METHOD getCookieValue
      PUBLIC - retrieves the value of the cookie with the name specified from
               the HttpServletRequest
      ===========================================================================*/       
    public static String getCookieValue(HttpServletRequest request, HttpServletResponse response, String cookieName) throws IOException
    {
        // Returns the value of the first cookie whose name matches exactly, or null when there is
        // none or the request carries no cookies. The response is used only for debug output.
        Cookie cookies[] = null;
        Cookie myCookie = null;
        int i = 0;
        boolean found = false;
        String cookieValue = null;
        boolean debugMode = false;
        PrintWriter out = null;
        
            // cache cookie for application
            cookies = request.getCookies();

            if (debugMode) 
            {
              out = getWriter(response);
              out.println("<P>");
            }

          // loop through cookies until the named cookie is found
          while((null != cookies) && (i < cookies.length) && !found)
          {
            //get cookie and match name
            myCookie = cookies[i];
            if(myCookie.getName().equals(cookieName))
            {
                  found = true;
                  cookieValue = myCookie.getValue();
              if (debugMode) out.println(CSS.process("getCookieValue: "  + cookieName + "=" + cookieValue + "<BR>"));
            }

            i++;  //goto next cookie
          } 

          return cookieValue;
    }

    public static String getDBC(HttpServletRequest request, HttpServletResponse response) throws IOException
    {
        // GET DBC NAME FROM request if present, if it
    // is not, check for it in a cookie, lastly derive
    // it from the DBC file name
    String dbcFile = request.getParameter("dbc");
    // Precedence is the dbc request parameter, then the dbc cookie (which login sets), then the
    // name derived from the DBC file.
    if (dbcFile == null)
      dbcFile = getCookieValue(request,response,"dbc");
    if (dbcFile == null)
      dbcFile = parseDBC(DBC.getFileName());

    return dbcFile;
    }

    /*===========================================================================
      PUBLIC METHOD validateContext
      PUBLIC - call other validateContext  with use_portal_connection set to false.
      ===========================================================================*/       
    public static WebAppsContext validateContext(HttpServletRequest request, HttpServletResponse response) throws IOException
    {
        // Builds a context from the DBC name and the request's server name and port. On a VALID
        // session the caller receives the context and must free it. Every other outcome frees it
        // here and returns null.
        WebAppsContext ctx = null;
        String contextStatus = null;

        // CREATE CONTEXTS FROM HTTPSERVLETREQUEST
        // GET PROFILE FILENAME AND CREATE CONTEXT
        String dbcFile = getDBC(request, response);

        // IF WE STILL HAVE NO DBC WE DON'T KNOW WHICH DBC TO LOAD FOR THE SESSION
        if (dbcFile == null)
        {
          printMessage(request, response, null, "No DBC file specified.<BR>" + INVALID_SESSION);
          return null;
        }
 
        // create WebAppsContext from DBC information passed to URL and host environment 
        String host = request.getServerName();
        String port = new Integer(request.getServerPort()).toString();
        ctx = new WebAppsContext(host, port, dbcFile); 

        try
        {
          contextStatus = validateContext(request, response, ctx);
        }
        catch (Throwable all)
        {
                // The context is freed on any failure before rethrowing. Throwables other than
                // IOException, including Errors, surface as a generic IOException.
                try
                {
                      ctx.freeWebAppsContext();
                }
                catch (Throwable t)
                {
                }
 
                if (all instanceof IOException)
                {
                        throw (IOException)all;
                }
                else
                {
                        throw new IOException("Failed to validateContext");
                }
 
        }
    
        if (Const.VALID.equals(contextStatus))
        {
            return ctx;
        }
        else
        {
            // Only null and INVALID print the error stack. Other statuses return null without
            // printing anything further.
            if ((contextStatus == null) || contextStatus.equals(Const.INVALID))
               printMessage(request, response, ctx, getErrors(ctx)); // WebRequestUtil function
        }

        ctx.freeWebAppsContext();
       return null;
   }

    /**
     * Like the two-argument validateContext, but the context comes from createWebAppsContext, so
     * the response content type follows the client encoding. Errors go straight to the writer, not
     * through printMessage.
     */
    public static WebAppsContext validateSecurity(HttpServletRequest request, HttpServletResponse response) throws IOException
    {
        WebAppsContext ctx = createWebAppsContext(request, response);
        String result = validateContext(request, response, ctx);
        if (Const.VALID.equals(result)) 
        {
            return ctx;
        }
        else
        {
            if ((result == null) || result.equals(Const.INVALID))
               getWriter(response).println(getErrors(ctx));
        }

        ctx.freeWebAppsContext();
       return null;
   } 

   public static String validateContext (HttpServletRequest request,
                                         HttpServletResponse response,
                                         WebAppsContext ctx) throws IOException 
   {

      return validateContextPrivate(request, response, ctx, false, null);
   }

    /**
     * Passing a function lets checkContext return EXPIRED_PUBLIC or INVALID_PUBLIC instead of
     * showing a login when guests may use that function.
     */
    public static String validateContext(HttpServletRequest request,
                                         HttpServletResponse response,
					 WebAppsContext ctx,
					 Function function
					 ) throws IOException 
    {

        return validateContextPrivate(request, response, ctx, false, function);
    }

   /**
    * Same flow as validateContext, but the session is validated and checked through the portal
    * variants on the context.
    */
   public static String validatePortalContext (HttpServletRequest request,
                                         HttpServletResponse response,
                                         WebAppsContext ctx) throws IOException 
   {
      
      return validateContextPrivate(request, response, ctx, true, null);
   }


   /**
    * Returns VALID only when the cookie validates, the user id is not -1 and no SSO upgrade is
    * required. Every REDIRECT outcome has already sent a login redirect or page. An INVALID from a
    * failed guest session has written nothing and left a message on the error stack.
    */
   private static String validateContextPrivate ( HttpServletRequest request,
                                         HttpServletResponse response,
                                         WebAppsContext ctx, 
                                         boolean validateForPortlet,
					 Function function)
                                         throws IOException 
   {

        String classname = WebRequestUtil.class.getName();
        String method = classname + ".validateContextPrivate";

        AppsLog anonLog = AppsLog.getAnonymousLog();
        boolean statLev = anonLog.isEnabled(method, 2);
        boolean procLev = anonLog.isEnabled(method, 1);
        if (statLev) anonLog.write(method, "BEGIN", 2);
        if (procLev){
	    if(function!=null)
		anonLog.write(method,"function:"+function.toString(), 1);
	    else 
		anonLog.write(method,"function: null", 1);
	}

	if (procLev)
            anonLog.write(method," portal:" + validateForPortlet, 1);

        String sessionCookie = getSessionCookie(request, response, ctx);
        // A missing cookie, the value "-1" and a blank value are treated alike. Each goes to the
        // SSO check and then to a new guest session.
        if (sessionCookie == null || sessionCookie.equals("-1") || "".equals(sessionCookie.trim())) 
        {
          //icxCookie was not found in web request; check for OAM SSO      
          if(SSOManager.isSSOAuthenticated(ctx,request))
          {
            if (procLev)anonLog.write(method, "SSO Authenticated:True", 1);
            displayLogin(request, response, ctx, WebRequestUtil.SSO_AUTHENTICATE_LOGIN,null,null);
            if (statLev) anonLog.write(method, "END ->"+Const.REDIRECT, 2);
            return Const.REDIRECT;
          }
          if (procLev)anonLog.write(method, "SSO Authenticated:FALSE", 1);

          // We could arrive here if
          //    1. We didn't find the cookie at all; or
          //    2. We found a bogus cookie, like -1.
          // We can't tell these two cases apart here.

	  // Here, we create an Anonymous session with this cookie for this servlet.
	  // This will also send the cookie again.
	  sessionCookie = setGuestSession(request, response, ctx);
	  if (procLev) anonLog.write(method, "setGuestSession:" + sessionCookie, 1);
	  if (sessionCookie == null)
	    {
	      ctx.getErrorStack().addMessage("FND", "FND_ANONYMOUS_SESSION_FAILED");
	      if (procLev) anonLog.write(method, "ANONYMOUS Session failed - returning INVALID", 1);
	      return Const.INVALID;
	    }
        }
        else
        {
          if (procLev) anonLog.write(method, "ICX Cookie " + sessionCookie, 1);
        }
      
        boolean validateResult;
        
        if (validateForPortlet){
            validateResult = ctx.validatePortalSession(sessionCookie);
            if (procLev) anonLog.write(method, "validateResult(Portal):" + validateResult, 1);
        }else{
            validateResult = ctx.validateSession(sessionCookie);
            if (procLev) anonLog.write(method, "validateResult:" + validateResult, 1);
        }
        
        if (validateResult) {
	    if (procLev) anonLog.write(method, "isGuest:"+ Guest.isGuest(ctx.getUserId())+" isSSOAuthenticated:"+ SSOManager.isSSOAuthenticated(ctx,request), 1);
            // A session that validates but carries user id -1 is rejected and the invalid-session
            // login is shown.
            if (ctx.getUserId() == -1) {
                if (procLev) anonLog.write(method,"invalid UserID=-1", 1);
                ctx.getLog().write(new String("WebRequestUtil"), "Validate failed - invalid userID -1", 3);
                displayLogin(request, response, ctx, WebRequestUtil.SESSION_INVALID_LOGIN, null,null);
                if (statLev) anonLog.write(method, "END->INVALID", 2);
                return Const.INVALID;
            }
            // The user is really logged in now.
            // Ask SSOManager (looked up by reflection) whether the session has to be
            // upgraded to a user session by re-authenticating.
			if(Version.major >= 12)
			{
				// The Method is looked up once and cached in a static field. Concurrent first
				// calls may each look it up, but they store equivalent Methods. A failed lookup
				// fails the request with IOException; the upgrade check is not skipped.
				if( canUpgradeToUserSessionMethod == null )
				{
					try
					{
						canUpgradeToUserSessionMethod = SSOManager.class.getMethod("canUpgradeToUserSession",HttpServletRequest.class, WebAppsContext.class);
					}
					catch (SecurityException e)
					{
						throw new IOException(e.getMessage());
					}
					catch (NoSuchMethodException e)
					{
						throw new IOException(e.getMessage());
					}
				}
				Boolean upgrade = Boolean.FALSE;
				if(canUpgradeToUserSessionMethod != null )
				{
					try 
					{
						// Static method, so the receiver is null. A null result leaves upgrade
						// null, and the check below treats that as no upgrade.
						upgrade = (Boolean) canUpgradeToUserSessionMethod.invoke(null,new Object[] {request,ctx});
					}
					catch (Exception e)
					{
						throw new IOException(e.getMessage());
					}
					if (procLev) anonLog.write(method, "SSOManager.canUpgradeToUserSession(req,wac) is returning "+upgrade.booleanValue(), 1);
				}
				if(upgrade!=null&&upgrade.booleanValue())
				{
					//Re-authenticate login
					displayLogin(request, response, ctx, WebRequestUtil.SSO_AUTHENTICATE_LOGIN, null,null);

					if (statLev) anonLog.write(method, "END->REDIRECT", 2);
					return Const.REDIRECT;
				}
			}
			
            ctx.getLog().write(new String("WebRequestUtil"), "validateSession completed.", 1);
            if (statLev) anonLog.write(method, "END->VALID", 2);
            return Const.VALID;
		} else {      
        // Either the session was bogus, or the session has expired
       // The check after this will determine the cause and generate the correct return code
       
            String checkResult = checkContextPrivate(request, response, ctx, sessionCookie, validateForPortlet, function);
            if (procLev) anonLog.write(method, "checkContextPrivate:" + checkResult, 1);
            // checkContext reporting VALID after validateSession failed is treated as a
            // contradiction and returned as INVALID.
            if(Const.VALID.equalsIgnoreCase(checkResult)){

                ctx.getLog().write("WebRequestUtil", "validateSession failed but checkContext " +
				   "returned "+checkResult, 4);
                if (statLev) anonLog.write(method, "END->INVALID", 2);
		return Const.INVALID;
            }

            //If INVALID_PUBLIC is returned , then anonymous session is created.
            if(Const.INVALID_PUBLIC.equalsIgnoreCase(checkResult)){
		// The guest cookie is issued here, but INVALID_PUBLIC is still returned. The caller still
		// learns that the original session was invalid and that only guest-accessible content
		// should be served.
		String sessionRet = setGuestSession(request, response, ctx); //setGuestSession returns the sessionCookieValue
		if (procLev) anonLog.write(method, " INVALID_PUBLIC new session:" + sessionRet, 1);
		if (statLev) anonLog.write(method, "END->" + checkResult, 2);
		return checkResult;
            }else{
                if (statLev) anonLog.write(method, "END->" + checkResult, 2);
                return checkResult;
            }
       }    
   }

    /**
     * When validateFlag is set, a context already stored in the request under REST_APPS_CTX is
     * reused. Otherwise, or when that attribute is absent, a full validation runs.
     */
    public static WebAppsContext validateContext(HttpServletRequest request, HttpServletResponse response, boolean validateFlag) 
                                    throws IOException
    {
        WebAppsContext ctx = null;

        if (validateFlag)
            ctx = (WebAppsContext)request.getAttribute(Const.REST_APPS_CTX);

        if (ctx == null)
            ctx = validateContext(request,response);

        return ctx;
    }

    /*===========================================================================
      PUBLIC METHOD checkContext
      PUBLIC - call other checkContext  with validPortalSession set to false.
      ===========================================================================*/       
    public static String checkContext(HttpServletRequest request, 
                                        HttpServletResponse response,
                                        WebAppsContext ctx) throws IOException
    {
        
        return checkContextPrivate(request, response, ctx, null, false, null);
    }
    
    /*===========================================================================
      PUBLIC METHOD checkContext
      PUBLIC - call other checkContext  with validPortalSession set to false.
              send redirect if guest user session and SSO Authenticated
      ===========================================================================*/       
    public static String checkContext(HttpServletRequest request, 
                                        HttpServletResponse response,
                                        WebAppsContext ctx,String sessionCookie) throws IOException
    {
   
        return checkContextPrivate(request, response, ctx, sessionCookie, false, null);
    }

    public static String checkContext(HttpServletRequest request, 
                                        HttpServletResponse response,
                                        WebAppsContext ctx,String sessionCookie,
					Function function) throws IOException
    {
   
        return checkContextPrivate(request, response, ctx, sessionCookie, false, function);
    }

    /*===========================================================================
      PRIVATE METHOD checkContextPrivate
      PRIVATE - checks state of current session           
              send redirect if guest user session and SSO Authenticated
      ===========================================================================*/       
    private static String checkContextPrivate(HttpServletRequest request, 
                                                HttpServletResponse response,
                                                WebAppsContext ctx,
                                                String sessionCookie,
                                                boolean validPortalSession,
						Function function) throws IOException
    {

        // The sessionCookie argument, when non-null, is used instead of the request cookie. The
        // method returns null without a cookie and INVALID when the session check itself returns
        // null. Otherwise it returns the check's status, REDIRECT, or a _PUBLIC status when guests
        // may use the function. EXPIRED and other non-VALID statuses that are not public have
        // already displayed a login.
        String classname = WebRequestUtil.class.getName();
        String method = classname + ".checkContextPrivate[6]";

        AppsLog anonLog = AppsLog.getAnonymousLog();
        boolean statLev = anonLog.isEnabled(method, 2);
        boolean procLev = anonLog.isEnabled(method, 1);
        if (statLev) anonLog.write(method, "BEGIN", 2);
        if (procLev){
	    anonLog.write(method,"sessionCookie:" + sessionCookie + " calledFromPortal:" + validPortalSession, 1);
	    if(function!=null)
		anonLog.write(method,"function:"+function.toString(), 1);
	    else 
		anonLog.write(method,"function: null", 1);
	}

        String sessionVal = "INVALID";
            
        if (sessionCookie == null)
        {
            //sessionCookieValue was not passed in
            //try to get session cookie from HttpRequest
            sessionCookie = getSessionCookie(request,response,ctx);
            if (procLev) anonLog.write(method, "(from request) sessionCookie:" + sessionCookie, 1);
        }
     

      // A null return, as distinct from INVALID, tells callers that no session cookie was found at
      // all.
      if (sessionCookie == null)
      {
        /* cookie is null */
        if (statLev) {
                anonLog.write(method, "END -> null", 2);
        }
        return null;
      }

      // validate the session, status will show if it is valid
      // and if it isn't, why it isn't
      if (validPortalSession)
      {
          sessionVal = ctx.checkPortalSession(sessionCookie);
      }
      else
      {
          sessionVal = ctx.checkSession(sessionCookie);
      }

      if (procLev) anonLog.write(method, "sessionStatus:"+sessionVal, 1);
      if (sessionVal == null)
      {
          if (statLev) anonLog.write(method, "END ->[2] INVALID", 2);
          return Const.INVALID;
      }

        ctx.getLog().write(new String("WebRequestUtil"), "checkContext returns " + sessionVal, 1);

	// With no function, isAvailableToGuest stays false. EXPIRED and other invalid statuses then
	// always display the login, and the _PUBLIC statuses are never returned.
	boolean isAvailableToGuest = false;
	if(function!=null)
	{
	    FunctionSecurity functionSecurity = new FunctionSecurity(ctx);
	    isAvailableToGuest = functionSecurity.testFunctionGuest(function,null,null);
	    if(procLev)
		anonLog.write(method, "function isAvailableToGuest:"+isAvailableToGuest, 1);
        }

	if (procLev) anonLog.write(method, "isAvailableToGuest:"+isAvailableToGuest, 1);
	if(sessionVal.equalsIgnoreCase(Const.VALID))
	{
	    //If the user session user is a guest user and the user is SSO Authenticated and 
	    //user doesn't have access to this function then we need to re-authenticate so
	    //that the guest user session is replaced with user session to perform the operation.
	    //But if user could access this function then the same session could be used.
	    if(procLev)anonLog.write(method, "Valid session, cheking ", 1);
	    if (procLev) anonLog.write(method, "\tisGuest:"+ Guest.isGuest(ctx.getUserId()), 1);
	    if (procLev) anonLog.write(method, "\tisSSOAuthenticated:"+ SSOManager.isSSOAuthenticated(ctx,request), 1);
	    if (procLev) anonLog.write(method, "\tisAvailableToGuest:"+ isAvailableToGuest, 1);

	    // Even with a valid guest session, an SSO-authenticated user asking for a function guests
	    // cannot use is sent to SSO re-authentication. If SSO_HINT_SESSION is already "FAILURE",
	    // this falls through and returns VALID on the guest session.
	    if(Guest.isGuest(ctx.getUserId()) && SSOManager.isSSOAuthenticated(ctx, request) && (!isAvailableToGuest)){
                
                // Before displaying the login, check whether the SSO hint session failed
                String hintSession = (String)ctx.getSessionAttribute("SSO_HINT_SESSION");

                if (procLev) anonLog.write(method, "hintSession:"+ hintSession, 1);
                if ( !( (hintSession != null) && (hintSession.equals("FAILURE") )  ) ){
                	//Re-authenticate login
                	displayLogin(request, response, ctx, WebRequestUtil.SSO_AUTHENTICATE_LOGIN, null,null);
			if(statLev)anonLog.write(method, "END -> REDIRECT", 2);
                	return Const.REDIRECT;
        	}

	    }

	    if(statLev)anonLog.write(method, "END ->[3] "+sessionVal, 2);
	    return sessionVal;

        } else if (sessionVal.equalsIgnoreCase(Const.EXPIRED)){
            if(isAvailableToGuest){
                if(statLev)anonLog.write(method, "END ->[4] EXPIRED_PUBLIC", 2);
                return Const.EXPIRED_PUBLIC;
            }
            // The expired session's user is passed on so the login can re-authenticate that same
            // user.
            displayLogin(request, response, ctx,
                 WebRequestUtil.REAUTHENTICATE_LOGIN, ctx.getUserFromSession(sessionCookie),null);
            if(statLev)anonLog.write(method, "END ->[5] "+sessionVal, 2);
            return sessionVal;
        }else{
            if(isAvailableToGuest){
                if(statLev)anonLog.write(method, "END ->[6] INVALID_PUBLIC", 2);
		return Const.INVALID_PUBLIC;
            }
            displayLogin(request, response, ctx,
                            WebRequestUtil.SESSION_INVALID_LOGIN, null,null);
            
            if(statLev)anonLog.write(method, "END ->[7] "+sessionVal, 2);
            return sessionVal;
        }
    }

    /*===========================================================================
      PUBLIC METHOD createWebAppsContext
      PUBLIC - creates a WebAppsContext from the HttpServletRequest.
      ===========================================================================*/         
    public static WebAppsContext createWebAppsContext(HttpServletRequest request, 
                                                      HttpServletResponse response)
                                throws IOException 
    {
        // Returns null when no DBC name can be found. The content type is set here, before any
        // writer exists, because a charset set after getWriter does not take effect.
        String host = request.getServerName(); 
        String port = String.valueOf(request.getServerPort());
        String dbcFile = getDBC(request,response);
        if (dbcFile == null) 
            return null;
        WebAppsContext ctx = new WebAppsContext(host, port, dbcFile);
        // set response encoding type
        setClientEncoding(response,ctx);

        return ctx;
    }

    /*===========================================================================
     PUBLIC METHOD verifyTransaction
     PUBLIC - pull transaction_id parameter out of request and verify it.  
    ===========================================================================*/       
    public static int verifyTransaction(HttpServletRequest request, 
                                          HttpServletResponse response,
                                          WebAppsContext ctx
                                         ) throws IOException
    {

        // Returns -1 without a session cookie. A missing or non-numeric transactionid is passed on
        // to ctx.verifyTransaction as -1.
        int count = -1;
    
        String cookie = getSessionCookie(request, response, ctx);
        if (cookie == null)
        {
            return -1;
        }

        String tran_id_string = request.getParameter(TRANSACTIONID);
        int tran_id = -1;

        // ensure TRANSACTION_ID is an integer;
        if ((tran_id_string != null))
            try
            {
                tran_id = (new Integer(tran_id_string)).intValue();
            }
            catch (NumberFormatException numfor)
            {}

           count = ctx.verifyTransaction(cookie,tran_id);

         return count;  
    }

    /*===========================================================================
      PUBLIC METHOD getSessionCookie
      PUBLIC - retrieves the session cookie value for the cookie of the specified name
        from the specified HttpServletRequest, does not query database.
      ===========================================================================*/       
    public static String getSessionCookie (HttpServletRequest request, 
                                          String sessionCookieName
                                          ) throws IOException
    {
         
       // first check to see if the cookie value has been set as a request attribute
       // and if it has, return it
       String icxcookie = (String)request.getAttribute(ICX_SESSION_ID);
        
       // A cookie issued earlier in this same request, stored as a request attribute, takes
       // precedence over the cookie the browser sent.
       if (icxcookie != null)
           return icxcookie;
  
       icxcookie = getCookieValue(request, null,sessionCookieName);

       if (icxcookie != null)
           return icxcookie;
       
       return null;
    }

    /*===========================================================================
      PUBLIC METHOD getSessionCookie
      PUBLIC - retrieves the session cookie value for the WebAppsContext from
                 the HttpServletRequest
      ===========================================================================*/       
    public static String getSessionCookie ( HttpServletRequest request, 
                                           HttpServletResponse response,
                                           WebAppsContext ctx) throws IOException
    {
        try
        {
            return getSessionCookie(request, ctx.getSessionCookieName()); 
        }
        catch (IOException ioe)
        {
            // An IOException is printed to the response, and null is returned, which callers treat
            // as no session cookie.
            PrintWriter out = getWriter(response);
            out.println( ioe + "<P>");
            return null;
        }
    }

     /*===========================================================================
      PUBLIC METHOD setClientEncoding
      PUBLIC - sets client encoding to value set in WebAppsContext
      ===========================================================================*/ 
    public static boolean setClientEncoding(HttpServletResponse response, WebAppsContext ctx)
    {
      // if encoding has been defined...
      String clientEncoding = ctx.getClientEncoding();
      // Produces for example "text/html; charset=UTF-8" and returns true. Returns false with the
      // response untouched when the context has no client encoding.
      if (clientEncoding != null)
      {
        // set content type to text/html with charset of specified encoding
        String contentType = "text/html; charset=" + clientEncoding;
        response.setContentType(contentType);
        return true;
      }
      else
        return false;
    }
    /*==============================================
      public method convertTicketToCookie
      public - take portal ticket and store it to
      corresponding session within ctx and send redirect
      url to have page reloaded with cookie,
      this method does not execute if there is no 
      ticket parameter in url.
      ===============================================*/

    public static boolean convertTicketToCookie (HttpServletRequest request, 
                                HttpServletResponse response,
                                WebAppsContext ctx)
                                throws IOException
    {

        OracleCallableStatement st = null;
        String ticket = null;
    
        // don't do anything if there is not a portal ticket in the request
        ticket = request.getParameter(Const.PORTAL_REDIRECT);
        if (ticket == null)
          return false;     
        // The connection belongs to ctx and is not closed here; only the statement is closed in
        // the finally block.
        Connection connection = ctx.getJDBCConnection();   
        
        String dbAction = null;
        if (connection == null)
        {
          ErrorStack es = ctx.getErrorStack();
          es.addMessage("FND","NO CONNECTION");
          es.addToken("ROUTINE","convertTicketToCookie");
          return false;
        }
 
        try
        {
          // CONVERT PORTAL TICKET TO COOKIE
          dbAction = "DECLARE "+
                     " sesscookie VARCHAR2(32); "+
                     " attrValue VARCHAR2(4000) := :1; "+
                     " cursor c1 is "+
                     "   select ses.xsid "+
                     "   from icx_session_attributes sa, icx_sessions ses "+
                     "   where ses.session_id = sa.session_id "+
                     "   and sa.name = :2 and sa.value = attrValue; BEGIN "+
                     " open c1; "+
                     " fetch c1 into sesscookie; "+
                     " if ( c1%found ) then "+
                     "   delete from icx_session_attributes "+
                     "   where value = attrValue; "+
                     " end if; :3 := sesscookie; "+
                     " close c1; END;";
          // The block looks up the session whose attribute carries this ticket and returns its
          // xsid. It deletes every attribute row holding the ticket value, so a second call with
          // the same ticket gets null. The out parameter length 32 matches sesscookie
          // VARCHAR2(32).
          st = (OracleCallableStatement) connection.prepareCall(dbAction);
  
          st.setString(1,ticket);
          st.setString(2,Const.PORTAL_TICKET_SESSION_ATTRIBUTE);
          st.registerOutParameter(3, Types.VARCHAR,0,32);
          st.execute();
          String cookieValue = st.getString(3);
  
          if (cookieValue == null)
          {
            return false;
          }
          // create cookie with name for this app server listener and ticket value
          String cookieName = ctx.getSessionCookieName();
          Cookie cookie = new Cookie(cookieName, cookieValue);
  
          // set domain on cookie if necessary
          String domain = getSessionCookieDomain(request, ctx);

          if(domain != null && !"NONE".equals(domain))
              cookie.setDomain(domain);
          
          // SET PATH TO ROOT, SO COOKIE WILL BE SENT ON ALL FWK REQUESTS
          cookie.setPath("/");   

          // add the ticket to the response
          response.addCookie(cookie);

          //Redirect browser to the original URL so that cookie is now passed in the response.
          response.sendRedirect(SSOManager.getLoginUrl(getRequestedURL(request,ctx),""));

          // True means a cookie and a redirect have already been sent, so the caller must not
          // write further output.
          return true;
        }
        catch (SQLException sqle)
        {

          ErrorStack es = ctx.getErrorStack();        
          es.addMessage("FND","SQL_PLSQL_ERROR");
          es.addToken("ERRNO",sqle.getErrorCode());
          es.addToken("REASON", sqle.toString());
          es.addMessage("FND","CONVERT_TICKET_TO_COOKIE_FAILED");
          es.addStackTrace(sqle);
          return false;
        }
        finally
        {
            JDBC.close(st);
        }
    }
   

    /*==============================================
      public method displayLogin
      public - displays login page for session status
                 obtained from checkContext or 
                 verifyLogin
      ===============================================*/    
    public static void displayLogin ( HttpServletRequest request, 
                               HttpServletResponse response, WebAppsContext ctx,
                               int  status, String oldSession,String retUrl)
                               throws IOException
    {
        // Check if maintenance mode is in restricted launch mode.
        String mode = ctx.getProfileStore().getProfile("APPS_MAINTENANCE_MODE");

        // Any maintenance mode other than NORMAL replaces the login with a warning page. A
        // SQLException while reading the warning text is ignored and the fixed message is shown
        // instead.
        if( (mode!=null) && (!mode.equals("NORMAL")))
        {
	    String msg = null;

	    // Display the warning message.
	    try
	    {
		// Get the comments text at run time.
		WarningInfo msgObj = OAMRestrictedModeUtil.getWarningMessage(ctx);
		if (msgObj != null)
		{
			msg = msgObj.getCommentsText();
	    	}
	    }
	    catch (SQLException sqle)
	    {} 

	    String url = null;

	    String jspAgent = ctx.getURLUtils().jspAgent();

	    if (msg ==  null)
	    {
		url = jspAgent + "jsp/fnd/fnderror.jsp?msg_app=FND&msg_name=" + "OAM_APP_MODE_MAINT_WARNING_MSG";

	    }
	    else
	    {
		url = jspAgent + "jsp/fnd/fnderror.jsp?text=" + msg;
		// Only the URL carrying free text goes through generateSecureErrUrl; the message-name URL
		// is used as built.
		url = URLTools.generateSecureErrUrl(url,ctx);
            }

	    response.sendRedirect(url);

	    return;
        }

        String returnUrl = null;   // return URL on successful login

        String method = request.getMethod(); // get method from request
        boolean fidelityFormsRequest = "yes".equalsIgnoreCase(request.getParameter("formsLink")); // check to see if requested url is fidelity forms url
        String lang =  request.getParameter("lang_code");
        
        boolean launchPage = false;
        String urlGoTo = null;
        
	// Invalid-session and new-user logins never return to the requested URL; the login below goes
	// to APPSHOMEPAGE. A launch page is written only for forms requests.
	if (status == WebRequestUtil.SESSION_INVALID_LOGIN ||
                status == WebRequestUtil.NEW_USER_LOGIN)
        {
          // invalid session or new user login
          if ((fidelityFormsRequest))
          {
             launchPage = true;
          }
          urlGoTo = null;
        }
        else if ((method.equals("POST") && (retUrl == null)) || (fidelityFormsRequest))
        {
          // if post or requested url is a fidelity forms url...
          launchPage = true;
 

          String jspAgent = ctx.getURLUtils().jspAgent();
          final String closeUrl = jspAgent + CLOSE_JSP;

          if (isFromIE(request))
          {
              String domain = getSessionCookieDomain( request, ctx);
              String partialDomain;
              if(domain != null && !"NONE".equals(domain))
              {
                  // substring domain to prune off leading .
                  partialDomain = domain.substring(1);
              }
              else
              {
                  partialDomain = "";
              }
              // now add domain to url
              returnUrl = closeUrl + "?domain=" + partialDomain + "&reload=yes";
              // The domain is passed to close.jsp so it can relax document.domain to match. A null
              // or "NONE" cookie domain yields an empty domain parameter.
              urlGoTo = closeUrl + "?domain=" + partialDomain ;
          }
          else
          { 
              String browserType = request.getHeader("user-agent");
              // Browsers reporting NETSCAPE in the User-Agent get reload=yes on the return URL;
              // others get close.jsp alone.
              if (null != browserType && (browserType.toUpperCase().indexOf("NETSCAPE") != -1))
              {
                  returnUrl = closeUrl + "?reload=yes";
              }
              else
              {
                  returnUrl = closeUrl;
              }

              urlGoTo = closeUrl;
          } 
        }
        else
        {
          // store the url that was originally requested where jsp is called from
          if (retUrl != null)
          {
              returnUrl = retUrl;
          }
          else
          {
              returnUrl = getRequestedURL(request,ctx);
          }

          urlGoTo = ctx.getHomeURL();
         
          if (urlGoTo == null)
            urlGoTo = "";
        }
        
        // obtain a url to the login page, using the current url as the RetUrl
        String loginUrl;
        // The status picks the login entry point. SSO_AUTHENTICATE_LOGIN uses the verify URL,
        // which carries returnUrl and urlGoTo. CONVERT_GUEST_LOGIN and REAUTHENTICATE_LOGIN use
        // the plain login URL with them.
        if ((status == WebRequestUtil.SESSION_INVALID_LOGIN) || (status == WebRequestUtil.NEW_USER_LOGIN))
          loginUrl = SSOManager.getLoginUrl("APPSHOMEPAGE","",lang);
	else if (status == WebRequestUtil.SSO_AUTHENTICATE_LOGIN)
          loginUrl = SSOManager.getLoginVerifyUrl(returnUrl,urlGoTo,lang); 
        else 
          loginUrl = SSOManager.getLoginUrl(returnUrl,urlGoTo,lang);

        
        String errCode = null;
        if (status == WebRequestUtil.REAUTHENTICATE_LOGIN)
        {
            errCode = "FND_SESSION_ICX_EXPIRED";
        }
        else if (status == WebRequestUtil.SESSION_INVALID_LOGIN)
        {
            errCode = "FND_SESSION_FAILED";
        }
        
        if (errCode != null)
        {
            StringBuffer sLoginUrl;
            // Append the error code to the login url
            if (loginUrl.indexOf("?") != -1)
               sLoginUrl = new StringBuffer(loginUrl+"&");
            else
               sLoginUrl = new StringBuffer(loginUrl+"?");
               
            sLoginUrl.append("errCode="+errCode);
            loginUrl = sLoginUrl.toString();
        }
        
        
        if (launchPage) 
        {
            // write out login window launch page
            PrintWriter out = getWriter(response);
            
            String domain = null;
            if (isFromIE(request))
            {
              domain = getSessionCookieDomain( request, ctx);
              // substring domain to prune off leading . if domain is set
              if (domain != null && !"NONE".equals(domain))
                domain = domain.substring(1);
            }

             // Add additional launch text if neccessary
            String preLaunchText = (String)request.getAttribute(PRE_LAUNCH_TEXT);
            String postLaunchText = (String)request.getAttribute(POST_LAUNCH_TEXT);
            String launchText = (String)request.getAttribute(LAUNCH_TEXT);
            // An explicit LAUNCH_TEXT request attribute wins. Otherwise only REAUTHENTICATE_LOGIN
            // gets the localized expiry text.
            if (launchText == null && status == REAUTHENTICATE_LOGIN)
              launchText = getMessage(ctx,"FND_SESSION_ICX_EXPIRED_RELOAD") + "<P>";       

            if (preLaunchText != null)
              out.println(preLaunchText);        

            if (status == REAUTHENTICATE_LOGIN)
            {
              // Set a request attribute to indicate that we are showing
              // the login window because the session cookie has expired.
              URLTools.setRequestAttribute(request, "FND_SESSION_EXPIRED", launchText);
            }
 
            if (launchText != null)
              out.println(launchText);
            
              // The domain is non-null only for IE. Other browsers get a launch page with no
              // document.domain script.
              out.println(getLaunchPage(loginUrl, domain));
            
            // Add additional launch text if neccessary
            if (postLaunchText != null)
               out.println(postLaunchText);        
          
            out.flush();
        }
        else
            response.sendRedirect(loginUrl);
    }

   /*==================================================
      public method displayLogin
      public - displays login page if session expired
                 is true, otherwise displays invalid
                 login
      ==================================================*/

    public static void     displayLogin (HttpServletRequest request,
                                HttpServletResponse response, WebAppsContext ctx,
                                String oldSession, boolean sessionExpired) throws IOException
    {
        displayLogin(request,response,ctx,oldSession,sessionExpired,null);
    }

    /*===================================================
    public method displayLogin
    public - displays login page if session expired
                 is true, otherwise displays invalid
                 login
    ===================================================*/

    public static void displayLogin(HttpServletRequest request, 
                                    HttpServletResponse response, WebAppsContext ctx, 
                                    String oldSession,
                                    boolean sessionExpired,
                                    String returnUrl)
                                    throws IOException
    {
        // Maps the boolean form onto status codes. Not expired gives SESSION_INVALID_LOGIN.
        // Expired with no old session gives CONVERT_GUEST_LOGIN. Expired with an old session gives
        // REAUTHENTICATE_LOGIN.
        if (!sessionExpired)
        {
          // session is invalid
          displayLogin(request, response, ctx, WebRequestUtil.SESSION_INVALID_LOGIN, null,returnUrl);
        }
        else       
        {
          if (oldSession == null)
          {
              // no old session: convert the guest login
              displayLogin(request, response, ctx,
                              WebRequestUtil.CONVERT_GUEST_LOGIN, oldSession,returnUrl);
          }
          else
          {
              // session expired: re-authenticate the user of the old session
              displayLogin(request, response, ctx,
                              WebRequestUtil.REAUTHENTICATE_LOGIN, oldSession,returnUrl);
          }

        }
    }


    
/*===========================================================================
      PUBLIC METHOD setGuestSession
      PUBLIC - Creates a new Anonymous session and sets the session cookie value 
      ===========================================================================*/       
    public static String setGuestSession(HttpServletRequest request, HttpServletResponse response, WebAppsContext ctx)throws IOException{

        // Returns the new guest cookie value, or null when the anonymous session could not be
        // created, in which case no cookie is added. lang_code is passed through as given and may
        // be null.
        if (ctx.createAnonymousSession(request.getParameter("lang_code"))) {
	    String cookieName = ctx.getSessionCookieName();
	    String cookieValue = ctx.getSessionCookieValue();
	    Cookie cookie = new Cookie(cookieName,cookieValue);

	    // set domain on cookie if necessary
	    String domain = getSessionCookieDomain(request, ctx);

	    // add the cookie to the response
	    if(domain != null && !"NONE".equals(domain))
		cookie.setDomain(domain);

	    // SET PATH TO ROOT, SO COOKIE WILL BE SENT ON ALL FWK REQUESTS
	    cookie.setPath("/");   
	    response.addCookie(cookie);
	    // set cookie to request attribute so that it can be retrieved by getSessionCookie
	    // before the servlet container returns it in the response stream
	    URLTools.setRequestAttribute(request,ICX_SESSION_ID,cookieValue);

	    return cookieValue;

	}
	return null;
              

    }

    public static boolean isFromIE(HttpServletRequest request)
    {
        String browserType = request.getHeader("user-agent");
        // A case-sensitive MSIE match in the User-Agent decides IE-only handling, namely
        // document.domain relaxation.
        if (null != browserType && (browserType.indexOf("MSIE") != -1))
        {
            return true;
        }
        
        return false;
    } 

    /*===========================================================================
      PUBLIC METHOD getLaunchPage
      PUBLIC - generates browser javascript to reload window with a new URL   
      ===========================================================================*/ 

   public static String getLaunchPage(String loginUrl,
                                      String domainRelaxation)
   {

       // open the login url in a separate login window
       String loginPage = "<script>var login_window = new Object();" +
           "login_window.open = false;" +
           "function icx_login_window(mode, url, name){" +
           "if (mode == \"WWK\") {" +
           "attributes = \"status=yes,resizable=yes,scrollbars=yes,menubar=no,toolbar=no\";" +
           "login_window.win = window.open(url, \"login_window\", attributes);" +
           "if (login_window.win != null){" +
           "if (login_window.win.opener == null)" +
           "login_window.win.opener = self;" +
           "login_window.win.focus();" +
           "}" +
           "}" +
           "else {" +
           "this.location = url;" +
           "};};" +
           "icx_login_window(\"WWK\",\""+escapeJavaScript(loginUrl)+"\","+
           "\"_Login_\");" +
           "</script>";

       // Support for cross domain scripting.
       if(domainRelaxation != null)
       {
          // The document.domain script is prepended so it runs before the login script. A null
          // domainRelaxation leaves the page's own domain.
          loginPage = "<script>document.domain=\"" + escapeJavaScript(domainRelaxation) +"\"" + 
                      "</script>" + loginPage;
       }

       // The markup always calls icx_login_window with mode WWK. It opens or reuses a window named
       // login_window and makes this page its opener when the new window has none. When
       // window.open returns null, nothing further happens.
       return loginPage;
   }

   /**
    * Same launch page with no document.domain script.
    */
   public static String getLaunchPage(String loginUrl)
   {
       return getLaunchPage(loginUrl, null);
   }

   /*===========================================================================
      PRIVATE METHOD escapeJavaScript
      PRIVATE - escapes a value for use inside a JavaScript string literal
      ===========================================================================*/ 
   private static String escapeJavaScript(String s)
   {
       if (s == null)
           return null;
       StringBuffer sb = new StringBuffer(s.length() + 16);
       for (int i = 0; i < s.length(); i++)
       {
           char c = s.charAt(i);
           if (c < 0x20 || c == '\\' || c == '"' || c == '\'' || c == '<'
               || c == '>' || c == '\u2028' || c == '\u2029')
           {
               String hex = Integer.toHexString(c);
               sb.append("\\u");
               for (int j = hex.length(); j < 4; j++)
                   sb.append('0');
               sb.append(hex);
           }
           else
           {
               sb.append(c);
           }
       }
       return sb.toString();
   }

   /*===========================================================================
      PUBLIC METHOD getWriter
      PUBLIC -  wrapper for HttpServletResponse method getWriter.  Ensures the
                writer will use the right character encoding.
      ===========================================================================*/                                    
    public static PrintWriter getWriter(HttpServletResponse response)
                            throws IOException
    {
        PrintWriter out = null;
        try
        {
          // use the response character encoding, or the client encoding
          // when the response has none
          String charEnc = response.getCharacterEncoding();
          // When the response has no character encoding, the client encoding is read from a fresh
          // WebAppsContext. An encoding the JVM does not support makes OutputStreamWriter throw
          // UnsupportedEncodingException, an IOException that propagates.
          if (charEnc == null || "".equals(charEnc.trim()))
          {
            charEnc = (new WebAppsContext()).getClientEncoding();
          }
          String javaEnc = NLSMapper.getCharset(12,
                                                11,
                                                charEnc);

          OutputStream out1 = response.getOutputStream();

          Writer out2 = new OutputStreamWriter(out1,javaEnc);

          // Autoflush is on, so each println reaches the output stream. Every call wraps the
          // stream in a new writer, and text written only with print stays buffered in the writer
          // that wrote it.
          out = new PrintWriter(out2, true);      
        }
        catch(IllegalStateException isex)
        {
            // getOutputStream throws IllegalStateException once getWriter has been called on the
            // response, so the container's own writer is returned instead.
            out = response.getWriter();

        }
    return out;
    }
    
  
   /*===========================================================================
      PUBLIC METHOD printMessage
      PUBLIC - print message, before printing check to ensure message does not 
               include HTML.  Also check to see if HTTP request is a fidelity
               request and if so opens window using credentials and loads a 
               page displaying the message.
      ===========================================================================*/       
    public static void printMessage(HttpServletRequest request, HttpServletResponse response,
                                 WebAppsContext ctx, String msg)
        throws IOException
    {
        PrintWriter out = getWriter(response);
        // The message passes through CSS.process before it is printed or placed in an error URL.
        String  message = CSS.process(msg);
       
        if ("yes".equalsIgnoreCase(request.getParameter("formsLink")))
        {
            // obtain the jsp agent url and pass it to the launch page generator
            String loginUrl; 
            String domain = null;

            // Without a context, the error page is addressed relative to "/", no domain is
            // relaxed, and the message is also logged at level 4.
            if (ctx != null)
            {
                loginUrl = ctx.getURLUtils().jspAgent();
                domain = getSessionCookieDomain( request, ctx);

                // substring domain to prune off leading . if domain is set       
                if (domain != null && !"NONE".equals(domain))
                  domain = domain.substring(1);
            }
            else
            {
                loginUrl = "/";
                AppsLog anonLog = AppsLog.getAnonymousLog();
                if (anonLog.isEnabled(4))
                  anonLog.write("WebRequestUtil",message,4);
            }

            String loginJSP = loginUrl + "jsp/fnd/fnderror.jsp?text=" + message;
            loginJSP = URLTools.generateSecureErrUrl(loginJSP,ctx);

            // print forms login page
            out.println(getLaunchPage(loginJSP, domain));
        }
        else
            out.println(message);
       
    }

   /*===========================================================================
      PUBLIC METHOD getErrors
      PUBLIC -  retrieves error stack messages from ctx as a string
        clients can optionally encapsulate messages within HTML
      ===========================================================================*/       
    public static String getErrors(WebAppsContext ctx)
    {
        // Returns "" when the error stack holds no messages. Otherwise the messages are escaped
        // and wrapped in PRE, so callers can print the result directly.
        if (ctx == null)
            return "Not in a valid WebAppsContext, error stack not available.<BR>";
        
        String msgs = ctx.getErrorStack().getAllMessages();
        
        if (!msgs.equals("") )
          return "<PRE>" + CSS.process(msgs) + "</PRE>";
        
        return "";
    }
    

   /*===========================================================================
      PUBLIC METHOD getServerDomain
      PUBLIC -  returns string the domain on which the web server is running in.
                The domain is the last two labels of the host name, starting
                with their leading delimeter ('.').
      ===========================================================================*/       
   public static String getServerDomain(HttpServletRequest request,
                                          HttpServletResponse response
                                            )
                     throws IOException
    {
        String host = "";
        String domain = "";   
        
        host = request.getServerName();
        
        try
        {
            int temp1 = host.lastIndexOf(".");
            int temp = host.lastIndexOf(".", temp1 - 1);
            domain = host.substring(temp);
        }
        catch (Exception e)
        {
          PrintWriter out = getWriter(response);
          out.println("getServerName returned : " + request.getServerName() + "<BR>");

          out.println("The server is probably not returning a correct server name, " +
                      "please contact the system administrator to notify them this problem." + 
                      "<p>");
          out.println(e.toString() + "<BR>");
          return "";


        }
        return domain;
    }


   /*===========================================================================
      PUBLIC METHOD showAllCookies
      PUBLIC -  prints all the cookies in the http request
      ===========================================================================*/       
    public static void showAllCookies(HttpServletRequest request, HttpServletResponse response)
        throws IOException
    {
        PrintWriter out = getWriter(response);
        Cookie cookies[] = request.getCookies();
        // A request with no cookies is reported as having 0 cookies. Names and values pass through
        // CSS.process before printing.
        if (cookies == null)
            cookies = new Cookie[0];
        int i=0;
        out.print("Browser currently has " + cookies.length + " cookies:<BR>");
  
        Cookie myCookie = null;
        for(i=0; i<cookies.length; i++)
        {
  
          //get cookie and print name and value
          myCookie = cookies[i];
          out.print(CSS.process(myCookie.getName()) + " = ");
          out.println(CSS.process(myCookie.getValue()) + "<BR>");
        }
    }

   /*===========================================================================
      PRIVATE METHOD parseDBC
      PRIVATE -  returns dbc name portion of a filename.
      ===========================================================================*/       
    private static String parseDBC(String input)
    {
      int last, finish;
      if (input == null)
        return null;
      last = input.lastIndexOf(File.separator);
      if (last == -1)
        last = 0;
      else
        last += 1;
      finish = input.length();
      // Strips the directory and a trailing ".dbc", matched case-sensitively. For example
      // "/conf/prod.dbc" becomes "prod" and "prod" stays "prod". Null gives null.
      if (input.endsWith(".dbc"))
        finish -= 4;
      return input.substring(last, finish);

    }

    /**
     * Returns a String representing the currently requested URL. This includes
     * the request's path URI, and the query string if present.
     * @param request the servlet request to interrogate
     * @return a URL of the currently requested URL
     */
    public static String getRequestedURL(HttpServletRequest request)
    {
       return getRequestedURL(request,null);    
    }

    public static String getRequestedURL(HttpServletRequest request, AppsContext ctx)
    {
        // Construct requested URL
        StringBuffer reqURL = new StringBuffer(2000);


        if(null == ctx)
          reqURL.append(getAppsFwkAgent(null));
        else
          reqURL.append(getAppsFwkAgent(ctx));
        
        reqURL.append(request.getRequestURI());
        String reqParams = request.getQueryString();
        if (reqParams != null)
            reqURL.append("?").append(reqParams);        
        return reqURL.toString();
    }

    public static String getAppsFwkAgent(AppsContext ctx)
    {
      String url = null;

      if(ctx == null)
      {
          // Without a context, a temporary AppsContext is built from the DBC file just to read the
          // site-level value, then freed. Each call pays for that context.
          AppsContext tempCtx = new AppsContext(DBC.getFileName());
          Profiles prof = new Profiles(tempCtx);
          url = prof.getSiteLevelProfile("APPS_FRAMEWORK_AGENT");
          tempCtx.free();
      }
      else
      {
           // get the url from the current profile lists
           url = ctx.getProfileStore().getProfile("APPS_FRAMEWORK_AGENT");
      }

      // Do correction for trailing slash if it exist
      if ((url != null) && url.endsWith("/"))
        url = url.substring(0, url.length() - 1);

      return url;
    }

    public static void removeSessionCookie(HttpServletRequest request, HttpServletResponse response, WebAppsContext ctx)
    {
          // create cookie with name for this webapps context with empty string value and 0 maxAge (throw away)
          String cookieName = ctx.getSessionCookieName();

          String domain = getSessionCookieDomain(request, ctx);

          Cookie cookie = new Cookie(cookieName, "");
          // Max age 0 tells the browser to discard the cookie. Path "/" and the same domain rule
          // as when the cookie was set are needed for the browser to match it.
          cookie.setMaxAge(0);
          cookie.setPath("/");

          // Wrong cookie domain name check
          if (domain != null && !"NONE".equals(domain))
            cookie.setDomain(domain);

          // add the cookie to the response
          response.addCookie(cookie);
    }

    /**
     * Callers treat both null and "NONE" as no Domain attribute, which makes the cookie host-only.
     */
    public static String getSessionCookieDomain( HttpServletRequest request, WebAppsContext wctx)
    {
          String domain;
          
          domain = wctx.getSessionCookieDomain();
          return domain;

    }


  /*===========================================================================
     PRIVATE METHOD getMessage
     PRIVATE -  gets localized message for supplied key
     ===========================================================================*/  
    private static String getMessage(WebAppsContext ctx, String key)
    {
         // Without a resource store, the key itself is returned in place of the localized text.
         ResourceStore resMgr = ctx.getResourceStore();
         
         // without a resource store the key itself is returned
         if (resMgr == null)
            return key;

         String value = resMgr.getResourceText("FND",key); 
         return value;
            
    }


    /**
     * Attempt to login to apps using login information present in http
     * request.  Redisplay login page if login unsuccessful
     * @param request HttpServletRequest containing login information
     * @param response HttpServletResponse 
     * retval returns true if login successful, false otherwise
     */
    public static boolean login (HttpServletRequest request,
                                 HttpServletResponse response)
                                 throws IOException
    {
        // The context is freed on every path, so nothing is left open. True means both the dbc
        // cookie and the session cookie were added. The dbc cookie lets later requests resolve the
        // same DBC through getDBC.
        String classname = WebRequestUtil.class.getName();
        String method = classname + ".login";
        AppsLog anonLog = AppsLog.getAnonymousLog();
        boolean excLev = anonLog.isEnabled(method, 4);

        // GET LOGIN CREDENTIALS FROM REQUEST
        String un = request.getParameter("user");
        String pw = request.getParameter("password");

        // GET WRITER FOR NOTIFYING USER INVALID LOGIN
        PrintWriter out = getWriter(response);

        // GET DBC NAME FROM REQUEST
        String dbc = getDBC(request,response);

        // CREATE CONTEXT FROM HTTPRESPONSE
        String host = request.getServerName();
        String port = (new Integer(request.getServerPort())).toString();  
        WebAppsContext ctx = new WebAppsContext(host,port,dbc);

        // VALIDATE THE LOGIN
        boolean status = ctx.getSessionManager().validateLogin(un,pw);
        if (status)
        {
                ctx.getLog().write(new String("WebRequestUtil"), un + " successfully logged in.", 1);
        } else {
                ctx.getLog().write(new String("WebRequestUtil"), "Invalid login: " + un, 5);
		
                // Escape dangerous characters.
		
                if (Version.major >= 12){
			// The username is HTML-encoded through HTMLUtil, looked up by reflection. If that
			// lookup or the call fails, the failure is logged and the name is left out of the
			// message.
			String htmlUN = null;
			String className = "oracle.apps.fnd.security.HTMLUtil";
			try {
				Class cls = Class.forName(className);
				Method m = cls.getMethod("HTMLEncode", new Class[]{String.class});
				htmlUN = (String)m.invoke(null,new Object[]{un});
			}catch(ClassNotFoundException e){
				if (excLev) anonLog.write(method,"ClassNotFoundException with message ->" +e.getMessage(), 4);
			}catch(SecurityException e){
				if (excLev) anonLog.write(method,"SecurityException with message ->" +e.getMessage(), 4);
			}catch(NoSuchMethodException e){
				if (excLev) anonLog.write(method,"NoSuchMethodException with message ->" +e.getMessage(), 4);
			}catch(IllegalArgumentException e){
				if (excLev) anonLog.write(method,"IllegalArgumentException with message ->" +e.getMessage(), 4);
			}catch(IllegalAccessException e){ 
				if (excLev) anonLog.write(method,"IllegalAccessException with message ->" +e.getMessage(), 4);
			}catch(InvocationTargetException e){
				if (excLev) anonLog.write(method,"InvocationTargetException with message ->" +e.getMessage(), 4);
			}
			out.println("<b><font color=red>ERROR:</b></font>validateLogin returned false: failed to login as " + (htmlUN == null ? "" : htmlUN) + ", please try again. <BR>");
		} else {
  			out.println("<b><font color=red>ERROR:</b></font>validateLogin returned false: failed to login as " + CSS.process(un) + ", please try again. <BR>");
		}
                out.println(getErrors(ctx));
                ctx.freeWebAppsContext();
                return false;
        }    

        // create session for user, also create the session cookie and add it
        // to the response
        int userId = ctx.getUserId();
        if (!ctx.createSession((new Integer(userId)).intValue()))
        {
            ctx.getLog().write(new String("WebRequestUtil"), "Failed to create session for user " + 
                                userId, 5);
            out.println("<b><font color=red>ERROR:</b></font>Failed to create session for user " + 
                        CSS.process(un) + "<BR>");
            out.println(getErrors(ctx));
            ctx.freeWebAppsContext();
            return false;
        }
        else
        {
            ctx.getLog().write(new String("WebRequestUtil"), "Session created successfully for user " + userId, 1);
        }

        // The name and value are read before freeContext below.
        String name = ctx.getSessionCookieName();
        String value = ctx.getSessionCookieValue();

        response.setContentType("text/html");

        Cookie myCookie = new Cookie("dbc", dbc);
        Cookie myCookie1 = new Cookie(name, value);
                // Wrong cookie domain name check

        String domain = ctx.getSessionCookieDomain();
        if (domain != null && !"NONE".equals(domain))
        {
            myCookie.setDomain(domain);
            myCookie1.setDomain(domain);
        }

        myCookie.setPath("/");
    myCookie1.setPath("/");

        response.addCookie(myCookie);
    response.addCookie(myCookie1);

    // done with context
        ctx.freeWebAppsContext();

        return true;
    }
   
   public static void updateSessionCookie (HttpServletRequest request, 
                                           HttpServletResponse response, WebAppsContext ctx)
   {
        String classname = WebRequestUtil.class.getName();
        String method = classname + ".updateSessionCookie";
        AppsLog anonLog = AppsLog.getAnonymousLog();
        boolean statLev = anonLog.isEnabled(method, 2);
        boolean procLev = anonLog.isEnabled(method, 1);
	if (statLev) anonLog.write(method, "BEGIN", 2);

        String csvalue = ctx.getSessionCookieValue();
	
	if(procLev)anonLog.write(method,"Wctx Session cookie val: "+csvalue, 1);

        String cookieName = ctx.getSessionCookieName();

        Cookie rcookie[] = request.getCookies();
        String reqCookieValue = null;

        for ( int i=0; rcookie!=null && i < rcookie.length; i++)
        {
           if( rcookie[i].getName().equals( cookieName ) )
           {
               reqCookieValue = (String)rcookie[i].getValue();
               break;
           }
        }

	if(procLev)anonLog.write(method,"request cookie val: "+reqCookieValue, 1);

        // Rewrites the cookie only when the browser sent one and the context holds a different
        // real value. The placeholder ICX_SESSION_COOKIE_VALUE is never written.
        if (reqCookieValue != null && csvalue != null && !csvalue.equals("ICX_SESSION_COOKIE_VALUE"))
        {
            if (!csvalue.equals(reqCookieValue))
            {

                    Cookie cookie = new Cookie(cookieName,csvalue);
                    boolean callingSetHttpOnlyCookie = false;

                    if (callingSetHttpOnlyCookie)
                    {
                       cookie.setPath("/; HTTPOnly");
                    }
                    else
                    {
                       cookie.setPath("/");
                    }
                    
                    String domain = WebRequestUtil.getSessionCookieDomain(request, ctx);
                    // add the cookie to the response
                    if(domain != null && !"NONE".equals(domain))
                        cookie.setDomain(domain);

                    String protocol = getProtocol(ctx);
                    // The protocol string includes its colon, so only "https:" marks the cookie
                    // Secure.
                    if ((protocol != null) && (protocol.equalsIgnoreCase("https:"))){
                      cookie.setSecure(true);
                    }

                    response.addCookie(cookie);
		    anonLog.write(method, "cookie added to response ", 	1);
            }
        }
   }


    public static void convertIcxTicketToCookie(HttpServletRequest request,
                                           HttpServletResponse response, 
                                           WebAppsContext ctx ) throws IOException
    {
        String icxTicket =  request.getParameter(Const.ICX_TICKET);

        // A null ticket is only logged; the method still checks the current cookie and then the
        // fallback ticket cookie.
        if (icxTicket == null)
          ctx.getLog().write(new String("WebRequestUtil"), "icxTicket is null RETURNING -- 1", 1);

        String sessCookie = getSessionCookie(request, ctx.getSessionCookieName());
	
        //check if there is a valid session cookie in the request
        if (sessCookie != null && !sessCookie.equals("-1") && !"".equals(sessCookie.trim()))
        {
           // CHECK THE SESSION STATUS IN THE DATABASE
           OracleCallableStatement st = null;
           String plsql =
                "declare l_session_id number; begin l_session_id := fnd_session_utilities.XSID_to_SessionID(:1); :2 := FND_SESSION_MANAGEMENT.CHECK_SESSION(p_session_id => l_session_id, p_resp_id=> null, p_app_resp_id => null,p_tickle => 'N');"+
                " end;";
           Connection conn = ctx.getJDBCConnection();
           if (conn != null)
           {
              try
              {  
                st = (OracleCallableStatement) 
                     conn.prepareCall(plsql); 

                st.setString(1,sessCookie);
                // The out parameter is bound at 20 characters, enough for the status word compared
                // below.
                st.registerOutParameter(2, Types.VARCHAR,0,20);
                st.execute();
        
                String message = st.getString(2);
        
                
                if (message != null && message.equals("VALID"))
                {
                        ctx.getLog().write(new String("WebRequestUtil"), 
                        "VALID session cookie exists with the request. No need to process ticket, return immediately. RETURNING -- 2", 1);

                        return;
                }
                
              }
              catch (SQLException sqle)
              {
                ErrorStack es = ctx.getErrorStack();
                es.addMessage("FND","SQL_PLSQL_ERROR");
                es.addToken("ERRNO",sqle.getErrorCode());
                es.addToken("REASON", sqle.toString());
                es.addMessage("FND","Get Session Failed");
                es.addStackTrace(sqle);
              }
              finally
              {
                JDBC.close(st);
              }
           }
        }

        String strSessionId = null;
        int    sessionId    = -1;

	if (icxTicket != null){
        	strSessionId = ctx.getGenericFileManager().oneTimeUseRetrieve(icxTicket, "FORMS_APPLET");
	}
        
        if (strSessionId != null)
        {
            // A stored value that is not an integer throws NumberFormatException out of this
            // method.
            sessionId = Integer.parseInt(strSessionId);
        }
        
        String tmpSessCookie = null;
        
        if (sessionId != -1)
        {   
            ctx.getLog().write(new String("WebRequestUtil"), 
            "Ticket param VALID, sessCookie is NOT null : "+tmpSessCookie,1);
        }
        else
        {
            ctx.getLog().write(new String("WebRequestUtil"),"sessCookie is null",1);
            
            //look for fallback cookie with name <rawCookieName>_ticket
            String tmpRawCookieName = ctx.getSessionCookieName() + "_ticket";
            ctx.getLog().write(new String("webRequestUtil.convertIcxTicketToCookie "), 
                  " INSIDE webRequestUtil.convertIcxTicketToCookie fallbackCookieName = " + tmpRawCookieName,1);
            String tmpTkt = getSessionCookie(request, tmpRawCookieName);
            ctx.getLog().write(new String("webRequestUtil.convertIcxTicketToCookie "), 
                  " INSIDE webRequestUtil.convertIcxTicketToCookie fallbackCookieName = " + tmpRawCookieName,1);
            ctx.getLog().write(new String("webRequestUtil.convertIcxTicketToCookie "), 
                  " INSIDE webRequestUtil.convertIcxTicketToCookie fallbackTkt = " + tmpTkt,1);
            strSessionId = ctx.getGenericFileManager().oneTimeUseRetrieve(tmpTkt, "FORMS_APPLET");
            ctx.getLog().write(new String("webRequestUtil.convertIcxTicketToCookie "), 
                  " INSIDE webRequestUtil.convertIcxTicketToCookie sessionId from fallback ticket =  " + strSessionId,1);
            
            if (strSessionId != null)
            {   
                sessionId = Integer.parseInt(strSessionId);
            }
        }
        
        if (sessionId != -1)
        {    
            tmpSessCookie = ctx.getXSIDFromSessionId(sessionId);
                
            String cookieName = ctx.getSessionCookieName();
            ctx.getLog().write(new String("webRequestUtil.convertIcxTicketToCookie "), 
                  " INSIDE webRequestUtil.convertIcxTicketToCookie  PRINTING VARIABLES  -- 2 cookieName " +
                  cookieName ,1);

            Cookie cookie = new Cookie(cookieName,tmpSessCookie);

            // set domain on cookie if necessary
            String domain = getSessionCookieDomain(request, ctx);
            // add the cookie to the response
            if(domain != null && !"NONE".equals(domain))
                cookie.setDomain(domain);
            
            // SET PATH TO ROOT, SO COOKIE WILL BE SENT ON ALL FWK REQUESTS
            cookie.setPath("/");

            // add cookie to the response
            response.addCookie(cookie);
            URLTools.setRequestAttribute(request, "myReqCookie", cookie);

            // store a one time use ticket for the session id and send it
            // back as the fallback cookie <cookieName>_ticket
            String tmpReturnTkt=ctx.getGenericFileManager().oneTimeUseStore(strSessionId, 
                  14400L, "FORMS_APPLET");
                 
	    String cookieName1 = cookieName + "_ticket";
            Cookie cookie1 = new Cookie(cookieName1,tmpReturnTkt);

            // set domain on cookie if necessary
            if(domain != null && !"NONE".equals(domain))
                cookie1.setDomain(domain);
            
            // SET PATH TO ROOT, SO COOKIE WILL BE SENT ON ALL FWK REQUESTS
            cookie1.setPath("/");

            // add cookie to the response
            response.addCookie(cookie1);
        }
   }
   
    
    /*===========================================================================
      PUBLIC METHOD getProtocol
     ===========================================================================*/       
    public static String getProtocol(WebAppsContext ctx)
    {

        if (ctx == null)
          return null;

       // attempt to get protocol information from the context's getProtocol method,
       // if it is not available get the information from a PLSQL call
       String protocol = null;
       try
       {
          // The context's own getProtocol is used when it has one. Any reflective failure, or an
          // exception from that call, falls back to FND_WEB_CONFIG.PROTOCOL. Without a connection,
          // null is returned.
          protocol = (String)ctx.getClass().getMethod("getProtocol").invoke(ctx);
       }
       catch (Exception e)
       {
           // GET PROTOCOL FROM PLSQL CALL

           OracleCallableStatement st = null;

           Connection conn = ctx.getJDBCConnection();
           if (conn != null)
           {
                String dbAction =
                "begin :1 := FND_WEB_CONFIG.PROTOCOL; end;";
                try
         {
             st = (OracleCallableStatement)
                conn.prepareCall(dbAction);

             st.registerOutParameter(1, Types.VARCHAR,0,64);
             st.execute();
             protocol= st.getString(1);
         }

             catch (SQLException sqle)
         {
             ErrorStack es = ctx.getErrorStack();
             es.addMessage("FND","SQL_PLSQL_ERROR");
                    es.addToken("ERRNO",sqle.getErrorCode());
                    es.addToken("REASON", sqle.toString());
                    es.addMessage("FND","GET_REQUEST_PROTOCOL_FAILED");
                    es.addStackTrace(sqle);
             return null;
         }
             finally
         {
             JDBC.close(st);
         }

           }
         }
         return protocol;
    }

} // END OF CLASS
