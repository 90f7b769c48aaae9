package oracle.apps.fnd.flex.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Get a list of all concurrent program names. 
 */

public class FndCPNameVOImpl extends OAViewObjectImpl 
{

  /**This is the default constructor.
   */
  public FndCPNameVOImpl() 
  {
  }
	  
  /**sampleFndCPNameVOImpl
   * Sample  method to demonstrate custom code being added  to this view object.
   */
  public void sampleFndCPNameVOImplExportable() 
  {
  }



  /**sampleFndCPNameVOImpl2
   * Sample  method to demonstrate custom code being added  to this view object.
   */
  public void sampleFndCPNameVOImplExportable2(String filterField) 
  {
  }

  /**
   * Version string recorded below when the class loads.
   */
  public static final String RCS_ID = "$Header: FndCPNameVOImpl.java 120.0.12020000.1 2016/02/03 10:24:54 devuser2 noship $";
  /**
   * The package argument is the literal "%packagename%", not this class's package name, so the
   * version is recorded under that literal key.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");    

}
