package oracle.apps.fnd.common.pool.event;

import oracle.apps.fnd.common.VersionInfo;

/**
* This interface will be implemented by event notifiers, supporting event
* notification for pool events. Working in conjunction with a listener
* interface, the notifier interface broadcasts events to the listener,
* indicating condition of interest has occured.
* PoolHarvestNotifier adds a release level and the last access time.
*/

public interface PoolHarvestNotifier extends PoolNotifier
{
  /**
  * Get the release level.
  */
  public int getReleaseLevel();

  /**
  * Set the release level.
  */
  public void setReleaseLevel(int level);

  /**
  * Indicate when object state was last known to be active
  * For example, object state change time-stamp.
  * @returns last accessed date
  */
  public long getLastAccessMillis();

    /**
     * Recorded versions.
     */
    static final public String  RCS_ID =
    "$Header: PoolHarvestNotifier.java 120.0 2005/05/07 09:30:46 builduser ship $";
    /**
     * Interface fields are implicitly public static final. This one calls
     * VersionInfo.recordClassVersion when the interface is initialised, registering the version
     * under the event package name.
     */
    static final public boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.pool.event");
}
