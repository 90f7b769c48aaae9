package oracle.apps.fnd.common;

import java.sql.Connection;
import java.util.Hashtable;

import oracle.apps.fnd.security.ConnectString;
import oracle.apps.fnd.security.UserPwd;

/**
 * Manage multiple connections.
 * 
 * The class is a facade that manages connection creation and release based on Context instances.
 * Context instances are cached by connect information. Reference counting is NOT used.
 */
public class StaticContext
{
        
  public static final String RCS_ID = "$Header: StaticContext.java 120.1 2005/08/24 03:48:40 asmith noship $";
        
  public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, StaticContext.class);

  /**
   * Table of Context instances keyed by connect information.
   */

  private static Hashtable s_instances = new Hashtable(2);

  /**
   * Table of StaticContext instances keyed by Connection reference.
   */

  private static Hashtable s_connections = new Hashtable();
        
  private Context m_ctx;

  /**
   * initialized with context
   */

  private StaticContext(Context ctx)
  {
    // maintain reference

    m_ctx = ctx;                              
  }

  /**
   * get context associated with instance
   */

  private Context getContext()
  {
      // return reference

      return m_ctx;
  }

  /**
   * Get or create Context for current default connect information.
   */

  private static StaticContext getInstance()
  {    
      // forward to method for filename

      return getInstance(DBC.getFileName());               
  }

  /**
   * Get or create Context for the filename.
   */

  private static StaticContext getInstance(String filename)
  {
      // Contexts made from a file are marked "dedicated" and cached by file name.
      Context ctx = null;                       // Context instance

      // Performing complex task which must consider availability
      // as well as update internal state;

      synchronized (s_instances)
      {
          // check if instance is available

          ctx = (Context)s_instances.get(filename);  

          // determine if instance is available ..

          if (null == ctx)
          {
              // create instance
             
              ctx = new AppsContext(filename).setContextProperty("dedicated", "true");
              
              // cache instance

              s_instances.put(filename, ctx);
          }
          else ctx.getErrorStack().clear();       // clear stack of old errors
      }

      // determine if instance is available

      if (null == ctx) return null;
      
      // convert Context to StaticContext

      return new StaticContext(ctx);
  }

  /**
   * Get or create Context for the specified schema.
   */

  private static StaticContext getInstance( String schemaName, String password )
  {
      Context ctx = null;                       // Context instance

      // Performing complex task which must consider availability
      // as well as update internal state;

      synchronized (s_instances)
      {
          // normalize cache key

          String key = schemaName + ":" + password;  
          
          // check if instance is available

          ctx = (Context)s_instances.get(key);  

          // determine if instance is available ..

          if (null == ctx)
          {
              // create instance
             
              ctx = new ExternalSchemaContext(schemaName, password);
              
              // cache instance

              s_instances.put(key, ctx);
          }
      }

      // determine if instance is available

      if (null == ctx) return null;
      
      // convert Context to StaticContext

      return new StaticContext(ctx);
  }
  
  /**
   * Get or create Context for the specified connect information.
   */

  private static StaticContext getInstance( UserPwd pwd, ConnectString db )
  {
      Context ctx = null;                       // Context instance

      // Performing complex task which must consider availability
      // as well as update internal state;

      synchronized (s_instances)
      {
          // normalize cache key

          String key = pwd + "@" + db;          
          
          // check if instance is available

          ctx = (Context)s_instances.get(key);  

          // determine if instance is available ..

          if (null == ctx)
          {
              // create instance
             
              ctx = new Context(pwd, db);
              
              // cache instance

              s_instances.put(key, ctx);
          }
      }

      // determine if instance is available

      if (null == ctx) return null;
      
      // convert Context to StaticContext

      return new StaticContext(ctx);
  }

  /**
   * Get Context associated with specified connection.
   */

  private static StaticContext getInstance(Connection cn)
  {
      // determine if connection is available

      if (null == cn) return null;
      
      // look up context registered for the connection

      StaticContext sc = (StaticContext)s_connections.get(cn);


      // determine if connection was acquired through this class

      if (null == sc)
      {
          // no -- complain about programming error

          throw new AppsException(cn + " was not obtained through " + StaticContext.class);
      }

      // otherwise, return context

      return sc;
  }

  /**
   * get Log for current default connect information
   */

  static Log getLog()
  {
      // forward to method for specific db

      return getInstance().getContext().getLog();
  }

  /**
   * Get AppsLog for current default connect information, or null if not AppsLog.
   */
  static AppsLog getAppsLog()
  {
      // get general log object

      Log log = getLog();                       

      // determine if Apps Log object is available

      if (log instanceof AppsLog) return (AppsLog)log;
      
      // otherwise, return null

      return null;
  }

  /**
   * Get database connection for current default connect information.
   */

  public static Connection getConnection()
  {
      // forward to method for filename

      return getInstance().getInstanceConnection();                   
  }

  /**
   * Get database connection for specified filename.
   */

  public static Connection getConnection(String filename)
  {      
      // forward to method for filename

      return getInstance(filename).getInstanceConnection();                   
  }

  /**
   * Get database connection for the specified schema, password.
   */

  public static Connection getConnection( String schemaName, String password )
  {
      // create context to obtain connection

      return getInstance(schemaName, password).getInstanceConnection();
  }

  /**
   * Get database connection for the specified connect information.
   */

  public static Connection getConnection( UserPwd pwd, ConnectString db)
  {
      // create context to obtain connection

      return getInstance(pwd, db ).getInstanceConnection();
  }

  /**
   * release connection
   */

  public static void release(Connection cn)
  {
      // check if database connection is available

      if (null != cn)
      {
          // access map of connections to context via synchronized 

          synchronized (s_connections)
          {
              // obtain context from connection -- this will support multiple databases

              Context ctx = getInstance(cn).getContext();

              // release the connection

              ctx.releaseExtraJDBCConnection(cn);

              // release reference to connection
            
              s_connections.remove(cn);
          }
      }
  }

  /**
   * Get database connection for this context.
   */

  private Connection getInstanceConnection()
  {
      // allocate a connection for db
          
      Connection cn = getContext().getExtraJDBCConnection();
          
      // associate connection with with context

      s_connections.put(cn, this);

      return cn;
  }

  /**
   * Get string representation of object.
   */

  public String toString()
  {
      // get string representation of instances

      String instances = String.valueOf(s_instances);

      // allocate buffer to hold results

      StringBuffer sb = new StringBuffer(200 + instances.length());

      // append information in simple form

      sb.append("[").append(StaticContext.class.getName()).append("@");
      sb.append(Integer.toHexString(hashCode())).append(" {");

      // guard against unexpected problem

      try
      {
          // append information in parts

          sb.append("instances=").append(s_instances.size()).append(" ").append(instances);
          sb.append(",connections=").append(s_connections.size());
      }
      catch (Exception exception)
      {
      }

      // add terminator for object and return result

      finally
      {
          sb.append("}");
      }

      // add terminator for object and return

      return sb.append("]").toString();
  }
}
