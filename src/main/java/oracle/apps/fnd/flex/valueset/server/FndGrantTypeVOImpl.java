/*
 * Declares a view object that adds nothing beyond a default constructor and version registration,
 * so its querying comes from OAViewObjectImpl.
 */
package oracle.apps.fnd.flex.valueset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndGrantTypeVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: FndGrantTypeVOImpl.java 120.0.12020000.1 2016/02/03 08:08:03 devuser noship $";
  /**
   * Runs when the class loads, so the header string is registered with VersionInfo on first use.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor (do not remove)
   */
  public FndGrantTypeVOImpl() {
  }

  public void sampleFndGrantTypeVOImplExportable () 
  {
  }

  public void sampleFndGrantTypeVOImplExportable2(String parValue) 
  {
  }

}
