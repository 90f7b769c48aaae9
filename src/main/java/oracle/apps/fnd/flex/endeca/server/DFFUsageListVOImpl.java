package oracle.apps.fnd.flex.endeca.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 **************************************************
 * Comments   : The VO impl for listing Usages of an Endeca Instance w.r.t an Existing DFF.
*************************************************
 */
public class DFFUsageListVOImpl extends OAViewObjectImpl 
{
  
    /**This is the default constructor (do not remove)
     */
    public DFFUsageListVOImpl()
    {
    }


    /**
     * Records this class version when the class loads.
     */
    public static final String RCS_ID="$Header: DFFUsageListVOImpl.java 120.0.12020000.2 2015/05/07 16:33:22 devuser noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.flex.endeca.server");

    public void sampleDFFUsageListVOImplExportable()
    {
    }




	public void sampleDFFUsageListVOImplExportable2(String newValue) {
	}


}
