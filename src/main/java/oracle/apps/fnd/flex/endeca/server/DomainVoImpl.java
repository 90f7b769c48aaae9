/*
 * View object implementation with no query code of its own. ENDECAAMImpl.loadDomain binds a data
 * domain string to where-clause parameter 0 of the instance named DomainVo1 and runs its query.
 */
package oracle.apps.fnd.flex.endeca.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 **************************************************
 * Comments   : The VO impl
 *************************************************
 */
public class DomainVoImpl extends OAViewObjectImpl 
{
  


    /**This is the default constructor (do not remove)
     */
    public DomainVoImpl()
    {
    }



    public static final String RCS_ID="$Header: DomainVoImpl.java 120.0.12020000.3 2014/05/21 08:46:12 devuser noship $";
    /**
     * Static side effect: RCS_ID is recorded against the package name when the class is first
     * loaded.
     */
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.flex.endeca.server");

    public void sampleDomainVoImplExportable()
    {
    }




	public void sampleDomainVoImplExportable2(String newValue) {
	}


}
