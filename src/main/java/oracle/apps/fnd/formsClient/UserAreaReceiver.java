package oracle.apps.fnd.formsClient;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The <I>UserAreaReceiver</I> interface defines usual methods
 * an implementation class has to implement for Forms to call Oracle Applications.
 *
 */

public interface UserAreaReceiver
{
  /**
   * The source version string corresponding to the current revision
   * of this library.
   */
  public static final String RCS_ID =
  "$Header: UserAreaReceiver.java 120.0 2005/05/07 08:20:29 devuser1 ship $";

  /**
   * Contains the effective version string.
   */
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.formsClient");

  /**
   *  Set the user area message handler.
   * Used to send outgoing messages from the client to the server.
   */
  public void setSender(UserAreaSender sender);

  /**
   *  This method is similar to the one with only sender as parameter,
   * This one is used for the case where the same user area contains 1
   * or more buttons.
   */
  public void setSender(UserAreaSender sender, String idReq);

  /**
   * Set the object property value. Invoked by the user area
   * when it sees a property it does not recognize.
   * @param obj  The given property.
   * @return true if the value has been set successfully.
   */
  public boolean setProperty(Object obj);

}
