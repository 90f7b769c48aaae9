package oracle.apps.fnd.common;

/**
 * Interface for FND Log event codes.
 */

public interface EventCodes
{
  static final String RCS_ID = "$Header: EventCodes.java 120.0 2005/05/07 09:28:06 dev_c ship $";
  static final boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  /**
   * Returns the maximum event code.
   */

  public int getMaximum();

}
