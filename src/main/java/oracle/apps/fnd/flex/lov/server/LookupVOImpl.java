/*
 * Declares a view object class that takes its behavior from OAViewObjectImpl, records its header
 * string at class load by passing RCS_ID and the package name to VersionInfo.recordClassVersion,
 * and defines two empty methods.
 */
package oracle.apps.fnd.flex.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 ***************************************************************************
 * Description:
 * ------------
 * --------------------
 * LookupVOImpl
 * --------------------
 * Implementation of the LookupVO view object.
 ***************************************************************************
 */

public class LookupVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID =
    "$Header: LookupVOImpl.java 120.0.12020000.1 2016/02/03 17:09:56 builduser noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flex.lov.server");

  /**
   * Empty body; calling it, or the overload below, has no effect.
   */
  public void sampleLookupVOImplExportable() {
  }

  public void sampleLookupVOImplExportable2(String sampleParam) {
  }
}
