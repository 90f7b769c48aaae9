/*
 * Declares a view object that adds only version registration and a default constructor, so every
 * query behaviour comes from OAViewObjectImpl.
 */
package oracle.apps.fnd.flex.valueset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndInstSetVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: FndInstSetVOImpl.java 120.0.12020000.1 2016/03/17 18:06:01 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor (do not remove)
   */
  public FndInstSetVOImpl() {
  }
}
