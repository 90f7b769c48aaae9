/*
 * Declares a view object class that takes its query and row handling from OAViewObjectImpl; its
 * own code records its header string with VersionInfo as the class loads and defines two empty
 * methods.
 */
package oracle.apps.fnd.flex.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 ***************************************************************************
 * Description:
 * ------------
 * -------------------
 * FndKffStructureVOImpl
 * -------------------
 * Implementation of the FndKffStructureVO view object.
 ***************************************************************************
*/
public class FndKffStructureVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: FndKffStructureVOImpl.java 120.0.12020000.1 2016/02/03 12:16:47 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Empty body; calling it, or the overload taking a String, has no effect.
     */
    public void sampleFndKffStructureVOImplExportable () {}

    public void sampleFndKffStructureVOImplExportable2 (String sampleParam) {
    }
}
