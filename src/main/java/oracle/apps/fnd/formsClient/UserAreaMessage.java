package oracle.apps.fnd.formsClient;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.forms.engine.Message;

/**
 * Utility class for decoding the user area trigger message.
 *
 */
class UserAreaMessage implements Enumeration
{
  /**
   * The source version string corresponding to the current revision
   * of this library.
   */
  public static final String RCS_ID =
  "$Header: UserAreaMessage.java 120.0 2005/05/07 08:20:26 devuser1 ship $";

  /**
   * Contains the effective version string.
   */
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.formsClient");

  /**
   * Constructor to setup the Enumeration object.
   */
  UserAreaMessage(Message msg)
  {
    // A null message leaves m_size at 0, so the enumeration is empty from the start.
    if (msg != null)
    {
      m_formsMessage = msg;
      m_size = msg.size();
      // Starting at -1 lets the pre-increment in advanceIndex test index 0 first.
      m_index = -1;

      // Move index to the first argument
      advanceIndex();
    }
  }

  static boolean isForResize(Message msg)
  {
    if (msg != null)
    {
      // A single start or end point property anywhere marks the message as a resize.
      for (int i=msg.size(); --i>=0;)
        if (msg.getPropertyAt(i) == START_POINT ||
            msg.getPropertyAt(i) == END_POINT)
          return true;
    }
    return false;
  }

  static boolean isForApps(Message msg)
  {
    if (msg != null)
    {
      // One PROP_ARGUMENT property is enough to route the message to Applications.
      for (int i=msg.size(); --i>=0;)
        if (msg.getPropertyAt(i) == PROP_ARGUMENT)
          return true;
    }
    return false;
  }

  public boolean hasMoreElements()
  {
    // advanceIndex stops at m_size when no matching property remains, and that ends the
    // enumeration.
    boolean result = m_index < m_size;
    return result;
  }

  /**
   * Return the next element held by this Enumeration object.
   */
  public Object nextElement()
  {
    Object obj = null;
    // Past the end this returns null instead of throwing NoSuchElementException.
    if (m_index < m_size)
    {
      obj = m_formsMessage.getValueAt(m_index);
      advanceIndex();
    }

    return obj;
  }

  /**
   * Move index to the next argument in the message.
   */
  private void advanceIndex()
  {
    // Skip properties other than PROP_ARGUMENT, START_POINT and END_POINT
    while (++m_index < m_size)
    {
      // Only these three property ids are yielded. All others are skipped.
      if (m_formsMessage.getPropertyAt(m_index) == PROP_ARGUMENT ||
          m_formsMessage.getPropertyAt(m_index) == START_POINT ||
          m_formsMessage.getPropertyAt(m_index) == END_POINT)
        break;
    }
  }

  /**
   * Forms message received.
   */
  private Message m_formsMessage;

  /**
   * Current index to the message.
   */
  private int m_index = -1;

  /**
   * Total number of properties in the message.
   */
  private int m_size = 0;

  /**
   * Property id used by Oracle Applications to pass parameters.
   */
  private final static int PROP_ARGUMENT = 2600;
  private final static int START_POINT = 102;
  private final static int END_POINT = 104;
}
