/*
 * Singleton Pool whose pooled objects are of a Poolable class, GenericPoolObj by default. The
 * constructor rejects classes that do not implement Poolable, then sets selection policy 3, a
 * ten-second maximum wait and an object limit of Integer.MAX_VALUE.
 */
package oracle.apps.fnd.common.pool;

import oracle.apps.fnd.common.Pool;
import oracle.apps.fnd.common.Poolable;
import oracle.apps.fnd.common.VersionInfo;

/**
 * GenericPool <code>Pool</code> implementation.
 *
 */
public class GenericPool extends Pool
{
  public static final String RCS_ID = VersionInfo.recordVersion( "$Header: GenericPool.java 120.0 2005/05/07 09:30:37 builduser noship $", GenericPool.class );

  private Class mPoolableClass = GenericPoolObj.class;
  private static GenericPool mInstance;

  /**
   * The generic pool constructor
   */
  protected GenericPool()
  {
    this(GenericPoolObj.class);
  }

  protected GenericPool(Class poolable)
  {
    // setPoolableClass returns null for a rejected class and leaves the current class unchanged,
    // so the constructor turns that null into IllegalArgumentException.
    if (null == setPoolableClass(poolable))
      throw new IllegalArgumentException(poolable + " must implement Poolable");
    setSelectionPolicy(3);
    setMaxWaitTime(10 * 1000);       // Wait up to 10 seconds
    setMaxNumberObjects(Integer.MAX_VALUE);
  }

  public Class getPoolableClass()
  {
    return mPoolableClass;
  }

  protected Class setPoolableClass(Class poolable)
  {
    // A class is accepted only when it implements Poolable or extends a class that does.
    if (!Poolable.class.isAssignableFrom(poolable))
      return null;
    mPoolableClass = poolable;
    return poolable;
  }

  /**
   * The instance is created on the first call; because the method is synchronized, concurrent
   * first calls share one pool, and it is always a plain GenericPool.
   */
  public synchronized static Pool getInstance()
  {
    if (null == mInstance)
      mInstance = new GenericPool();
    return mInstance;
  }

  public String toString()
  {
    String s = super.toString();
    // The 73 is only an initial capacity, and the buffer grows as needed; the result looks like
    // "[oracle.apps.fnd.common.pool.GenericPool@1a2b extends <parent text> {}]".
    StringBuffer sb = new StringBuffer(73 + s.length());
    sb.append("[").append(GenericPool.class.getName()).
      append("@").append(Integer.toHexString(hashCode())).
      append(" extends ").append(s);
    try
    {
      sb.append(" {");
    }
    catch (Exception e )
    {
    }
    finally
    {
      sb.append("}");
    }
    sb.append("]");
    return sb.toString();
  }
}
