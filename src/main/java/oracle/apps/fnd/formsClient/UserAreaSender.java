package oracle.apps.fnd.formsClient;

import java.applet.AppletContext;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The <I>UserAreaSender</I> interface defines ways for a Java Forms Customization class to call Java Forms Methods.
 *
 */

public interface UserAreaSender
{
  /**
   * The source version string corresponding to the current revision
   * of this library.
   */
  public static final String RCS_ID =
  "$Header: UserAreaSender.java 120.0 2005/05/07 08:20:30 devuser1 ship $";

  /**
   * Contains the effective version string.
   */
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.formsClient");

  /**
   * Queues a string to be appeneded to the outgoing message.
   */
  public void add(String value);

  /**
   * Removes all the strings to be appeneded to the outgoing
   * messages from the method add.
   */
  public void removeAll();

  /**
   * Send a formated message using the message name specified to the server.
   */
  public void send(String eventName);

  /**
   * Get the applet context for the applet associated with this messenger.
   */
  public AppletContext getAppletContext();

  /**
   * Get the context for this messenger.
   * The context may be used to retrieve for example the parent applet.
   */
  public BAContext getContext();
}
