package oracle.apps.fnd.common.pool.event;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;

/**
* This interface will be implemented by event notifiers, supporting event
* notification for pool events. Working in conjunction with a listener
* interface, the notifier interface broadcasts events to the listener,
* indicating condition of interest has occured.
* All pool notifiers, not only Harvest, should be derived from this.
* It contains listener supporting methods
*/

public interface PoolNotifier
{

  /**
  * It is strongly suggested that the addListener should store the
  * listeners in an Array List so that they are invoked in the same
  * order as they were registered.
  */
  public PoolListener addListener(AppsContext ctx, PoolListener listener);

  /**
  * Removes the listener. If the listener does not exist, ignore the call
  * @returns event listener.
  */
  public PoolListener removeListener(PoolListener listener);

  /**
  * Notifies the listeners
  * @returns the number of event notifications issued
  */
  public int notifyListeners(int requestedEvents);

  /**
  * Finds a count of how many listeners are registered to be notified
  * of events.
  * @returns the number of listeners.
  */
  public int listenerCount();

    /**
     * Recorded versions.
     */
    static final public String  RCS_ID =
        "$Header: PoolNotifier.java 120.1 2005/08/22 05:33:22 devuser1 ship $";
    /**
     * Implementations should notify in registration order and ignore removal of an unknown
     * listener. notifyListeners returns the count of notifications sent. This field records the
     * version when the interface is initialised.
     */
    static final public boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.pool.event");

}
