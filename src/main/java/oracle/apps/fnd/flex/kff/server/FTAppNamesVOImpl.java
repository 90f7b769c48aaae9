/*
 * A view object class with no logic of its own: its query and row handling come from
 * OAViewObjectImpl, and its two public methods have empty bodies, so calling them changes nothing.
 */
package oracle.apps.fnd.flex.kff.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FTAppNamesVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: FTAppNamesVOImpl.java 120.0.12020000.2 2016/02/25 12:05:33 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flex.kff.server");


  /**This is the default constructor (do not remove)
   */
  public FTAppNamesVOImpl()
  {
  }

  public void sampleFTAppNamesVOImplExportable()
  {
  }

  public void sampleFTAppNamesVOImplExportable2(String whereClause)
  {
  }

}
