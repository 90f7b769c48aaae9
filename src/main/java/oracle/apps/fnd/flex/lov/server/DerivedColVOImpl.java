package oracle.apps.fnd.flex.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object class for this list of values. Beyond the sample hooks, its only behaviour is
 * recording its version string when the class loads.
 */
public class DerivedColVOImpl extends OAViewObjectImpl 
{

  /**This is the default constructor.
   */
  public DerivedColVOImpl() 
  {
  }
	  
  /**sampleDerivedColVOImpl
   * Sample  method to demonstrate custom code being added  to this view object.
   */
  public void sampleDerivedColVOImplExportable() 
  {
  }



  /**sampleDerivedColVOImpl2
   * Sample  method to demonstrate custom code being added  to this view object.
   */
  public void sampleDerivedColVOImplExportable2(String filterField) 
  {
  }

  public static final String RCS_ID = "$Header: DerivedColVOImpl.java 120.0.12020000.1 2016/02/03 18:06:46 devuser1 noship $";
  /**
   * Evaluated once during class initialization; the returned flag is kept only so the call runs.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flex.lov.server");    

}
