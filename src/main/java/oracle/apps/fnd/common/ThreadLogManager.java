package oracle.apps.fnd.common;

/**
 * Records its version under the name of its package.
 * Not to be instantiated directly.
 */

class ThreadLogManager {
  public static final String RCS_ID = "$Header: ThreadLogManager.java 120.0 2005/05/07 09:29:31 cgreen noship $";
  private static final String _self = ThreadLogManager.class.getName() ;
  /**
   * The package name is taken from the class name at class load. For example,
   * "oracle.apps.fnd.common.ThreadLogManager" gives "oracle.apps.fnd.common".
   */
  public static final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID, _self.substring(0,_self.lastIndexOf("."))) ;
}
