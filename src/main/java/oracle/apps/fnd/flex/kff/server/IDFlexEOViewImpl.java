/*
 * Defines a view object with no behavior of its own beyond the version call at class
 * initialization; everything else is inherited from OAViewObjectImpl.
 */
package oracle.apps.fnd.flex.kff.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class IDFlexEOViewImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: IDFlexEOViewImpl.java 120.0.12020000.1 2016/02/04 03:22:09 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flex.kff.server");

  /**This is the default constructor (do not remove)
   */
  public IDFlexEOViewImpl()
  {
  }
}
