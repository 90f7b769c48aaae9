package oracle.apps.fnd.flex.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object class for this list of values, built on OAViewObjectImpl. Its only behaviour is
 * recording its version string when the class is loaded.
 */
public class AppNameLovVOImpl extends OAViewObjectImpl 
{

  /**This is the default constructor.
   */
  public AppNameLovVOImpl() 
  {
  }
    
  /**sampleAppNameLovVOImpl
   * Sample  method to demonstrate custom code being added  to this view object.
   */
  public void sampleAppNameLovVOImplExportable() 
  {
  }



  /**sampleAppNameLovVOImpl2
   * Sample  method to demonstrate custom code being added  to this view object.
   */
  public void sampleAppNameLovVOImplExportable2(String filterField) 
  {
  }

  public static final String RCS_ID = "$Header: AppNameLovVOImpl.java 120.0.12020000.1 2016/02/03 14:41:17 devuser1 noship $";
  /**
   * Evaluated once during class initialization, so the version is recorded as soon as the class
   * loads, even if nothing reads this flag.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flex.lov.server");    

}
