/*
 * Lets a hosted component supply its own UI container, which ComponentAdapter adds to the bean
 * area in its place.
 */
package oracle.apps.fnd.formsClient;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWComponent;

public interface BeanAreaOccupant {

    String RCS_ID = "$Header: BeanAreaOccupant.java 120.0 2005/05/07 08:20:07 devuser3 ship $";
    boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.formsClient");

    LWComponent getUIContainer();

} // BeanAreaOccupant
