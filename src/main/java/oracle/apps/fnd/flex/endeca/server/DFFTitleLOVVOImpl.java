/*
 * View object implementation whose query behaviour comes entirely from OAViewObjectImpl.
 * ENDECAAMImpl.getDFFTitleLOVVO1 looks up the instance named DFFTitleLOVVO1 with findViewObject
 * and casts it to this class.
 */
package oracle.apps.fnd.flex.endeca.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 **************************************************
 * Comments   : The VO impl
 *************************************************
 */
public class DFFTitleLOVVOImpl extends OAViewObjectImpl 
{
  


    /**This is the default constructor (do not remove)
     */
    public DFFTitleLOVVOImpl()
    {
    }



    public static final String RCS_ID="$Header: DFFTitleLOVVOImpl.java 120.0.12020000.3 2014/05/21 08:44:28 devuser noship $";
    /**
     * Evaluated during class initialization, so the header is registered with VersionInfo before
     * any instance is used.
     */
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.flex.endeca.server");

}
