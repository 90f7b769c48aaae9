package oracle.apps.fnd.util.lock;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * @private
 *
 * Structure indicating the current status of a Lock.
 */
class LockRepresentation
{
  private LockManager manager;
  private Lock lock;

  /**
   * ThreadNode entries; each thread appears at most once, as enforced by addWaitEdge.
   */
  Vector waiters = new Vector();
  /**
   * Indexed by mode number; an element is the count of holder edges in that mode, or null when
   * there are none.
   */
  Vector numberOfHoldersPerLevel = new Vector();
  LockRepresentation(LockManager manager,
                     Lock lock)
  {
    this.manager = manager;
    this.lock = lock;
  }

  LockManager getLockManager()
  {
    return manager;
  }

  Lock getLock()
  {
    return lock;
  }

///////////////////////////////////////////////////////////////////////////
// Distribution and Version Information
///////////////////////////////////////////////////////////////////////////
    /** $Header: LockRepresentation.java 120.0 2005/05/07 11:20:58 appldev ship $ */
    public static final String RCS_ID = "$Header: LockRepresentation.java 120.0 2005/05/07 11:20:58 appldev ship $";
    /** This static method causes the ID to be recorded with the VersionManager */
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.lock");
}
