/*
 * View object class that inherits all of its query and row behaviour from OAViewObjectImpl without
 * overriding anything; its only work of its own is recording the version header below with
 * VersionInfo when the class is initialized.
 */
package oracle.apps.fnd.flex.kff.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    Description: This is the view object to facilitate QualPP
// ---                   page
// -----------------------------------------------------------------------

public class QualPPRVOImpl extends OAViewObjectImpl
{

  public static final String RCS_ID = "$Header: QualPPRVOImpl.java 120.0.12020000.1 2016/02/03 16:44:18 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flex.kff.server");

  public void sampleQualPPRVOImplExportable()
  {
  }

  public void sampleQualPPRVOImplExportable2(String arg0)
  {
  }

}
