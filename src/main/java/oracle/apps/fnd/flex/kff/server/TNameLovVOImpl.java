package oracle.apps.fnd.flex.kff.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    Description: This is the view object to facilitate the
// ---        table name LOV for KFF/DFF segment qualifer pg
// -----------------------------------------------------------------------

public class TNameLovVOImpl extends OAViewObjectImpl
{

  /**
   * The header string is recorded with VersionInfo once, when the class is loaded.
   */
  public static final String RCS_ID = "$Header: TNameLovVOImpl.java 120.0.12020000.1 2016/02/03 12:14:08 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flex.kff.server");
  /**
   * This is the default constructor (do not remove)
   */
  public TNameLovVOImpl()
  {
  }

  /**
   * This method and the one below have empty bodies; the argument of the second is ignored.
   */
  public void sampleTNameLovVOImplExportable()
  {
  }

  public void sampleTNameLovVOImplExportable2(String arg0)
  {
  }

}
