package oracle.apps.fnd.common;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;

/**<PRE>

   Description:  Implementation of the ResourceStore using the database
                 through FND_MESSAGE.GET_MESSAGE_INTERNAL.

------ USAGE:

 Resources are keyed by:
        application short name,
        resource name,
        language code,
        security group id.

 Stores created with the public constructor share one static cache. Stores
 created by clone() get their own copy of the cache.

* </PRE> */

public class DBResourceStore implements ResourceStore,
                                        AOLCloneable, 
                                        DatabaseClass
{

/*
 * Member Variables
 */

  // static table of refs, data should be partitioned by securitygroupID!
  // partitioning is done via the buildkey
  static Hashtable mStCache;

  // instance level cache
  Hashtable mCache;
  
  // The AppsContext to be utilized
  AppsContext mCtx;
                                      
  /**
   * Version string registered through VersionInfo when the class is initialized.
   */
  public static final String RCS_ID = "$Header: DBResourceStore.java 120.3.12020000.2 2012/07/18 05:32:36 builduser ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

    private static final Object DB_RESOURCE_STORE_LOCK = new Object();

/*===========================================================================*
 |                                PUBLIC 
 *===========================================================================*/

  // Function: Default Constructor
  // Purpose : Initializes the store
  public DBResourceStore(AppsContext ctx)
  {
    mCtx=ctx;
    // Double-checked lazy creation of the shared cache. Every store made by this constructor uses
    // the same Hashtable instance.
    if (mStCache==null)
    {
      synchronized (DB_RESOURCE_STORE_LOCK)
      {
        if (mStCache==null)
          mStCache = new Hashtable();
      }
    }

    // Writes through mCache reach the static cache that all such instances share.
    mCache=mStCache;

  }

  // Function: Context cloning Method
  // Purpose : Copy Constructor
  protected DBResourceStore (AppsContext ctx,
                             DBResourceStore origin)
  {
    // Set Context
    mCtx=ctx;

    // Copy Cache
    mCache  = (Hashtable)origin.mCache.clone();
  }

  /**************************************************************************
   * EXPOSED METHODS FOR GETTING RESOURCES
   *************************************************************************/

  /*
   * Returns the context of this store
   */
  public AppsContext getAppsContext()
  {
    return mCtx;
  }


  /*
   * pulls the resource in the current language
   */
  public ResObject getResource(String appShortName, String resourceName)
  {
    return this.getResource(appShortName, resourceName, null);
  }


  //pulls the resource in  the specified language
  public ResObject getResource(String appShortName, String resourceName,
                               String sourceLangCode)
  {
    // A null language falls back to the context language, then to "US". The cache key therefore
    // never holds "null" for the language here.
    if (sourceLangCode == null)
      sourceLangCode = mCtx.getCurrLangCode();

    //if nls_setting is still not set then make us code
    if (sourceLangCode == null)
      sourceLangCode = "US";

    ResObject ro = 
        (ResObject)mCache.get(buildKey(appShortName,
                                 resourceName, sourceLangCode));

    if (ro != null)
      return ro;

    // Misses query the database on every call. A failed query returns null and caches nothing.
    return queryResourceFromDB(appShortName, resourceName,
                               sourceLangCode, mCtx);
  }

  //pulls the correct text out of the cache using the current_language
  public String getResourceText(String appShortName, String resourceName)
  {
    return getResourceText(appShortName, resourceName, null);
  }

  //pulls the correct text out of the cache in the specified language
  public String getResourceText(String appShortName, String resourceName,
                                String sourceLangCode)
  {
    ResObject ro = getResource(appShortName, resourceName, sourceLangCode);

    // When the resource is missing, the name itself is returned as the text.
    return (ro != null) ? ro.mResText : resourceName;
  }

  //pulls the correct id out of the cache using the current_language
  public int getResourceID(String appShortName, String resourceName)
  {
    ResObject ro = getResource(appShortName, resourceName);

    // mResID was stored as a string; -1 means not found.
    return (ro != null) ? Integer.valueOf(ro.mResID).intValue(): -1;
  }


  /**************************************************************************
   * EXPOSED METHODS FOR LOADING  RESOURCES
   *************************************************************************/


  //loads the resource in the current language if it is not cached
  public void loadResource(String appShortName, String resourceName)
  {
    loadResource(appShortName, resourceName, null);
  }


  //loads the resource in a specified language if it is not cached
  public void loadResource(String appShortName, String resourceName,
                           String sourceLangCode)
  {
    String key = null;
  
    if (sourceLangCode == null)
      sourceLangCode = mCtx.getCurrLangCode();

    //if nls_setting is still not set then make us code
    if (sourceLangCode == null)
      sourceLangCode = "US";

    key = buildKey(appShortName, resourceName, sourceLangCode);

    if (mCache.get(key) == null)
    {
        queryResourceFromDB(appShortName, resourceName,
                            sourceLangCode,
                            mCtx);
    }
  }
  

  //Bulk method to execute load resources for a set of resource objects.
  public void loadResources(Resource [] resources)
  {
    loadResources(resources, null);
  }


  // Stops at the first null entry
  public void loadResources(Resource [] resources,
                            String sourceLangCode)
  {
    Resource rs;
    int i;

    // Processing stops at the first null entry; later entries are ignored.
    for (i = 0; i < resources.length; i++)
    {
      rs = resources[i];

      if (rs == null)
      break;

      loadResource(rs.getAppShortName(), rs.getResourceName(), sourceLangCode);
    }
  }


  /**************************************************************************
   * PRIVATE METHODS FOR READING AND WRITING TO THE DATABASE AND CACHE
   *************************************************************************/


  /**
   * @param      appShortName          The application short name
   * @param      resourceName     The resource to be queried for
   * @param      sourceLangCode        The language the source operates in
   */
  private ResObject queryResourceFromDB(String appShortName,
                                   String resourceName,
                                   String sourceLangCode,
                                   AppsContext ctx)
  {
    //Define the SQL
    String sql = "BEGIN FND_MESSAGE.GET_MESSAGE_INTERNAL(:1,:2,:3,:4,:5,:6,:7,:8,:9,:10); END;";
    ResObject ro = null;
    OracleCallableStatement cstmt = null;
    Log log = ctx.getLog();
    Connection conn = ctx.getLocalJDBCConnection();

    if (conn != null)
    {   
      try
      {
        cstmt = (OracleCallableStatement)conn.prepareCall(sql);

        // Set the parameters
        cstmt.setString(1, appShortName);
        cstmt.setString(2, resourceName);
        cstmt.setString(3, sourceLangCode);
        cstmt.setString(4, "N");
        // Output lengths 2000/30/10/10 are the limits set here for the returned strings.
        cstmt.registerOutParameter(5, java.sql.Types.VARCHAR, 0, 2000);
        cstmt.registerOutParameter(6, java.sql.Types.INTEGER);
        cstmt.registerOutParameter(7, java.sql.Types.VARCHAR, 0, 30);
        cstmt.registerOutParameter(8, java.sql.Types.INTEGER);
        cstmt.registerOutParameter(9, java.sql.Types.VARCHAR, 0, 10);
        cstmt.registerOutParameter(10, java.sql.Types.VARCHAR, 0, 10);

        // Execute
        cstmt.execute();

        // The integer from parameter 6 is turned into a string to build the ResObject.
        ro = new ResObject(cstmt.getString(5),
                                cstmt.getInt(6) + "",
                                cstmt.getString(7),
                                cstmt.getInt(8),
                                cstmt.getString(9),
                                cstmt.getString(10));

        if(sourceLangCode == null)
          sourceLangCode = ctx.getCurrLangCode();

        // Push it back to the cache 
        if (sourceLangCode != null)
        {
          mCache.put(buildKey(appShortName, resourceName, sourceLangCode),ro);

          if (log.test(this, 1))
            log.write(this, "Added to Cache: " + ro, 1);
        }
      }
      catch (SQLException ex)
      {
        if (log.test(this, 4))
          log.write(this, ex.getMessage(), 4);
        // The connection is also released in finally, so on this path release runs twice.
        ctx.releaseLocalJDBCConnection(conn);
        return null;
      }      
      finally
      {
        try
        {
          if (cstmt != null) 
            cstmt.close();
          ctx.releaseLocalJDBCConnection(conn);
        }
        catch (SQLException ex)
        {}
      }          
    }

    return ro;
  }


  /**
   * Loads into the cache all resources of the passed in appShortName whose
   * message_name matches the given pattern.
   *
   * @param appShortName         this is the application short name
   * @param messageNamePattern   this is the message_name pattern to search for
   * @param sourceLangCode       this is the source language code
   * @return TRUE indicates the matching resources were queried and loaded
   */
  public boolean loadMatchingResources(String appShortName, 
                                       String messageNamePattern,
                                       String sourceLangCode)
  {
    final String proc = "DBResourceStore.loadMatchingResources";

    OraclePreparedStatement pstmt = null;
    ResultSet rs = null;
    // "unique" removes duplicate names. The pattern uses SQL LIKE, so % and _ are wildcards.
    String sqlStmt = "select unique message_name from fnd_new_messages where " +
                     "application_id = :1 and message_name like :2";
    String resourceName = "";
    AppsContext ctx = mCtx;

    //grab the local connection from the context
    Connection conn = ctx.getLocalJDBCConnection(this);
    // Returns before the app lookup, so the connection obtained above is released only on the
    // later paths.
    if (conn == null)
    { 
      //No local jdbc connection available
      return false;
    }

    //lookup the app id with this short name
    AppInfo appInfo = ctx.getAppInfo(appShortName);
    if (appInfo == null)
    {
      //We could not find appInfo for this particular appShortName
      ctx.releaseLocalJDBCConnection(conn);
      return false;
    }
    // A null pattern loads every message of the application.
    if (messageNamePattern == null)
    {
      //The messageNamePattern is null so just load all the messages
      messageNamePattern = "%";
    }

    int appId = appInfo.getId();
    try
    {
      //Load the resources from the DB
      pstmt = (OraclePreparedStatement)conn.prepareStatement(sqlStmt);
      pstmt.defineColumnType(1, java.sql.Types.VARCHAR, 30);
      pstmt.setInt(1, appId);     //use the application id
      pstmt.setString(2, messageNamePattern); //use the messageNamePattern passed in
      rs = pstmt.executeQuery();

      //Loop thru the query results loading them into a resource vector
      Vector v = new Vector();
      while(rs.next())
      {
        resourceName = rs.getString(1);
        Resource resource = new Resource(appShortName, resourceName);
        v.addElement(resource); //add the resource to the vector
      }

      //check and see if we actually have data
      if (v.size() > 0)
      {
        //copy the vector into an array of resources
        Resource[] resources = new Resource[v.size()];
        for (int i = 0; i < resources.length; i++)
        {
          resources[i] = (Resource)v.elementAt(i);
        }

        //load the resources into the cache
        loadResources(resources, sourceLangCode);
      }
    } 
    catch (SQLException sqlerr)
    { 
      catchSQLException(sqlerr, proc);
      return false;
    }
    catch (Exception err)
    {
      // Any other failure is swallowed, with nothing put on the error stack.
      return false; //on any error return false nothing loaded
    }
    finally
    { 
      try 
      {
        //close SQL and release local jdbc conn
        closeSQL(rs, pstmt);
        if (conn != null)
        { 
          ctx.releaseLocalJDBCConnection(conn);
        }
      }
      catch (Exception err) {}
    }

    //at this point all the matching resources have been loaded into the cache
    return true;
  }


  /**
   * Catch unexpected sql exception
   */
  private void catchSQLException(SQLException err, String proc)
  {
    getES().addMessage("FND", "SQL_PLSQL_ERROR");
    getES().addToken("ERRNO", err.getErrorCode());
    getES().addToken("REASON", err.toString());
    getES().addToken("ROUTINE", proc);
    getES().addStackTrace(err);
  }


  /**
   * close a SQL resultset and/or statement.
   */
  private void closeSQL(ResultSet rs, Statement stmt)
  {
    try
    {
      if (rs != null)
        rs.close();
      if (stmt != null)
        stmt.close();
    }
    catch (SQLException err){}
  }


  // access to es
  private ErrorStack getES()
  {
    return mCtx.getErrorStack();
  }

  // The key includes the security group id
  private String buildKey(String appShortName, 
                          String resourceName,
                          String sourceLangCode)
  {
    String secID = "";
    try
    {
        // The security group id separates cache entries. If reading it fails, it becomes "".
        secID =  mCtx.getEnvStore().getEnv("SECURITY_GROUP_ID");
    }
    catch (Exception e)
    {
         //Ignore for now
    }
    
    // Null parts become the text "null", so keys stay well-formed and distinct from "".
    if(null == appShortName)
    appShortName = "null";
    if(null == resourceName)
    resourceName = "null";
    if(null == sourceLangCode)
    sourceLangCode = "null";    
    
    // Parts are joined with tabs, for example "FND\tMSG\tUS\t0". The capacity adds 3 for the three
    // separators.
    return (new StringBuffer(appShortName.length()
                             +resourceName.length()
                             +sourceLangCode.length()
                             +secID.length()
                             +3
                             ))
                             .append(appShortName).append("\t")
                             .append(resourceName).append("\t")
                             .append(sourceLangCode).append("\t")
                             .append(secID).toString();
  }

  /**************************************************************************
   * CLONE METHOD
   *************************************************************************/

  // Function: clone
  // Input   : c, AppsContext, local context for the clone
  // Output  : clone of this store bound to the given context, or null if
  //           the context is null or the same as this store's
  public Object clone(Context c)
  {
    if ((c==null)||(c==mCtx))
      return null;
    else
        return 
            (Object) new DBResourceStore((AppsContext)c,this);
  }
    
  
  /**************************************************************************
   * COMMON UTILITY METHOD
   *************************************************************************/

  // Returns the first column of the first row of the given query
  public String getDynamicValue(String sql)
  {  
    String resourceName = "";
    OraclePreparedStatement pstmt = null;
    ResultSet rs = null;
    Connection conn = mCtx.getLocalJDBCConnection(this);

    if (conn == null)
    {
      //No local jdbc connection available
      return "";
    }

    try
    {
     //Run the query
     pstmt = (OraclePreparedStatement)conn.prepareStatement(sql);
     pstmt.defineColumnType(1, java.sql.Types.VARCHAR, 4000);
     rs = pstmt.executeQuery();

     //Read the value from the first row
     rs.next();
     // The SQL text is run as given. An empty result makes getString fail, which is reported as a
     // SQL error, and "" is returned.
     resourceName = rs.getString(1);

    }
    catch (SQLException sqlerr)
    {
      catchSQLException(sqlerr, "DBResourceStore.getDynamicValue");
    }
    finally
    {
      try
      {
        //close SQL and release local jdbc conn
        closeSQL(rs, pstmt);
        if (conn != null)
        {
          mCtx.releaseLocalJDBCConnection(conn);
        }
      }
      catch (Exception err) {}
    }
    return resourceName;
  }   
    
} // end class
