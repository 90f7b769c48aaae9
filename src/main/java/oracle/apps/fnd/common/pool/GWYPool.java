package oracle.apps.fnd.common.pool;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.apps.fnd.common.VersionInfo;

public class GWYPool extends ReservationQueue
{
  public static final String RCS_ID = "$Header: GWYPool.java 120.3 2009/08/18 17:40:21 devuser noship $";
  public static final String RCS_ID_RECORDED =
    VersionInfo.recordVersion( RCS_ID, GWYPool.class );



/**
 * Establishes a thread that will call on a regular basis all the pool looking
 * for items to be free
 */
private static class Maintainer extends Thread
  {

  private   Vector<GWYPool> poolSet = new Vector<GWYPool>();
  private   long sleepTime = 60000;

  public Maintainer(String name) {
      super(name);
      this.setDaemon(true);
      start();
  }

  /**
   * setSleepTime.
   * @param l - the cycle time
   */
  protected void setSleepTime(long l) {
    sleepTime = l;
    this.interrupt();
  }

  /**
   * Adds a {@link GWYPool} client to be monitored
   * @param p the pool
   */
  protected void monitor(GWYPool p) {
    synchronized (poolSet) {
      poolSet.add(p);
	  poolSet.notify();
    }
  }

  /**
   * remove a {@link GWYPool} client
   * @param p the pool
   */
  protected void remove(GWYPool p)
  {
    poolSet.remove(p);
  }

  /**
   * The main runnable method.
   * This calls cleanup on every monitored pool each 'sleepTime'
   */
  public void run()
  {
    while(true)
      {
        try
          {
            // The sleep comes before the empty check, so a newly monitored pool waits at least one
            // full cycle before its first cleanup.
            sleep(sleepTime);
            synchronized (poolSet) {
              while (poolSet.isEmpty()) {
                // Blocks until monitor() adds a pool and notifies; an interrupt from setSleepTime
                // restarts the loop with the new sleep time.
                poolSet.wait();
              }
            }
          }
        catch (InterruptedException e)
          {
            continue;
          }
        // Walks the vector without holding its lock; pools added or removed during a pass are
        // handled by Vector's own enumeration.
        Enumeration enumeration = poolSet.elements();
        while (enumeration.hasMoreElements())
          {
            GWYPool pp = (GWYPool)enumeration.nextElement();
            pp.cleanup();
          }
      }
  }
}

static Maintainer cycleThread = null;
static boolean process = true;
long             maxIdle     = 60000;
/**
 * Taken from maxIdle once, at construction, so with the defaults this is 180000 ms; a later
 * setMaxIdle does not change it.
 */
long             maxAbandon  = maxIdle * 3;
Hashtable<Class, Method>
                 closeMethod = new Hashtable();
Vector<Class>    closeIgnore = new Vector();
static Class[]   nClass      = null;
static Object[]  nObject     = null;


/**
 * setCYCLETIME.
 *
 * @param l long
 */
public void setCYCLETIME(long l)
  {
    // Applies to the single shared maintainer, so the new cycle time affects every pool, not just
    // this one.
    cycleThread.setSleepTime(l);
  }

/**
 * setMaxUsageTime.
 *
 * @param l long
 */
public void setMaxUsageTime(long l)
  {
    maxAbandon = l;
  }

/**
 * setMaxIdle.
 *
 * @param l long
 */
public void setMaxIdle(long l)
  {
    maxIdle = l;
  }


/**
 * causes this object to start the monitor
 */
static synchronized void startup()
  {
    // Only one maintainer thread exists for all pools; it is a daemon, so it does not keep the JVM
    // alive.
    if (cycleThread == null)
      {
        cycleThread = new Maintainer("Simplpool-worker");
      }
  }

/**
 * Registers this pool with the maintainer thread
 */
public GWYPool()
{
  // Checked outside the lock as a shortcut; startup() checks again while synchronized, so only one
  // thread is created.
  if (cycleThread == null) {
    startup();
  }
  cycleThread.monitor(this);
}


/**
 * @return the items that have timed out.
 */
public Object[] removeIdle()
  {
    Vector<Object> dels = new Vector<Object> ();
    synchronized (queue) {

      // Checks for idle that are on queue for longest than maxIdle
      Enumeration enumeration = objects.elements();
      while (enumeration.hasMoreElements()) {
        Timer t = (Timer) enumeration.nextElement();
        // A zero or negative maxIdle turns idle removal off completely.
        if (maxIdle > 0 && t.getIdleTime() > maxIdle) {
          // An idle object still on the queue is removed; one that is not on the queue, and so
          // still borrowed, is only taken once it passes maxAbandon as well.
          if (queue.remove(t) || (maxAbandon > 0 && t.getIdleTime() > maxAbandon)) {
            objects.remove(t.getObject());
            dels.add(t.getObject());
          }
        }
      }
    }
    // Returns null rather than an empty array when nothing timed out; cleanup() accepts either.
    return dels.size() == 0 ? null : dels.toArray(new Object[dels.size()]);
  }


  /**
   * Close method for he master connection or other connections
   *
   * @param o Object
   */
  synchronized void close(Object o)
    {
      try
        {
          Class cls = o.getClass();
          // Classes found to have no public no-argument close() are cached here, so the reflective
          // lookup is not repeated.
          if (closeIgnore.contains(cls)) return;
          Method met = (Method)closeMethod.get(cls);
          if (met == null)
            {
              try {
                met = cls.getMethod("close", nClass);
              } catch (NoSuchMethodException nsme) {
                // Classes without a close method are remembered and skipped
                closeIgnore.add(cls);
                return;
              }
              met.setAccessible(true);
              closeMethod.put(cls, met);
            }
          // Any failure while closing, including an exception thrown by close() itself, is
          // swallowed, so cleanup goes on with the next object.
          met.invoke(o, nObject);
        }
      catch (Exception e)
        {
        }
    }

  /**
   * Iterates over the objects in the pool that are not being used
   * if accesed time has been too big then all the objects are closed
   */
  public void cleanup()
    {
      Object [] dd = removeIdle();
      for (int i = 0; dd != null && i < dd.length; i++)
        {
          Object o = dd[i];
          close(o);
        }
    }

  public static class Limited extends GWYPool {
    int maxItems = 10;
    /**
     * setMaxItems.
     * @param i int
     */
    public synchronized void setMaxItems(int i) {
      this.maxItems = i;
    }

    public boolean hasSpace() {
      // Counts registered objects plus outstanding reservations, so with maxItems 10 and 7
      // registered and 3 pending, no further token is issued.
      return super.hasSpace() && objects.size() + pending.size() < maxItems;
    }
  }

  /**
   * Pool variant that holds a single shared connection
   */
  public static class Legacy extends GWYPool
   {

   /**
    * Always returns true.
    * @return boolean
    */
    public boolean hasSpace() {
      // One shared connection serves every caller, so there is never a capacity limit.
      return true;
    }

   /**
    * Records the time of last use.
    */
    public void close() {
      lastUsage = System.currentTimeMillis();
    }


   /**
    * This method is called on a cycle fashion, closing the held connection
    * once no caller holds it and it has been idle for <code>maxIdle</code>.
    */
    public void cleanup() {
      if (conn != null) {
        if (inUse.get() == 0 && System.currentTimeMillis() - lastUsage >= maxIdle) {
          // Checks conn again after taking the lock, because another thread may have closed and
          // cleared it in the meantime.
          synchronized(conn) {
            if (conn != null) {
              try  {
                super.close(conn);
                conn = null;
              } catch (Exception e) { log(e);}
            }
            // Cleared even if the close failed, so a broken connection is never handed out again.
            conn = null;
            synchronized (lock) {
              firstToken = null;
            }
          }
        }
      }
    }

   /**
    * This method is called when the borrowed object has been returned.
    * It records the time of last use and counts one holder less.
    * @throws QueueException if the object is null
    */
    public synchronized void returnObject(Object object) throws QueueException
    {
        if (object == null) {
          throw new QueueException ("Cannot eneque null object");
        }
      // The object is not queued; returning it resets the idle clock for the shared
      // connection and counts one holder less.
      lastUsage = System.currentTimeMillis();
      inUse.decrementAndGet();
    }


Object conn = null;
Long lock = new Long(0);
Token firstToken = null;

long lastUsage = 0;
/** Callers holding the shared connection: each getOrAllocate counts one, each returnObject gives it back. */
final AtomicInteger inUse = new AtomicInteger();
    /**
     * getOrAllocate.
     *
     * @param timeout long
     * @throws InterruptedException
     * @throws QueueLimitException
     * @return Token
     */
    public Token getOrAllocate(long timeout) throws InterruptedException, QueueLimitException
      {
        lastUsage = System.currentTimeMillis();
        // If we have conn...
        if (conn != null) {
          // While a connection is held, every caller gets a token that wraps the same object.
          inUse.incrementAndGet();
          return new Token(conn);
        }
        synchronized (lock){
          while (true) {
            if (conn != null) {
              break;
            }

            // Only the first caller is given a reservation, and it must create the connection;
            // later callers wait on lock until conn is set.
            if (firstToken != null) {
              lock.wait();
              // Wakes the other waiters so each one checks conn again.
              lock.notifyAll();
            } else {
              firstToken = new Token(this, timeout);
              inUse.incrementAndGet();
              return firstToken;
            }
          }
        }
        lastUsage = System.currentTimeMillis();
        inUse.incrementAndGet();
        return new Token(conn);
      }


    Object[] toDel = null;

    /**
     * regiterUsingToken.
     *
     * @param tokenInput Object
     * @param object Object
     * @throws QueueException
     */
    public void regiterUsingToken(Object tokenInput, Object object) throws QueueException {
      synchronized (this) {
      if (conn != null) {
        // A different connection may replace the held one only when the caller presents a token
        // that wraps that same connection.
        if (conn != ((Token) tokenInput).retreive()) {
          throw new QueueException ("Connection already open");
        }
      }
      conn = object;
      }
      // Waiters are woken outside this object's lock: getOrAllocate takes lock before this.
      synchronized (lock) {
        lock.notifyAll();
      }
    }

    /**
     * Returns the shared connection once no caller holds it and it has been idle for maxIdle ms
     * since last use; otherwise returns null.
     */
    public Object [] removeIdle() {
      if (conn != null) {
        if (inUse.get() == 0 && System.currentTimeMillis() - lastUsage >= maxIdle) {
          return new Object[]{conn};
        }
      }
      return null;
    }
  }

  private static void log(Exception e) {
    StringWriter sw = new StringWriter();
    e.printStackTrace(new PrintWriter(sw));
    GWYPool.log(sw.toString());

  }

  private static void log(String str) {
    System.err.println(str);
  }

}
