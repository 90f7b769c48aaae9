/*
 * Declares a view object class with no behavior of its own beyond OAViewObjectImpl; loading it
 * records RCS_ID through VersionInfo.recordClassVersion.
 */
package oracle.apps.fnd.flex.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
  ***************************************************************************
  * Description:
  * ------------
  * --------------------
  * FndStrColumnVOImpl
  * --------------------
  * Implementation of the FndStrColumnVO view object.
  ***************************************************************************
*/
public class FndStrColumnVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID =
        "$Header: FndStrColumnVOImpl.java 120.0.12020000.1 2016/02/04 10:29:41 devuser noship $";
    /**
     * Being static final, this call runs during class initialization, before any instance exists.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "%packagename%");
}
