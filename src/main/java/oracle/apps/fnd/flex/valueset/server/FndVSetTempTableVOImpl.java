/*
 * View object for a temporary table of value sets that adds no query or row logic; its behaviour
 * comes from OAViewObjectImpl, and the class only records its version string.
 */
package oracle.apps.fnd.flex.valueset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*******************************************************************************
    View Object implementation class to temporarily store value sets
 ******************************************************************************/
public class FndVSetTempTableVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID = "$Header: FndVSetTempTableVOImpl.java 120.0.12020000.2 2016/02/03 11:59:15 devuser noship $";

    /**
     * Runs once, when the class is initialized, so the version is recorded as soon as the class
     * loads.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**This is the default constructor (do not remove)
     */
    public FndVSetTempTableVOImpl()
    {
    }

    public void sampleFndVSetTempTableVOImplExportable()
    {
    }

    /**
     * The body is empty, so the whereClause argument has no effect.
     */
    public void sampleFndVSetTempTableVOImplExportable2(String whereClause)
    {
    }


}
