/*
 * Exception reporting that a thread's wait on a Lock was broken by deadlock detection. It carries
 * that lock, and Lock.processInterrupt throws it when the LockManager reports the current thread
 * as broken on the lock.
 */
package oracle.apps.fnd.util.lock;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataNotLockableException;

public class DeadlockDetectedException extends DataNotLockableException
{
    private Lock _lock;

    public DeadlockDetectedException(Lock lock)
    {
      // The superclass gets null here, so the broken lock is kept in this class and returned by
      // getBrokenLock.
      super(null);
      _lock = lock;
    }

    public DeadlockDetectedException(Lock lock, String message)
    {
      super(null, message);
      _lock = lock;
    }


    public Lock getBrokenLock()
    {
      return _lock;
    }

  public String toString()
  {
    // Only the class name and the lock's own string, such as its name and mode, appear; any
    // message passed to the constructor is left out.
    return DeadlockDetectedException.class.getName()+
      ", broke wait on: "+_lock;
  }

///////////////////////////////////////////////////////////////////////////
// Distribution and Version Information
///////////////////////////////////////////////////////////////////////////
    /** $Header: DeadlockDetectedException.java 120.0 2005/05/07 11:20:54 appldev ship $ */
    public static final String RCS_ID = "$Header: DeadlockDetectedException.java 120.0 2005/05/07 11:20:54 appldev ship $";
    /** This static method causes the ID to be recorded with the VersionManager */
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.lock");
}
