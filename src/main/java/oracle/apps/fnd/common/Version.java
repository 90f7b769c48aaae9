package oracle.apps.fnd.common;

/**
 * The release of this library: the 120.x file headers of the tree belong to release 12, and the
 * latest of them to its second update (12.2).
 */
public class Version
{
  public static final String RCS_ID = "$Header: Version.java $";
  /**
   * Declared so that the recording runs when the class loads; recordClassVersion always returns
   * true.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  public static Integer major = Integer.valueOf(12);
  public static Integer minor = Integer.valueOf(2);
}
