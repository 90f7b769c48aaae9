package oracle.apps.fnd.flex.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object class for this list of values. Beyond the sample hooks, its only behaviour is
 * recording its version string when the class loads.
 */
public class FndDffContextVOImpl extends OAViewObjectImpl 
{

  /**This is the default constructor.
   */
  public FndDffContextVOImpl() 
  {
  }
	  
  /**sampleFndDffContextVOImpl
   * Sample  method to demonstrate custom code being added  to this view object.
   */
  public void sampleFndDffContextVOImplExportable() 
  {
  }



  /**sampleFndDffContextVOImpl2
   * Sample  method to demonstrate custom code being added  to this view object.
   */
  public void sampleFndDffContextVOImplExportable2(String filterField) 
  {
  }

  public static final String RCS_ID = "$Header: FndDffContextVOImpl.java 120.0.12020000.1 2016/02/03 10:56:10 devuser2 noship $";
  /**
   * Recorded under the literal "%packagename%" key during class initialization.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");    

}
