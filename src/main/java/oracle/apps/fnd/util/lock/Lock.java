package oracle.apps.fnd.util.lock;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Base class for locks whose ownership and waiting threads are
 * tracked by a {@link LockManager}, so that deadlocks between
 * threads can be detected and broken.
 */
public abstract class Lock extends Node
{
    /**
     * A mode value that never equals a real mode; the manager reads it as "sum over all modes".
     */
    final static int ANY = Integer.MIN_VALUE;

    /**
     * Constant returned from {@link #getMode()} that indicates
     * the Lock is currently unlocked.
     */
    public final static int UNLOCKED = -1;

    /**
     * Constant returned from {@link #getMode()} that indicates
     * the Lock is currently locked by an exclusive (write) lock.
     */
    public final static int EXCLUSIVE = 0;

    /**
     * Constant returned from {@link #getMode()} that indicates
     * the Lock is currently locked by a shared (read) lock.
     */
    public final static int SHARED = 1;

    private LockManager manager;

    /**
     * Create a new Lock instance that is connected to the provided
     * LockManager.
     */
    public Lock(LockManager manager)
    {
      this.manager = manager;
    }

    /**
     * Obtain the LockManager associated with this Lock.
     */
    public LockManager getLockManager()
    {
      return manager;
    }

    /**
     * Does any Thread hold a lock on this Lock.
     */
    public synchronized boolean isLocked()
    {
      return getNumberOfHolders() != 0;
    }

    /**
     * Get this Locks current mode.  Note that the mode of the
     * lock indicates what mode the Lock is operating in, not which
     * threads own it: use {@link #isOwnedByCurrentThread()} or any
     * {@link #isOwnedByCurrentThread(int)} to find out which threads
     * (if any) currently have ownership.
     */
    public abstract int getMode();

    /**
     * How many threads currently own the Lock?
     */
    public final synchronized int getNumberOfHolders()
    {
      // This counts holder edges, so one thread holding the lock twice or in two modes counts more
      // than once.
      return manager.getNumberOfHolders(this, ANY);
    }

    /**
     * Hook method called when a deadlock is detected.
     * Default implementation invokes {@link java.lang.Thread#interrupt} on the Thread
     * instance provided.  Override this method if you wish to implement
     * another behavior.
     */
    protected synchronized void informDeadlock(Thread thread)
    {
      // Runs while the manager's monitor is held, so an override must not block on another thread
      // that needs the manager.
      thread.interrupt();
    }

  /**
   * Clears the interrupt flag and throws if the current thread's wait
   * on this lock was broken by deadlock detection.
   */
  protected final void processInterrupt()
    throws DeadlockDetectedException
  {
    // The interrupt flag is cleared whether or not the wait was broken. A real interrupt that
    // arrives at the same time is therefore swallowed here.
    Thread.interrupted();       // Clear interrupt
    // This is a one-shot check: the broken record is removed when read, so a second call returns
    // normally.
    if (manager.wasBroken(Thread.currentThread(), this))
      throw new DeadlockDetectedException(this);
  }


    /**
     * Called by a lock subclasser to indicate that this resource
     * is holding the Lock in question.
     *
     * Always "pair" calls to this method with {@link #releaseOwnership(int)},
     * making sure the two calls always happen equally.
     *
     * @see Lock#releaseOwnership
     */
    protected final synchronized void takeOwnership(int mode)
    {
      // Nested calls are counted by weight per thread and mode, so each take needs its own
      // matching release.
      manager.addLockEdge(Thread.currentThread(), this, mode);
    }

    /**
     * Called by a lock subclasser to indicate that this resource
     * is no longer holding the Lock in question
     *
     * Always "pair" calls to this with calls to {@link #takeOwnership(int)},
     * making sure the two calls always happen equally.
     */
    protected final synchronized void releaseOwnership(int mode)
    {
      // Throws IllegalStateException when the current thread has no matching take in this mode.
      manager.removeLockEdge(Thread.currentThread(), this, mode);
    }

    /**
     * Call by a lock subclasser to indicate that this resource
     * is waiting on the Lock.
     *
     * @see Lock#endWaitOnLock
     */
    protected final void waitOnLock()
    {
      // Throws IllegalStateException if the current thread already waits on this lock; a thread
      // can have at most one wait edge per lock.
      manager.addWaitEdge(Thread.currentThread(), this);
    }

    /**
     * Call by a lock subclasser to indicate that this resource
     * has either received the Lock or cancelled its attempts to get it.
     *
     * Always "pair" calls to this with calls to {@link #waitOnLock()},
     * making sure the two calls always happen equally.
     */
    protected final void endWaitOnLock()
    {
      // Throws if the edge is missing, which includes the case where deadlock detection has
      // already removed it. Check processInterrupt rather than ending the wait twice.
      manager.removeWaitEdge(Thread.currentThread(), this);
    }

    /**
     * Does the current thread own this lock.  Returns true no matter
     * what mode the lock is in (exclusive, shared, etc.).
     */
    public final boolean isOwnedByCurrentThread()
    {
      return manager.getLockEdgeCount(Thread.currentThread(), this, ANY) !=
             0;
    }

    /**
     * Does the current thread own this lock in a specific mode?
     * (Consult your lock's documentation to find out what the meaning of
     * its modes are...).
     */
    public final boolean isOwnedByCurrentThread(int mode)
    {
      return manager.getLockEdgeCount(Thread.currentThread(), this, mode) != 0;
    }

    /**
     * Is the lock owned by any thread?
     */
    public final boolean isOwned()
    {
      return manager.getNumberOfHolders(this, ANY) != 0;
    }


    /**
     * Is the lock owned by any thread in a particular mode?
     */
    public final boolean isOwned(int mode)
    {
      return manager.getNumberOfHolders(this, mode) != 0;
    }

    /**
     * Enumerates the thread nodes waiting on this lock.
     */
    final java.util.Enumeration enumerateOutwardEdges()
    {
      // Returns null when the manager has no record of this lock.
      return manager.enumerateWaiters(this);
    }

    /**
     * @see java.lang.Object#toString
     */
    public String toString()
    {
      return "Lock"+(
               (getName() == null) 
               ? "@"+Integer.toHexString(hashCode())
               : " "+getName()
             )+"["+getModeString()+"]";
    }

  /**
   * Return the name associated with this lock
   */
  public String getName() { return null; }

  /**
   * Return a string representation of the mode of this lock
   */
  public String getModeString()
  {
    switch (getMode())
    {
      case UNLOCKED:
        return "UNLOCKED";
      case EXCLUSIVE:
        return "EXCLUSIVE";
      case SHARED:
        return "SHARED";
      default:
        return "--unknown--";
    }
  }

///////////////////////////////////////////////////////////////////////////
// Distribution and Version Information
///////////////////////////////////////////////////////////////////////////
    /** $Header: Lock.java 120.0 2005/05/07 11:20:55 appldev ship $ */
    public static final String RCS_ID = "$Header: Lock.java 120.0 2005/05/07 11:20:55 appldev ship $";
    /** This static method causes the ID to be recorded with the VersionManager */
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.lock");
}
