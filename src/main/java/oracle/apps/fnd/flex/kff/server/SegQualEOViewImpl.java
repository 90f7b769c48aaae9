package oracle.apps.fnd.flex.kff.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    Description: This is the view object to facilitate AK
// ---                   segment qualifier page for KFF /DFF
// -----------------------------------------------------------------------

public class SegQualEOViewImpl extends OAViewObjectImpl
{

  /**
   * This class adds no behaviour of its own beyond recording its version at class load; all view
   * object work is inherited.
   */
  public static final String RCS_ID = "$Header: SegQualEOViewImpl.java 120.0.12020000.1 2016/02/03 14:24:29 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flex.kff.server");

}
