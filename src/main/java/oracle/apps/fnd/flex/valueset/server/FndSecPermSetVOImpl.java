/*
 * Declares a view object that adds no query logic of its own, so its querying comes from
 * OAViewObjectImpl.
 */
package oracle.apps.fnd.flex.valueset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndSecPermSetVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: FndSecPermSetVOImpl.java 120.0.12020000.1 2016/02/03 09:07:00 devuser noship $";
  /**
   * Set when the class loads, which registers RCS_ID with VersionInfo before any instance is
   * created.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor (do not remove)
   */
  public FndSecPermSetVOImpl() {
  }

  public void sampleFndSecPermSetVOImplExportable () 
  {
  }

  public void sampleFndSecPermSetVOImplExportable2(String parValue) 
  {
  }

}
