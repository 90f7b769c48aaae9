package oracle.apps.fnd.common.pool;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;

import oracle.apps.fnd.common.Pool;
import oracle.apps.fnd.common.VersionInfo;

/**
 * Must be subclassed and overrides getPoolClass() in order to utilize
 * reuse services of classes implementing <code>Poolable</code>
 *
 * Works hand-in-hand with a class such as GenericPoolObj to provide
 * these capabilities.
 *
 * NOTE: Currently only supports methods getInstance on <code>Pool</code>
 *       implementers for it's pool cooperatives
 *@see Pool
 */
public class PoolManager
{
  public static final String RCS_ID = VersionInfo.recordVersion( "$Header: PoolManager.java 120.4 2010/04/23 22:50:34 devuser noship $", PoolManager.class );

  private final static String s_poolInstanceGetter = "getInstance";
  private static Hashtable s_pools = new Hashtable(4);

  private Pool mPool;


  public PoolManager()
  {
    super();
    setPool();
  }

  /**
   * Return the Pool to which we share access
   */
  public final Pool getPool()
  {
    if (null == mPool) setPool();
    return mPool;
  }

  protected synchronized final Pool setPool()
  {
    // Resolved once per manager; the shared instance for each pool class is also cached in
    // s_pools.
    if (null != mPool) return mPool;
    mPool = getPoolInstance(getPoolClass());
    return mPool;
  }

  /**
   * Return an instance of a Pool from its class
   * @param poolClass replaces getPoolClass() value
   * @return if found a valid singleton instance of Pool OR NULL
   */
  private Pool getPoolInstance(Class poolClass)
  {
    // A class that is not a Pool yields null instead of an exception.
    if (!Pool.class.isAssignableFrom(poolClass)) return null;
    Pool pool = null;
    try
    {
      // Locking on the class object keeps getInstance() from being called twice at the same moment
      // for the same pool class.
      synchronized(poolClass)
      {
        if (null != (pool = (Pool)s_pools.get(poolClass))) return pool;
        Method m = poolClass.getMethod(s_poolInstanceGetter, null);
        // Called as a static method with no arguments; the result is cached even when it is null.
        pool = (Pool)m.invoke(null, null);
        s_pools.put(poolClass, pool);
      }
    }
    catch ( Exception e )
    {
      String eMsg = "Problem obtaining Pool instance calling "
                    + poolClass.getName()+ "." + PoolManager.s_poolInstanceGetter + "()";
      if ( e instanceof NoSuchMethodException )
        eMsg +=": does not exist";
      else if ( e instanceof InvocationTargetException)
        eMsg +=": raised an Exception";
      else if ( e instanceof IllegalAccessException )
        eMsg +=": is not accessible from " + getClass().getName();
      eMsg +=". ";
      // Every reflection failure is rethrown unchecked, with the cause's message added to the end.
      throw new RuntimeException( eMsg + e.getMessage() );
    }
    return pool; // could be null
  }


  /**
   * Provides ability for a subclass to specify it's own pool
   * and still inherit it's pooling context
   * @return class implementing Pool whose getInstance() method
   *         provides singleton access to the pool
   */
  protected Class getPoolClass()
  {
    // Subclasses override this to share a different pool class; the class must provide a static
    // getInstance().
    return GenericPool.class;
  }

  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("[").append(PoolManager.class.getName()).
     append("@").append(Integer.toHexString(hashCode()));
      sb.append(" ]");
    return sb.toString();
  }

}
