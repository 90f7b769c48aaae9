/*
 * Declares a view object that adds no query logic beyond its superclass, apart from version fields
 * recorded at class load.
 */
package oracle.apps.fnd.flex.dff.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndDescrFlexCtxVOImpl extends OAViewObjectImpl {

  /**
   * This is the default constructor (do not remove)
   */
  public FndDescrFlexCtxVOImpl() {
  }

  public static final String RCS_ID =
    "$Header: FndDescrFlexCtxVOImpl.java 120.0.12020000.1 2016/02/04 09:07:29 devuser noship $";
  /**
   * Static initialization runs recordClassVersion once per class load, even though the constructor
   * is declared first.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  public void sampleFndDescrFlexCtxVOImplExportable() {
  }

  
  public void sampleFndDescrFlexCtxVOImplExportable2(String ArgPlaceHolder) {
  }
}
