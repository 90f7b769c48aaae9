package oracle.apps.fnd.common;

import java.sql.Connection;

/**
 <b>Helper class for the oracle.apps.fnd.common.AppsLog classes.
----------------------------------------------------------------------------
CLASS
  AppsLogHelper
  Helper class for the oracle.apps.fnd.common.AppsLog classes.

SYNTAX
  public abstract class oracle.apps.fnd.common.AppsLogHelper  extends Object

----------------------------------------------------------------------------
TEXT
The oracle.apps.fnd.common.AppsLogHelper encapsulates certain methods that
are useful for classes that implement the following interfaces:
  - oracle.apps.fnd.common.AppsLog, and
  - oracle.apps.fnd.common.AppsLogStatement

----------------------------------------------------------------------------
*/
public abstract class AppsLogHelper
{
    public static final String RCS_ID = "$Header: AppsLogHelper.java 120.0 2005/05/07 09:27:34 appldev noship $";

    // Setup RCS_ID_RECORDED
    private static final String _self = AppsLogHelper.class.getName();
    /**
     * Version recorded under the package name, which is taken from the class name by cutting at
     * the last dot.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, _self.substring(0, _self.lastIndexOf(".")));

  /**
   * This method gets a local connection bound to the provided AppsLog instance.
   * Attributes of the AppsLog are acquired through the AppsLog interface;
   * attributes of the AppsContext are acquired through the AppsContext interface.
   * This obtains a connection in the session.
   * @param  log is an instance of the AppsLog that will 'control' the connection
   * @param  ctx is an instance of the AppsContext that will host the connection
   * @return a connection or null if no context was supplied.
   * @see #releaseConnection
   */
public static Connection
getConnection(Object log, AppsContext ctx)
{
  // The session id, as text, is passed along with the log object when requesting the connection;
  // -1 is sent when no id can be found.
  if (null != ctx)
    return ctx.getLocalJDBCConnection(log, String.valueOf(AppsLogHelper.getSessionId(ctx)));
  else
    return null;
}

  /**
   * This method gets an extra connection bound to the provided AppsLog instance.
   * Attributes of the AppsLog are acquired through the AppsLog interface;
   * attributes of the AppsContext are acquired through the AppsContext interface.
   * This obtains a connection in the session.
   * @param  log is an instance of the AppsLog that will 'control' the connection
   * @param  ctx is an instance of the AppsContext that will host the connection
   * @return a connection or null if no context was supplied.
   * @see #releaseExtraConnection
   */
public static Connection
getExtraConnection(Object log, AppsContext ctx )
{
  if (null != ctx)
    return ctx.getExtraJDBCConnection(log, String.valueOf(AppsLogHelper.getSessionId(ctx)));
  else
    return null;
}

  /**
   * Return a connection back to local.
   * @param  ctx is an instance of the AppsContext that hosts the connection to be returned
   * @param cn the connection to be returned to local free pool */
public static void
releaseConnection(AppsContext ctx, Connection cn)
{
  // Connections are returned to the pool of the same kind: local to local, extra to extra. With a
  // null context nothing happens.
  if (null != ctx)
    ctx.releaseLocalJDBCConnection(cn);
}

  /**
   * Return a connection back to extra.
   * @param  ctx is an instance of the AppsContext that hosts the connection to be returned
   * @param cn the connection to be returned to extra free pool */
public static void
releaseExtraConnection(AppsContext ctx, Connection cn)
{
  if (null != ctx)
    ctx.releaseExtraJDBCConnection(cn);
}

    /**
    @return the session id of the context passed in
    @param ctx oracle.apps.fnd.common.AppsContext
    */
public static int
getSessionId(AppsContext ctx)
{
    // -1 means no context, an unparsable id, or any failure while reading the id.
    if (null == ctx) return -1;

    // initialize session ID from env. if available o/w use AppsContext
    int job_id = -1;
    try {
        String str_sess_id=ctx.getEnvStore().getEnv("ICX_SESSION_ID");
        try {
          // ICX_SESSION_ID from the environment comes first; the context's own session id is used
          // only when that is absent.
          if (null != str_sess_id)  job_id = Integer.parseInt(str_sess_id);
          else job_id = Integer.parseInt(ctx.getSessionId());
        } catch(NumberFormatException ne){job_id =-1;}
    }catch(Exception ex)
    {
        job_id =-1;
    }
    return job_id;
}

}
