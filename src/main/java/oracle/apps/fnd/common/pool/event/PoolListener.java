package oracle.apps.fnd.common.pool.event;

import java.util.EventListener;

import oracle.apps.fnd.common.VersionInfo;

/**
* This interface will be implemented by event listeners, supporting event
* notification for pool events.
* All pool listeners, not only Harvest, should be derived from this
*/

public interface PoolListener extends EventListener
{
    /**
     * Recorded versions.
     */
    static final public String  RCS_ID =
        "$Header: PoolListener.java 120.0 2005/05/07 09:30:47 builduser ship $";
    /**
     * A marker interface that declares no methods. This field only records the version when the
     * interface is initialised.
     */
    static final public boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.pool.event");
}
