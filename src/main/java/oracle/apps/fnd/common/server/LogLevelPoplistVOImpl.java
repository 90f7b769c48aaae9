/*
 * Subclass of OAViewObjectImpl with no query logic of its own; querying and row handling are
 * inherited unchanged from the framework base class.
 */
package oracle.apps.fnd.common.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class LogLevelPoplistVOImpl extends OAViewObjectImpl 
{
    /**
     * This is the default constructor (do not remove)
     */
    public LogLevelPoplistVOImpl() 
    {
    }

    static final public String  RCS_ID = "$Header: LogLevelPoplistVOImpl.java 120.0 2005/05/07 09:30:59 builduser noship $";
    /**
     * Evaluated at class initialization, registering the header string with VersionInfo under this
     * package name.
     */
    static final public boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.server");

    public void sampleLogLevelPoplistVOImplExportable()
    {
    }

    public void sampleLogLevelPoplistVOImplExportable2(String txt)
    {
    }
}
