/*
 * View object class that keeps the OAViewObjectImpl behaviour unchanged and declares an explicit
 * no-argument constructor; at class initialization it records its version header string with
 * VersionInfo under the package name.
 */
package oracle.apps.fnd.flex.kff.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// -----------------------------------------------------------------------
// ---    Description: View Object for Select columns
// -----------------------------------------------------------------------

public class SColVOImpl extends OAViewObjectImpl
{

  public static final String RCS_ID = "$Header: SColVOImpl.java 120.0.12020000.1 2016/02/03 15:37:34 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flex.kff.server");
  /**
   * This is the default constructor (do not remove)
   */
  public SColVOImpl()
  {
  }

  public void sampleSColVOImplExportable()
  {
  }

  public void sampleSColVOImplExportable2(String arg0)
  {
  }

}
