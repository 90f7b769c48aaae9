/*
 * Declares a view object class whose query and row handling come from OAViewObjectImpl; its own
 * code records RCS_ID with VersionInfo during class initialization and defines two empty methods.
 */
package oracle.apps.fnd.flex.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 ***************************************************************************
 * Description:
 * ------------
 * --------------------
 * FndValueSetsVOImpl
 * --------------------
 * Implementation of the FndValueSetsVO view object.
 ***************************************************************************
*/
public class FndValueSetsVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID =
        "$Header: FndValueSetsVOImpl.java 120.0.12020000.2 2016/02/04 06:27:19 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "%packagename%");

  /**
   * Empty body; neither this method nor the overload taking a String does anything.
   */
  public void sampleFndValueSetsVOImplExportable()
  {
  }

  public void sampleFndValueSetsVOImplExportable2(String sampleParam)
  {
  }
}
