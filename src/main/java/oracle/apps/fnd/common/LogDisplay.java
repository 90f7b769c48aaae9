package oracle.apps.fnd.common;

/**
 * Displays log messages to the user.
 */
public interface LogDisplay {
  public static final String RCS_ID = 
   "$Header: LogDisplay.java 120.0 2005/05/07 09:28:30 devbuild ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");


  /**
   * Shows the given message.
   * @param s the message
   */
  public void show(String s);
}
