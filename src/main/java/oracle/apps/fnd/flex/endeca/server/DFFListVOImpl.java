package oracle.apps.fnd.flex.endeca.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 **************************************************
 * Comments   : The VO introduced to list down all existing DFFs and their regustration status
 * w.r.t given Endeca Instance. This VO will also be used for Add/Remove DFF Instance Registration 
 * with an Endeca Instance.
 *************************************************
 */
public class DFFListVOImpl extends OAViewObjectImpl 
{
  

    /**This is the default constructor (do not remove)
     */
    public DFFListVOImpl()
    {
    }


    /**
     * Recorded once when the class loads, through the static initializer below.
     */
    public static final String RCS_ID="$Header: DFFListVOImpl.java 120.0.12020000.5 2015/05/07 11:51:52 devuser noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.flex.endeca.server");




    /**
     * The four sample methods in this class all have empty bodies and change no state.
     */
    public void sampleAPPDFFVOImplExportable()
    {
    }


	public void sampleAPPDFFVOImplExportable2(String newValue) {
	}



    public void sampleDFFListVOImplExportable()
    {
    }




	public void sampleDFFListVOImplExportable2(String newValue) {
	}


}
