/*
 * View object implementation that adds no query code of its own and inherits its behaviour from
 * OAViewObjectImpl. ENDECAAMImpl.getAppNamesLovVO1 finds the instance named AppNamesLovVO1 and
 * casts it to this type.
 */
package oracle.apps.fnd.flex.endeca.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class AppNamesLovVOImpl extends OAViewObjectImpl 
{
  


    /**This is the default constructor (do not remove)
     */
    public AppNamesLovVOImpl()
    {
    }


    public static final String RCS_ID="$Header: AppNamesLovVOImpl.java 120.0.12020000.3 2014/05/21 08:42:00 devuser noship $";
    /**
     * Runs once when the class loads and records RCS_ID against this package through VersionInfo.
     */
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.flex.endeca.server");

    public void sampleENDECAVOImplExportable()
    {
    }




	public void sampleENDECAVOImplExportable2(String newValue) {
	}


}
