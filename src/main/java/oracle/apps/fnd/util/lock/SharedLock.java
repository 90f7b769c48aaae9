package oracle.apps.fnd.util.lock;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  SharedLock implements shared/exclusive locks.
 *  Modes: 0 exclusive, 1 shared, -1 not locked.
 @see Lock
 */
public class SharedLock extends Lock {

    /**
     * RCS Identification.
     */
    public static final String RCS_ID = "$Header: SharedLock.java 120.0 2005/05/07 11:21:03 builduser ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.lock");

    /**
     * Shared holdings of the exclusive owner, kept aside while it holds the lock exclusively.
     */
    private int cachedCurrentThreadSharedHoldings;
    
    /**
     * Creates the lock and associates it with the given manager.
     */
    public SharedLock(LockManager lockManager) {
      super(lockManager);
    }

    
    /**
     * Returns the mode of this lock.
     * @return either 0 (when exclusively locked), 1 (when shared locked), or -1 (when not locked)
     */
    public int getMode() {
      if (!isOwned())
         return -1;
      else if (isOwned(0))
         return 0;
      else
         return 1;
    }

    
    /**
     * Waits until no other thread holds this lock exclusively, then takes a shared hold.
     @see #lockShared
     */
    public synchronized void lockShared() throws DeadlockDetectedException {

      // A thread already holding shared takes one more shared level without waiting.
      if (isOwnedByCurrentThread(1)) {
        takeOwnership(1);
        return;
      }

      // While this thread holds the lock exclusively, shared requests are only counted, not
      // recorded as holdings; releaseExclusive turns them back into real shared holds.
      if (isOwnedByCurrentThread(0)) {
         cachedCurrentThreadSharedHoldings++;
         return;
      }
      
      if (getMode() != -1) {
        waitOnLock();
        // Shared waiters block only on an exclusive holder, so any number of readers may enter
        // together.
        while (getMode() == 0) {
          try {
            this.wait();
          }
          catch (InterruptedException interrupt) {
            processInterrupt();
          }
        }
        endWaitOnLock();
      }

      takeOwnership(1); 

    }
    

    /**
     * Releases one level of shared locking, notifying any threads that may have been waiting.
     * @exception IllegalMonitorStateException if the current thread does not own this lock
     @see #releaseShared()
     */
    public synchronized void releaseShared() {
      
      if (!isOwnedByCurrentThread())
         throw new IllegalMonitorStateException ("May not release a lock not owned by the current thread.");

      // In exclusive mode a shared release only uncounts a cached level; more shared releases than
      // cached levels are refused.
      if (getMode() == 0) {
         if (cachedCurrentThreadSharedHoldings == 0)
           throw new IllegalMonitorStateException ("May not release a shared lock not owned by the current thread.");
         cachedCurrentThreadSharedHoldings--;
         return;
      }
      
      releaseOwnership(1);

      // Waiters are woken when the lock is free or a single holder is left, because that sole
      // holder may be waiting to promote to exclusive.
      if (getMode() == -1 || getNumberOfHolders() == 1) {
        this.notifyAll();
      }
    }


    /**
     * Waits until the current thread is the only thread with this lock (exclusive).
     * @see #lockExclusive
     */
    public synchronized void lockExclusive() throws DeadlockDetectedException {

      if (isOwnedByCurrentThread(0)) {
        takeOwnership(0);
        return;
      }

      // A sole shared holder is promoted at once instead of waiting for itself to leave.
      if (processPossiblePromotion())
         return;
      
      waitOnLock();
      while (getMode() != -1) {
          try {
            this.wait();
          } catch (InterruptedException interrupt) {
            processInterrupt();
          }
          // After each wakeup the waiter may have become the only shared holder and can promote
          // without the lock ever becoming free.
          if (processPossiblePromotion()) {
            endWaitOnLock();
            return;
          }
      }
      endWaitOnLock();

      takeOwnership(0);
    }       


    /**
     * If the current thread is the only holder and holds the lock shared, releases all its shared
     * holdings, counts them in the cache and takes the lock exclusively.
     * @return true if the lock was promoted
     */
    private synchronized boolean processPossiblePromotion() {
      
      // Promotion happens only when no other thread shares the lock; otherwise the caller waits.
      if (isOwnedByCurrentThread(1) && getNumberOfHolders() == 1) {
         // The manager monitor is held so the release and retake appear as one step to other users
         // of the manager.
         synchronized (getLockManager()) {
           cachedCurrentThreadSharedHoldings = 0;
           // All shared levels are released and counted, e.g. three levels leave the cache at 3,
           // then the exclusive hold is taken.
           while (getMode() != -1) {
             releaseOwnership(1);
             cachedCurrentThreadSharedHoldings++;
           }
           takeOwnership(0);
         }
         return true;
      } else {
         return false;
      }
    }

    
    /**
     * Releases one level of exclusive locking, restores the cached shared holdings of the
     * current thread and notifies any waiting threads.
     * @exception IllegalMonitorStateException if the current thread does not hold this lock exclusively
     */
    public synchronized void releaseExclusive() {

      if (!isOwnedByCurrentThread(0))
         throw new IllegalMonitorStateException("May not release a lock not owned by the current thread.");

      releaseOwnership(0);
      
      // Cached shared levels are restored as real holdings once the last exclusive level is
      // released, so a promoted thread ends as a shared holder with its original count.
      while (!isOwnedByCurrentThread(0) && cachedCurrentThreadSharedHoldings > 0) {
         takeOwnership(1);
         cachedCurrentThreadSharedHoldings--;
      }
      
      // Always notify, since the lock may now be free or shared and either kind of waiter could
      // proceed.
      notifyAll();
    }


    /**
     * Returns a string describing this lock.
     */
    public String toString() {
      return "SharedLock" + (getName() == null ? "@" + Integer.toHexString(hashCode()) : " " + getName()) + "[" + getModeString() + "]";
    }


}
