/*
 * Renders an HTML diagnostic page about the current applications session. A GET goes to show,
 * which writes only an error line unless the session attribute "aoljtest" is "true". It then calls
 * WebRequestUtil.getDBC and validates a WebAppsContext. With a valid context it writes three
 * sections in order: the icx_sessions row for the current session id, every name and value in the
 * context's environment store, and HTML-encoded profile values, including an optional one named by
 * the "pname" request parameter. Each helper takes its writer from getWriter, and show frees the
 * context last.
 */
package oracle.apps.fnd.common;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.util.SessionAttributeWrapper;
import oracle.jdbc.OraclePreparedStatement;

public class ShowSession extends HttpServlet 
{
  public static final String RCS_ID="$Header: ShowSession.java 120.8 2011/05/24 21:03:33 jdoe ship $";
  /**
   * Assigning this static final field runs the VersionInfo registration once, when the class
   * initializes.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");
		
  /**
   * GET requests go straight to show with no extra work.
   */
  public void doGet(HttpServletRequest request, HttpServletResponse response)throws ServletException, IOException 
  {  
    show(request, response); 
  }

  public void show(HttpServletRequest request, HttpServletResponse response)throws ServletException, IOException 
  {  
    // The content type is set before the writer is obtained, as the servlet API requires for it to
    // take effect on that writer.
    response.setContentType("text/html");  
    PrintWriter out = getWriter(response);
    out.flush();

    // The comparison is written constant-first, so a missing (null) attribute fails the check too
    // and only the error line is written.
    if (!"true".equals(SessionAttributeWrapper.getAttribute("aoljtest", request))) 
    {
          out.println("<font color=red>ERROR:  This page can only be accessed through <a href=\"/OA_HTML/jsp/fnd/aoljtest.jsp\" target=\"_top\">aoljtest.jsp</a>.</font><br>"); 
          return;
    }
	
    // Runs before the context is validated; its return value is not used.
    WebRequestUtil.getDBC(request, response);
    
    // A null result means validation failed, and the else branch prints the collected errors
    // instead of the page.
    WebAppsContext context = WebRequestUtil.validateContext(request, response);
    if ( context != null ) 
    {
      out.println("<!doctype html public \"-//W3C//DTD HTML 4.0 Transitional//EN\">");
      out.println("<html>");
      out.println("<head>");
      out.println("<title>Current session settigs</title>");
      out.println("<link rel=\"stylesheet\" href=\"/OA_HTML/jsp/fnd/aolj_test_style.jsp\" type=\"text/css\" />");
      out.println("</head>");
      out.println("<body class=\"std\">");
    
      // Sections are written in this order, each one appending to the same response body.
      getInformationFromDB(context, response);

      getInfoFromWAC(context, response);
      
      getProfiles(context, request, response);

      out.println("</html>");
      out.println("</body>");
    }
    else
    {
      out.println(WebRequestUtil.getErrors(context));
    }
    
    // The context is freed only when one was obtained, after every section has been written.
    if (context != null)
      context.freeWebAppsContext();
    out.flush();
  }   


  /**
   * Reads the icx_sessions row for the context's current session id over the context's JDBC
   * connection and prints its fourteen columns. The connection is released before the values are
   * printed.
   */
  private void getInformationFromDB(WebAppsContext context, HttpServletResponse response)throws IOException
  {

    context.getLog().write(this , "getInformationFromDB", 1);     

    // These defaults are what gets printed when no row matches or the query throws, e.g. an
    // unknown session id shows sessionID = 0 and empty strings.
    int sessionID =0;
    int userID = 0;
    int respID = 0;
    int appID = 0;
    int secgpID = 0; 
    int menuID = 0; 
    int funcID = 0;
    String functionType = "";
    String nlsLanguage = "";
    String languageCode = "";
    String dateFormat = "";
    String dateLang = "";
    String numericChar = "";
    String nlsTerritory = "";

    PrintWriter out = getWriter(response); 

    Connection conn = context.getJDBCConnection();
    OraclePreparedStatement pstmtSetInfo = null;
    ResultSet rsSetInfo = null;

    int currentSessionID = context.getCurrentSessionId();

    if (conn != null)
    {
      try
      {

        // The one bind variable :1 takes the current session id, and the column order here must
        // match both the defineColumnType calls and the getters below.
        String sqlSetInfo = "select SESSION_ID, USER_ID, RESPONSIBILITY_ID, RESPONSIBILITY_APPLICATION_ID, SECURITY_GROUP_ID, MENU_ID, FUNCTION_ID, FUNCTION_TYPE, NLS_LANGUAGE, LANGUAGE_CODE, DATE_FORMAT_MASK, NLS_DATE_LANGUAGE, NLS_NUMERIC_CHARACTERS, NLS_TERRITORY from icx_sessions where session_id = :1";
      
        pstmtSetInfo = (OraclePreparedStatement)conn.prepareStatement(sqlSetInfo);
      

        // defineColumnType, an Oracle JDBC extension, declares the type of each column up front.
        // Columns 1 to 7 are numeric and 8 to 14 are VARCHAR with a maximum length; for example,
        // column 11, DATE_FORMAT_MASK, allows 100.
        int bindVar = 1;
        pstmtSetInfo.defineColumnType(bindVar++, Types.NUMERIC);
        pstmtSetInfo.defineColumnType(bindVar++, Types.NUMERIC);
        pstmtSetInfo.defineColumnType(bindVar++, Types.NUMERIC);
        pstmtSetInfo.defineColumnType(bindVar++, Types.NUMERIC);
        pstmtSetInfo.defineColumnType(bindVar++, Types.NUMERIC);
        pstmtSetInfo.defineColumnType(bindVar++, Types.NUMERIC);
        pstmtSetInfo.defineColumnType(bindVar++, Types.NUMERIC);
        pstmtSetInfo.defineColumnType(bindVar++, Types.VARCHAR, 30);
        pstmtSetInfo.defineColumnType(bindVar++, Types.VARCHAR, 30);
        pstmtSetInfo.defineColumnType(bindVar++, Types.VARCHAR, 30);
        pstmtSetInfo.defineColumnType(bindVar++, Types.VARCHAR, 100);
        pstmtSetInfo.defineColumnType(bindVar++, Types.VARCHAR, 30);
        pstmtSetInfo.defineColumnType(bindVar++, Types.VARCHAR, 30);
        pstmtSetInfo.defineColumnType(bindVar++, Types.VARCHAR, 30);

        pstmtSetInfo.setInt(1, currentSessionID);

        rsSetInfo = pstmtSetInfo.executeQuery();
    
        // The counter is reset so that the getters read columns 1 to 14 in the same order they
        // were defined.
        bindVar = 1;
        // Only the first row is read; with no row, every default stays as it was.
        if (rsSetInfo.next())
        {
          sessionID = rsSetInfo.getInt(bindVar++);
          userID = rsSetInfo.getInt(bindVar++);
          respID = rsSetInfo.getInt(bindVar++);
          appID = rsSetInfo.getInt(bindVar++);

          secgpID = rsSetInfo.getInt(bindVar++);
          
          menuID = rsSetInfo.getInt(bindVar++);

          funcID = rsSetInfo.getInt(bindVar++);

          functionType = rsSetInfo.getString(bindVar++);
          nlsLanguage = rsSetInfo.getString(bindVar++).toUpperCase();
          languageCode = rsSetInfo.getString(bindVar++);
          dateFormat = rsSetInfo.getString(bindVar++);
          dateLang = rsSetInfo.getString(bindVar++);
          numericChar = rsSetInfo.getString(bindVar++);
          nlsTerritory = rsSetInfo.getString(bindVar++);

        }      
        rsSetInfo.close();
      }
      catch (SQLException exc)
      {
        // The failure is logged at level 5 and shown inline, and the section below is still
        // printed with whatever values were read.
        context.getLog().write(this , "getInformationFromDB failed:SQLException.", 5);
        out.println("getInformationFromDB failed:<BR>");
        out.println(exc.toString());
      }
      finally
      {
        // The statement and result set are closed and the connection is released on success and
        // failure alike, and exceptions raised here are swallowed.
        try
        {
          if (pstmtSetInfo != null)
            pstmtSetInfo.close();
          if (rsSetInfo != null)
            rsSetInfo.close();
          context.releaseJDBCConnection();
        }
        catch (Exception exc){}
      }
   
      out.println("<h2> Setting of Current Session: </h2>");
      out.println("sessionID =    "+sessionID+"<BR>");
      out.println("userID =       "+ userID+"<BR>");
      out.println("respID =       "+ respID+"<BR>");
      out.println("appID =        "+ appID+"<BR>"); 
      out.println("secgpID =      "+ secgpID+"<BR>"); 
      out.println("menuID =       "+  menuID+"<BR>"); 
      out.println("funcID =       "+ funcID+"<BR>"); 
      out.println("functionType = "+ functionType+"<BR>");
      out.println("nlsLanguage =  "+ nlsLanguage+"<BR>"); 
      out.println("languageCode = "+ languageCode+"<BR>"); 
      out.println("dateFormat =   "+ dateFormat+"<BR>"); 
      out.println("dateLang =     "+  dateLang+"<BR>"); 
      out.println("numericChar =  "+  numericChar+"<BR>");
      out.println("nlsTerritory = "+  nlsTerritory+"<BR>");
      out.println("<HR>");
    }
    else // if conn == null
    {
      // Without a connection, no session section is written, only the log entry and the context's
      // errors.
      context.getLog().write(this , "getInformationFromDB failed to get Connection.", 5);
      out.println(WebRequestUtil.getErrors(context));
    }
  } 

  /**
   * Lists every environment entry of the context as "name = value" lines. The store is cast to
   * AppsEnvironmentStore to reach its name enumeration.
   */
  private void getInfoFromWAC(WebAppsContext context, HttpServletResponse response)throws IOException
  {

    context.getLog().write(this , "getInformationFromWAC", 1);

    PrintWriter out = getWriter(response);   
    out.println("<h2> Current Status in WebAppsContext: </h2>");
    
    AppsEnvironmentStore envStore = ((AppsEnvironmentStore)context.getEnvStore());
    for (Enumeration e2 = envStore.getEnvNames(); e2.hasMoreElements();) 
    {
      String item = (String)e2.nextElement();
      String value = envStore.getEnv(item);
      out.println(item + " = " + value+"<BR>");
    }
	
    // Errors gathered by the context are appended after the listing.
    out.println(WebRequestUtil.getErrors(context));
  } 

  /**
   * Prints four fixed agent profiles, each passed through HTMLUtil.HTMLEncode before output, then
   * optionally one more named by the request.
   */
  private void getProfiles(WebAppsContext context,HttpServletRequest request,  HttpServletResponse response)throws IOException
  {  
    context.getLog().write(this, "getProfiles", 1);

    PrintWriter out = getWriter(response);   
    out.println("<h2> Profiles: </h2>");
    
    String s1 = context.getProfileStore().getProfile("APPS_FRAMEWORK_AGENT");
    s1 = oracle.apps.fnd.security.HTMLUtil.HTMLEncode(s1);
    String s2 = context.getProfileStore().getProfile("APPS_SERVLET_AGENT");
    s2 = oracle.apps.fnd.security.HTMLUtil.HTMLEncode(s2);
    String s3 = context.getProfileStore().getProfile("APPS_WEB_AGENT");
    s3 = oracle.apps.fnd.security.HTMLUtil.HTMLEncode(s3);
    String s4 = context.getProfileStore().getProfile("HELP_WEB_AGENT");
    s4 = oracle.apps.fnd.security.HTMLUtil.HTMLEncode(s4);
    out.println("APPS_FRAMEWORK_AGENT = "+s1+"<BR>");
    out.println("APPS_SERVLET_AGENT = "+s2+"<BR>");
    out.println("APPS_WEB_AGENT = "+s3+"<BR>");
    out.println("HELP_WEB_AGENT = "+s4+"<BR>");
    

    //this enables you to trigger it by calling this page in url with query string "pname=MO: Security Profile"
    String pname = request.getParameter("pname");   
    // Both the requested name and its value are encoded. For example, ?pname=X adds the line "X =
    // <encoded value>".
    if (pname != null) 
    {
      String result = context.getProfileStore().getProfile(pname);
      result = oracle.apps.fnd.security.HTMLUtil.HTMLEncode(result);
      out.println(oracle.apps.fnd.security.HTMLUtil.HTMLEncode(pname) + " = " + result);
    }
    // Errors from the profile lookups are appended at the end of the section.
    out.println(WebRequestUtil.getErrors(context));
    
  } 

  /**
   * Turns any exception from WebRequestUtil.getWriter into an unchecked RuntimeException, so
   * callers need declare nothing beyond IOException.
   */
  private PrintWriter getWriter(HttpServletResponse response) 
  {
    try 
    {
      return WebRequestUtil.getWriter(response);
    }
    catch(Exception e) 
    { throw new RuntimeException("Failed to obtain writer."); }
  }  

 }
