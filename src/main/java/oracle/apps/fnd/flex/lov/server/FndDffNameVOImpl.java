package oracle.apps.fnd.flex.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Lists all registered DFFs
 */

public class FndDffNameVOImpl extends OAViewObjectImpl 
{

  /**This is the default constructor.
   */
  public FndDffNameVOImpl() 
  {
  }
	  
  /**sampleFndDffNameVOImpl
   * Sample  method to demonstrate custom code being added  to this view object.
   */
  public void sampleFndDffNameVOImplExportable() 
  {
  }



  /**sampleFndDffNameVOImpl2
   * Sample  method to demonstrate custom code being added  to this view object.
   */
  public void sampleFndDffNameVOImplExportable2(String filterField) 
  {
  }

  /**
   * Version string recorded below when the class loads.
   */
  public static final String RCS_ID = "$Header: FndDffNameVOImpl.java 120.0.12020000.1 2016/02/03 11:13:01 devuser2 noship $";
  /**
   * Recorded under the literal "%packagename%" key during class initialization.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");    

}
