package oracle.apps.fnd.common;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class is used by the <i>fndping</i> JSP to ping the middle and
 * database tiers.
 *<p>
 *
 */

public class Ping {
  public final static String RCS_ID="$Header: Ping.java 120.1 2006/09/21 21:38:39 jdoe ship $";
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  /**
   *  This routine pings the middle and database tiers using
   *  the context information contained in contextFile.  The html
   *  output from this routine is displayed by the jsp fndping.jsp.
   *  @param appstop Not used.
   *  @param port Not used.
   *  @param contextFile The context file describing this installation.
   *  @return Return an HTML string showing database and optionally
   *          other information.
   */
  public static String
  jspPing(String appstop,
          int port,
          String contextFile)
  {
    // The page is assembled by string concatenation, starting with the doctype, html, title and
    // body opening tags; the matching closing tags are appended near the end of the method.
    String htmlTitle = "fndping.jsp";
    String H = "<!doctype html public \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n";
    String t = "<html>\n";
    String ht = "<title>"+htmlTitle+"</title>"+"\n";
    String tb = "<body>"+"\n";
    String Jping = "<b>"+htmlTitle+"</b><p>"+"\n";
    String answer = H+t+ht+tb+Jping;

    /* Try to get information about the tiers. */

    WebAppsContext wac = null;
    Connection conn = null;
    try {
      wac = new WebAppsContext(contextFile);
      conn = wac.getJDBCConnection();
      // Without a connection no database query can run, so the page reports a likely bad DBC file
      // and skips the queries. The closing tags and the release of the context still follow.
      if (conn==null) {
        answer+="JSP ping failed.<br>\n" +
                "DBC file may be invalid.<p>\n";
      } else {

      // Get database information
      answer+=getDBInfo(conn);
      answer+="<br>\n";

      // Get profile information
      answer+=getProfileInfo(wac);
      }

    } catch (Exception e) {
      // do nothing
    } try {
      // The JDBC connection is released before the context is freed. Any exception here is also
      // swallowed so that the closing tags are always appended.
      wac.releaseJDBCConnection();
    } catch (Exception e) {
      // do nothing
    } answer +="</body>\n</html>\n";

    // The context is freed only if its construction succeeded.
    if (null != wac) {
      wac.freeWebAppsContext();
    }

    return answer;
  }


  public static String
  getDBInfo(Connection conn)
  {
    String answer = "";
    // The same failure text as jspPing is returned, so callers that pass a null connection get a
    // readable message instead of an exception.
    if (conn==null) {
      return answer+="JSP ping failed.<br>\n" +
        "DBC file may be invalid.<p>\n";
    }

    String cell = null;
    // Each query result is stored under a fixed label. A query that fails or returns no row is
    // stored as an empty string by hashtablePut.
    Hashtable hashtable = new Hashtable<String, String>();
    try {
      // Get current database time
      cell =
        executeQuery(conn,
                     "select to_char(sysdate, 'DD-MON-YYYY HH24:MI:SS') " +
                     "from dual");
      hashtablePut(hashtable, "SYSDATE", cell);
      // Get database version
      cell =
        executeQuery(conn,
                     "select banner from v$version where rownum=1");
      hashtablePut(hashtable, "DATABASE_VERSION", cell);
      // Get database_id
      cell =
        executeQuery(conn,
                     "select FND_WEB_CONFIG.DATABASE_ID from DUAL");
      hashtablePut(hashtable, "DATABASE_ID", cell);
      // Get schema_name
      cell =
        executeQuery(conn,
                     "select user from dual");
      hashtablePut(hashtable, "SCHEMA_NAME", cell);
      // Get oracle applications version
      cell =
        executeQuery(conn,
                     "select product_version from fnd_product_installations " +
                     "where application_id=0");
      hashtablePut(hashtable, "AOL_VERSION", cell);
      // The table is built only after all five queries. An exception part way through replaces the
      // whole table with the exception text.
      answer += generateTable(hashtable);
    } catch (Exception e) {    // Report the exception in the output
      answer+=e.toString();
    }

    return answer;
  }


  public static String
  getEnvInfo(Context ctx)
  {
    Hashtable hashtable = new Hashtable<String, String>();
    String answer = "";
    String[] envNames = {
      "DB_HOST",
      "DB_PORT",
      "TWO_TASK",
    };
    try {
      // The environment store is cast to AppsEnvironmentStore. If the cast or any lookup fails, an
      // empty string is returned.
      AppsEnvironmentStore envstore = (AppsEnvironmentStore)ctx.getEnvStore();
      String value = null;
      for (int i=0; i < envNames.length; i++) {
        value = envstore.getEnv(envNames[i]);
        hashtablePut(hashtable, envNames[i], value);
      }
      answer += generateTable(hashtable);
    } catch (Exception e) {
    }
    return answer;
  }


  public static String
  getProfileInfo(Context ctx)
  {
    Hashtable hashtable = new Hashtable<String, String>();
    String answer = "";
    String[] profileNames = {
      "APPS_SERVLET_AGENT",
      "APPS_FRAMEWORK_AGENT",
      "APPS_WEB_AGENT",
      "HELP_WEB_AGENT",
    };
    try {
      String value = null;
      ProfileStore profstore = ctx.getProfileStore();
      for (int i=0; i < profileNames.length; i++) {
        value = profstore.getProfile(profileNames[i]);
        // A missing profile is shown as the text NULL, so it can be told apart from one set to an
        // empty value.
        if (null == value) {
          value = "NULL";
        }
        hashtablePut(hashtable, profileNames[i], value);
      }
      // If the profile store cannot be read, the method returns an empty string rather than a
      // partial table.
      answer += generateTable(hashtable);
    } catch (Exception e) {
    }
    return answer;
  }


  // Execute a SQL query that returns a single value;
  // return the result.
  private static String
  executeQuery(Connection conn, String sqlQuery)
  {
    // Returns null both for bad arguments and when the query fails or yields no row. Only the
    // first column of the first row is read.
    if (conn == null || sqlQuery == null) return null;
    PreparedStatement sqlStatement = null;
    String result = null;

    try {
      // prepareCall also accepts a plain SELECT, and the result is used as a PreparedStatement.
      sqlStatement = conn.prepareCall(sqlQuery);
      ResultSet resultSet = sqlStatement.executeQuery();
      if (resultSet.next()) {
        result = resultSet.getString(1);
      }
    } catch (SQLException e) {
    } finally {
      try {
        if (sqlStatement != null) {
          // Closing the statement also closes its result set, so the result set is never closed
          // separately.
          sqlStatement.close();
        }
      } catch (SQLException e) {}
    }
    return result;
  }


  // Generates an HTML table of the name/value pairs in the Hashtable.
  private static String
  generateTable(Hashtable hashtable)
  {
    String str = "";
    String key = null;
    String value = null;

    // Hashtable key order is unspecified, so rows may appear in any order and that order can
    // differ between calls.
    Enumeration en = hashtable.keys();

    // The header cells are empty; their ids exist only so each data cell can name its column
    // through the headers attribute.
    str = "<table summary=\"Ping\" border=\"1\" cellpadding=\"3\">\n" +
      "<tr><th id=\"name\"></th><th id=\"value\"></th>\n";
    while(en.hasMoreElements()) {
      key = (String)en.nextElement();
      value = (String)hashtable.get(key);
      if (null == value) {
        value = "NULL";
      }
      str += "<tr><td headers=\"name\" align=\"left\">"+key+"</td>" +
             "<td headers=\"value\" align=\"left\">"+ value +"</td></tr>"+"\n";
    }
    str += "</table>\n";
    return str;
  }


  private static void
  hashtablePut(Hashtable hashtable,
               String key,
               String value)
  {
    // A null key or table is silently ignored, because Hashtable rejects null keys.
    if ((null == key) || (null == hashtable)) {
      return;
    }
    // A null value is stored as an empty string, because Hashtable rejects null values.
    if (null == value) {
      value = "";
    }
    hashtable.put(key, value);
  }

} // end class Ping
