/*
 * Restricts a generic object pool to classes implementing ConnectionContainer and adds methods
 * that borrow and return bare JDBC connections. A lazily created shared instance uses
 * GenericConnObj. Callers pass attribute tables as search keys, and returning a connection places
 * it under the CONNECTION key, the same key the GenericConnObj constructor reads.
 */
package oracle.apps.fnd.security;

import java.sql.Connection;
import java.util.Hashtable;

import oracle.apps.fnd.common.ConnectionContainer;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.Pool;
import oracle.apps.fnd.common.PoolException;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.pool.GenericPool;

/**
 * Implements generic Pool for ConnectionContainer objects
 */

public class GenericConnPool extends GenericPool
{
  public static final String RCS_ID =
    VersionInfo.recordVersion(
      "$Header: GenericConnPool.java 120.0 2005/05/07 11:00:35 appldev noship $",
      GenericConnPool.class);

  private boolean mUsableCheck;

  protected GenericConnPool()
  {
    this(GenericConnObj.class); // Use GenericConnObj as default
  }

  protected GenericConnPool(Class poolableClass)
  {
    super(poolableClass);
    // The usable-check flag starts true; the constructor then validates the class through the
    // override below and throws IllegalArgumentException if it is not a ConnectionContainer.
    mUsableCheck = true;
    // Make sure we accept only ConnectionContainer
    if (null == setPoolableClass(poolableClass))
    {
      throw new IllegalArgumentException(poolableClass + " must implement " +
					 "ConnectionContainer");
    }
  }

  // Limit the Poolable type to ConnectionContainer only

  protected Class setPoolableClass(Class poolableClass)
  {
    // Returning null, not throwing, signals rejection to the constructor.
    if (!ConnectionContainer.class.isAssignableFrom(poolableClass))
    {
      return null;
    }
    return super.setPoolableClass(poolableClass);
  }

  // Singleton pattern

  private static GenericConnPool mInstance;

  /**
   * Synchronized so that concurrent first calls create only one instance.
   */
  public static synchronized Pool getInstance()
  {
    if (null == mInstance)
    {
      mInstance = new GenericConnPool();
    }
    return mInstance;
  }

  // Connection-specific borrow and return methods

  public Connection borrowConnection(Hashtable searchKeys)
                    throws PoolException
  {
    GenericConnObj cn =  (GenericConnObj)borrowObject(searchKeys);
    // A null borrowed object yields a null connection.
    return cn != null ? cn.getConnection() : null;
  }

  public void returnConnection(Connection connection, Hashtable searchKeys)
                               throws PoolException
  {
    // A null connection is ignored and the table is left unchanged; otherwise the caller's
    // searchKeys is modified by adding the connection.
    if (connection != null)
    {
      searchKeys.put(Const.CONNECTION, connection);
      returnObject(searchKeys);
    }
  }

  public void setUsableCheck(boolean usableCheck)
  {
    mUsableCheck = usableCheck;
  }

  public boolean getUsableCheck()
  {
    return mUsableCheck;
  }

  // Overridden methods

  /**
   * Returns a toString on this <code>Object</code>.
   *
   * @return Returns a string representation of the object.
   */

  public String toString()
  {
    String super_toString = super.toString();
    // The extra 73 characters are only an initial capacity; the buffer grows if needed.
    StringBuffer sb =
      new StringBuffer(73 + super_toString.length());
    sb.append("[").append(GenericConnPool.class.getName());
    sb.append("@").append(Integer.toHexString(hashCode()));
    sb.append(" extends ").append(super_toString);
    try
    {
      sb.append(" {");
      sb.append(mUsableCheck);      
    }
    catch (Exception e)
    {
      // Stay silent
    }
    finally
    {
        // The finally clause keeps the closing brace even if appending fails.
        sb.append("}");
    }
    sb.append("]");
    return sb.toString();
  }
}
