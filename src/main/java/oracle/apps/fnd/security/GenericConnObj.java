/*
 * Wraps one JDBC Connection as a pooled object whose stored object is the connection itself. The
 * constructor takes the connection from the attribute table or opens one through a
 * ConnectionManager. The pool then uses initializationCost to match requests by user credentials
 * and database id, isUsable to check liveness, and dispose to close the connection.
 */
package oracle.apps.fnd.security;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import oracle.apps.fnd.common.ConnectionContainer;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.PoolException;
import oracle.apps.fnd.common.Poolable;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.pool.GenericPoolObj;

/**
 * Implements Poolable ConnectionContainer for Connection instances
 */

public class GenericConnObj extends GenericPoolObj
                            implements ConnectionContainer, Poolable
{
  public static final String RCS_ID =
    VersionInfo.recordVersion(
      "$Header: GenericConnObj.java 120.0 2005/05/07 11:00:34 appldev noship $",
      GenericConnObj.class);

  private ConnectionManager mConnMgr;

  public GenericConnObj(Hashtable attributes) throws PoolException
  {
    super(attributes);
    // Obtain the Connection instance, either from attributes
    // or from ConnectionManager

    Connection conn = (Connection)attributes.get(Const.CONNECTION);

    // Without a ready connection, both CONNECTION_MANAGER and USER_PWD are required; if either is
    // missing, a NullPointerException is thrown.
    if (null == conn)
    {
      mConnMgr = (ConnectionManager)
	attributes.get(Const.CONNECTION_MANAGER);

      if (null == mConnMgr)
      {
	throw new NullPointerException("null CONNECTION_MANAGER " +
	  "attribute");
      }
      String up = (String)attributes.get(Const.USER_PWD);
      if (null == up)
      {
	throw new NullPointerException("null USER_PWD attribute");
      }
      conn = mConnMgr.dbConnect(up);
    }
    else
    {
      // Don't keep the Connection instance in the Hashtable
      attributes.remove(Const.CONNECTION);
    }
    setConnection(conn);
  }

  // Polymorphic methods from Poolable interface

  public boolean initialize(Hashtable attributes)
  {
    return super.initialize(attributes);
  }

  public int initializationCost(Hashtable attributes)
  {
    // Returns 0 only when the superclass cost is non-negative and both USER_PWD and DB_ID equal
    // the current attributes, ignoring case. For example, current USER_PWD "apps/a" matches a
    // request for "APPS/A" with the same DB_ID, while a request without DB_ID gets -1.
    if (0 > super.initializationCost(attributes)) return -1;
    String upCurrent = (String)getAttributes().get(Const.USER_PWD);
    String upParam = (String)attributes.get(Const.USER_PWD);
    if (null != upParam && upParam.equalsIgnoreCase(upCurrent))
    {
      String dbIdCurrent = (String)getAttributes().get(Const.DB_ID);
      String dbIdParam = (String)attributes.get(Const.DB_ID);
      if (null != dbIdParam && dbIdParam.equalsIgnoreCase(dbIdCurrent))
	return 0;
    }
    return -1;
  }

  public boolean isUsable()
  {
    Connection conn = getConnection();
    try
    {
      // A closed connection, or an SQLException while checking, marks the object unusable.
      return (conn != null &&
	      conn.isClosed() != true);
    }
    catch (SQLException se)
    {
      return false;
    }
  }

  public boolean isReusable()
  {
    return isUsable();
  }

  /**
   * Both key methods return null, so no primary key is offered.
   */
  public Object primaryKey()
  {
    return null;
  }

  public Object primaryKey(Hashtable attributes)
  {
    return null;
  }

  public void dispose()
  {
    Connection conn = getConnection();
    if (conn != null)
    {
      try
      {
	conn.close();
      }
      catch (SQLException se)
      {
      }
      // Clearing the object makes later getConnection calls return null, so isUsable reports false
      // afterwards.
      setObject(null);
    }
  }

  // Methods specific to ConnectionContainer interface

  public Connection getConnection()
  {
    return (Connection)getObject();
  }

  public void setConnection(Connection conn)
  {
    setObject(conn);
  }

  /**
   * Returns a toString on this <code>Object</code>.
   *
   * @return Returns a string representation of the object.
   */

  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("[").append(GenericConnObj.class.getName());
    sb.append("@").append(Integer.toHexString(hashCode()));
    sb.append(" extends ").append(super.toString());

    try
    {
      sb.append(" {");
      // Prints null when the connection was supplied directly, since the manager is then never
      // set.
      sb.append(String.valueOf(mConnMgr));
      sb.append("}");
    }
    catch (Exception e)
    { // Stay silent
    }
    sb.append("]");
    return sb.toString();
  }
}
