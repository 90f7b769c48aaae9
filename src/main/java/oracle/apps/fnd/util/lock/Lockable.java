package oracle.apps.fnd.util.lock;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Data that is to be associated with a lock implements this interface.
 */
public interface Lockable
{
    /**
     * Get the (optional) Lock associated with this object.
     *
     * If no lock is available, this method should return null.
     */
    public Lock getRestrictingLock();

///////////////////////////////////////////////////////////////////////////
// Distribution and Version Information
///////////////////////////////////////////////////////////////////////////
    /** $Header: Lockable.java 120.0 2005/05/07 11:20:59 appldev ship $ */
    public static final String RCS_ID = "$Header: Lockable.java 120.0 2005/05/07 11:20:59 appldev ship $";
    /** This static method causes the ID to be recorded with the VersionManager */
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.lock");

}
