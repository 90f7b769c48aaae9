package oracle.apps.fnd.common.pool;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;

import oracle.apps.fnd.common.VersionInfo;

/* The queue acts like a pool and a registry. Objects are registered with it.
 * When the user finishes with an object it enqueues it again.
 * When a new request is made an object is sought on the queue. If an object is not found
 * a reservation token is issued while there is space (the token stays pending until an
 * object is registered with it). Otherwise the caller waits until an object is returned
 * or the maximum wait time has passed.
 */
public class ReservationQueue {
  public static final String RCS_ID = "$Header: ReservationQueue.java 120.1 2010/05/14 19:47:25 devuser noship $";
  public static final String RCS_ID_RECORDED =
    VersionInfo.recordVersion( RCS_ID, ReservationQueue.class );

  /**
   * QueueException.
   */
  public static class QueueException extends Exception {
    /**
     * QueueException.
     */
    public QueueException() {
      super();
    }
    /**
     * QueueException.
     *
     * @param message String
     */
    public QueueException(String message) {
      super(message);
    }
    public QueueException(String message, Throwable e) {
      super(message, e);
    }
  }

  /**
   * Getting a connection and there is none
   */
  public static class QueueLimitException extends QueueException {
    /**
     * QueueLimitException.
     */
    public QueueLimitException() {
      super();
    }
    /**
     * QueueLimitException.
     *
     * @param message String
     */
    public QueueLimitException(String message) {
      super(message);
    }
    public QueueLimitException(int maxValue) {
      this(" Cannot insert register more that " + maxValue + " elements");
    }
  }

  /**
   * The pending list of object has exceeded the max timeout
   * and an objecgt is required.
   */
  public static class QueueTimeoutException extends QueueException {
    /**
     * QueueTimeoutException.
     *
     * @param pending long
     */
    public QueueTimeoutException(long pending) {
      super(" Not object available after  " + pending + " milisecs");
    }
  }

  public static class Timer {
    private Object objPtr;
    private long last;

    public Timer (Object objPtr) {
      this.objPtr = objPtr;
    }

    public void touch() {
      this.last = System.currentTimeMillis();
    }

    public long getIdleTime() {
      return System.currentTimeMillis() - last;
    }

    public Object getObject() {
      return objPtr;
    }

    public void setObject(Object o) {
      objPtr = o;
    }
  }

  protected static final int CREATED_STATE       = 8;
  protected static final int QUEUED_STATE        = 1;
  protected static final int REGISTERED_STATE    = 2;
  protected static final int HASOBJECT_STATE     = 4;

  protected LinkedBlockingQueue<Timer> queue;
  protected Hashtable<Object, Timer> objects;
  protected Vector<Token> pending;
  Object countLock;

  public ReservationQueue() {
    // The queue has no capacity: it holds every returned object.
    queue = new LinkedBlockingQueue();
    countLock = new Object();
    objects   = new Hashtable();
    pending   = new Vector();
  }

  /**
   * Returns the number of registered and pending elements
   * @return int
   */
  public int size() {
    // Counts both registered objects and reservations that have not yet been fulfilled.
    return objects.size() + pending.size();
  }

  /**
   * Inserts the object on the register list.
   * @param object Object
   */
  public synchronized void register(Object object) {
    // A null object or a duplicate is ignored, so each object keeps its first Timer.
    if (object != null && !objects.containsKey(object)) {
      objects.put(object, new Timer(object));
    }
  }

  /**
   * Tells the queue that the resource is no longer being used
   * @param object Object
   * @exception QueueException
   */
  public synchronized void returnObject(Object object) throws QueueException
  {
    if (object == null) {
      throw new QueueException ("Cannot eneque null object");
    }
    Timer o = objects.get(object);
    if (o == null) {
      throw new QueueException ("Cannot eneque non registered object");
    }

    // The timestamp is set as the object goes back on the queue, so idle time is measured from its
    // return.
    o.touch();
    queue.add(o);
    // Wakes a single thread waiting in getOrAllocate for a free object.
    notify();
  }

  /**
   * Returns the number of objects waiting on the queue
   * @return
   */
  public int getEnqueuedSize() {
    return queue.size();
  }

  /**
   * Returns the number of pending reservations
   * @return
   */
  public int getPendingSize() {
    return pending.size();
  }

  /**
   * Returns the number of registered objects
   * @return
   */
  public int getRegisteredSize() {
    return objects.size();
  }

  /**
   * toString.
   *
   * @return String
   */
  public String toString() {
    StringBuffer str = new StringBuffer();
    // The result of the split is discarded.
    this.getClass().getName().split("\\.");
    str.append(" queue:");
    str.append(queue.size());
    str.append(" register:");
    str.append(objects.size());
    str.append(" pending:");
    str.append(pending.size());
    return str.toString();
  }

  /**
   * Register a previously permited object to join the queue
   * @param tokenInput Object
   * @param object Object
   * @exception QueueException
   */
  public void regiterUsingToken(Object tokenInput, Object object) throws QueueException {

    Token t = null;

    try {
      t = (Token) tokenInput;
    } catch (Exception e) {
      throw new QueueException("Invalid token, not a token", e);
    }

    synchronized(this) {
      // A token can be redeemed only once; the same token given a second time is rejected.
      if (!pending.contains(t)) {
        throw new QueueException (" Not valid token, not pending");
      }

      pending.remove(t);
      register(object);
    }
  }


  public boolean hasSpace() {
    return true;
  }


  protected static final class Token {
    ReservationQueue queue;
    long expiration;
    boolean isTimer;
    Object obj;

    // Reserved because there is space
    public Token (ReservationQueue q, long expiration) throws QueueLimitException {
      // Locks the queue, so the space check and the addition to pending happen as one step.
      synchronized (q) {
        if (!q.hasSpace()) {
          throw new QueueLimitException ("Queue is full");
        }
        new ReservationQueue.Timer(this);
        this.expiration = expiration;
        q.pending.add(this);
        this.queue = q;
        obj = null;
        isTimer = true;
      }
    }

    // Allocated by reutulizable
    public Token (Object obj) {
      this.obj = obj;
      isTimer = false;
    }


    public boolean gotAllocation() {
      // True only for tokens that wrap an existing object, never for reservations.
      return !isTimer && obj != null;
    }

    public void destroy() throws QueueException {
      queue.pending.remove(this);
      queue = null;
    }

    public void execute(Object o) throws QueueException {
      queue.register(o);
    }

    public Object retreive() {
      return obj;
    }
  }

  long maxWaitTime = 0;

  public void setMaxWaitTime(long l) {
    maxWaitTime = l;
  }

  public long getMaxWaitTime() {
    return maxWaitTime;
  }

  /**
   * retriveObject.
   *
   * @param token Object
   * @return Object
   * @exception QueueException
   */
  public Object retriveObject(Object token) throws QueueException {
    // A null or wrong-type token is rejected; a reservation token returns null, because it carries
    // no object.
    if (token != null && token instanceof Token) {
      return ((Token) token).obj;
    } else {
      throw new QueueException ("Invalid token");
    }
  }

  /**
   * Get an object from the Queue or reserve a space
   * if run out of space then a call to Waits for an object
   *
   * @param timeout long
   * @throws InterruptedException
   * @throws QueueLimitException
   * @return RegistrationToken
   */
  public Token getOrAllocate(long timeout) throws InterruptedException, QueueLimitException
  {
    Timer timer = null;
    long beginTime = System.currentTimeMillis();
    long maxWait = getMaxWaitTime();
    synchronized(this)
    {
      while (true)
      {
        // An object that is already queued is preferred to issuing a new reservation.
        if (!queue.isEmpty())
        {
          timer = (Timer)queue.poll();
          Token rt = new Token (timer.getObject());
          // Closed connections are skipped
          if (rt.obj != null && rt.obj instanceof Connection) {
            try {
              if (((Connection)rt.obj).isClosed()) {
                // A closed connection is dropped from the queue but stays registered.
                continue;
              }
            } catch (SQLException ssqle) {
              // A connection whose state cannot be read is treated as closed.
              continue;
            }
          }

          notify(); // We've got items in queue, so notify releasers that its okay to release
          return rt;
        }
        if (hasSpace())
        {
          Token rt = new Token (this, timeout);
          notify(); // We've got items in queue, so notify releasers that its okay to release
          return rt;
        }
        else if (maxWait == 0)
        {
          // A maxWait of 0 means wait with no time limit until notified.
          wait();
        }
        else
        {
          // Time left of the overall wait; for example, with maxWait 10000 and 4000 ms already
          // spent, the next wait lasts 6000 ms.
          long nTimeout = maxWait - (System.currentTimeMillis() - beginTime);
          if (nTimeout <= 0)
          {
            notify(); // notify releasers that its okay to release (since we will be timiing-out / leaving)
            throw new QueueLimitException(" After wait " + (System.currentTimeMillis() -                             beginTime));
          }
          wait(nTimeout);
        }
      }
    }
  }
}
