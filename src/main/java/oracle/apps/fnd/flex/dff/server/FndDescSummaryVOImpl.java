/*
 * Declares a view object that adds no query logic beyond its superclass, apart from version fields
 * recorded at class load.
 */
package oracle.apps.fnd.flex.dff.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndDescSummaryVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = "$Header: FndDescSummaryVOImpl.java 120.0.12020000.1 2016/02/04 09:56:42 devuser noship $";
  /**
   * Evaluated during class initialization, so recordClassVersion runs once per class load with the
   * RCS_ID header string.
   */
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor (do not remove)
   */
  public FndDescSummaryVOImpl() {
  }

  public void sampleFndDescSummaryVOImplExportable() {
  }

  
  public void sampleFndDescSummaryVOImplExportable2(String ArgPlaceHolder) {
  }
}
