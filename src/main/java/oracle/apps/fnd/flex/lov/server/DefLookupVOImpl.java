package oracle.apps.fnd.flex.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * This class defines a ViewObject to display the lookup
 * values defined for a particular lookup type.
 */

public class DefLookupVOImpl extends OAViewObjectImpl 
{

  /**This is the default constructor.
   */
  public DefLookupVOImpl() 
  {
  }
  /**
   * Version string passed to VersionInfo below. It is a constant, so its value is inlined into any
   * class that references it.
   */
  public static final String RCS_ID = "$Header: DefLookupVOImpl.java 120.0.12020000.1 2016/02/03 15:59:13 devuser1 noship $";
  /**
   * Evaluated during class initialization, so the version is recorded for this package when the
   * class first loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flex.lov.server");    

}
