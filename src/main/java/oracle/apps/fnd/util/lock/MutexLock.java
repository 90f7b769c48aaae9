package oracle.apps.fnd.util.lock;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  MutexLock implements mutually-exclusive ("mutex") locks.
 *  Modes: 0 when locked, -1 when not locked.
 @see Lock
 */
public class MutexLock extends Lock {

   /**
    * RCS Identification.
    */
   public static final String RCS_ID = "$Header: MutexLock.java 120.0 2005/05/07 11:21:00 builduser ship $";

   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.lock");

   /**
    * Creates the lock and associates it with the given manager.
    */
    public MutexLock (LockManager lockManager) {
      super (lockManager);
    }


    /**
     * Returns the mode of this lock.
     * @return either 0 (when locked), or -1 (when not locked)
     */
    public int getMode () {
      return isOwned() ? 0 : -1;
    }


    /**
     * Waits until no other threads have this lock, then returns.
     * @see #lock()
     */
    public synchronized void lock() throws DeadlockDetectedException {

      // A thread that already holds the mutex takes it again without waiting, so the lock is
      // reentrant; each take must be matched by its own release.
      if (isOwnedByCurrentThread()) {
        takeOwnership(0);
        return;
      }

      if (getMode() != -1) {
        waitOnLock();
        // The mode is re-checked after every wakeup because notifyAll wakes all waiters and
        // another thread may take the lock first.
        while (getMode() != -1) {
          try {
            this.wait();
          }
          catch (InterruptedException interrupt) {
            processInterrupt();
          }
        }
        endWaitOnLock();
      }

      takeOwnership(0);

    }


    /**
     * Releases this lock, notifying any threads that may have been waiting.
     * @exception IllegalMonitorStateException if the current thread does not own this lock
     */
    public synchronized void release () {

      if (!isOwnedByCurrentThread())
         throw new IllegalMonitorStateException ("May not release a lock not owned by the current thread.");

      releaseOwnership(0);

      // Waiters are woken only once the last nested hold is gone; a release that leaves the lock
      // held notifies nobody.
      if (getMode() == -1) {
        this.notifyAll();
      }

    }


    /**
      * Returns a string describing this lock.
      */
    public String toString () {
      // Unnamed locks are shown by identity hash, for example "MutexLock@1b6d3586[...]".
      return "MutexLock" + (getName() == null ? "@" + Integer.toHexString (hashCode()) : " " + getName()) + "[" + getModeString() + "]";
    }


}
