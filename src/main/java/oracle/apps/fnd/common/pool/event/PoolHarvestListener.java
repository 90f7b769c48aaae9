/*
 * Callback contract for listeners asked to release a pooled connection, with priority levels
 * ordered LOCKED 0, LOW 1, HIGH 2 that PoolHarvestEvent carries.
 */
package oracle.apps.fnd.common.pool.event;

import oracle.apps.fnd.common.VersionInfo;

/**
* Listener notified when a connection should be released to the pool.
*/
public interface PoolHarvestListener extends PoolListener
{
  /**
   * Interface fields are implicitly public static final, so implementers and events share these
   * values.
   */
  final static int RELEASE_PRIORITY_LOCKED    = 0;
  final static int RELEASE_PRIORITY_LOW       = 1;
  final static int RELEASE_PRIORITY_HIGH      = 2;

  public void releaseConnection(PoolHarvestEvent ev);

    /**
     * Recorded versions.
     */
    static final public String  RCS_ID =
    "$Header: PoolHarvestListener.java 120.0 2005/05/07 09:30:45 builduser ship $";
    static final public boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.pool.event");
}
