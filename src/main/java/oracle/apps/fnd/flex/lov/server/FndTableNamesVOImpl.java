/*
 * Declares a view object class that relies entirely on OAViewObjectImpl, adding only RCS_ID and
 * RCS_ID_RECORDED, the latter filled at class load by passing RCS_ID to
 * VersionInfo.recordClassVersion.
 */
package oracle.apps.fnd.flex.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 ***************************************************************************
 * Description:
 * ------------
 * --------------------
 * FndTableNamesVOImpl
 * --------------------
 * Implementation of the FndTableNamesVO view object.
 ***************************************************************************
*/
public class FndTableNamesVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: FndTableNamesVOImpl.java 120.0.12020000.1 2016/02/04 11:22:47 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
