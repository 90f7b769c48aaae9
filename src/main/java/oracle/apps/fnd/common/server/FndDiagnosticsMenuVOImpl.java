/*
 * Subclass of OAViewObjectImpl adding no query logic of its own, so all row and query behavior
 * comes from the framework base class.
 */
package oracle.apps.fnd.common.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndDiagnosticsMenuVOImpl extends OAViewObjectImpl 
{
    /**
     * This is the default constructor (do not remove)
     */
    public FndDiagnosticsMenuVOImpl() 
    {
    }

    static final public String  RCS_ID = "$Header: FndDiagnosticsMenuVOImpl.java 120.0 2005/05/07 09:30:50 builduser noship $";
    /**
     * Evaluated at class initialization, registering the header string with VersionInfo under this
     * package name.
     */
    static final public boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.server");

    public void sampleFndDiagnosticsMenuVOImplExportable()
    {
    }

    public void sampleFndDiagnosticsMenuVOImplExportable2(String txt)
    {
    }
}
