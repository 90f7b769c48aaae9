// Stand-in for the page framework's message exception (host framework): an application short
// name and a message name.
package oracle.apps.fnd.framework;

import oracle.apps.fnd.common.MessageToken;

public class OAException extends RuntimeException
{
  public static final byte ERROR = 0;
  public static final byte WARNING = 1;
  public static final byte INFORMATION = 2;
  public static final byte CONFIRMATION = 3;

  private final String mApplication;
  private final String mMessageName;

  public OAException(String messageName)
  {
    this(null, messageName);
  }

  public OAException(String application, String messageName)
  {
    super(application == null ? messageName : application + ":" + messageName);
    mApplication = application;
    mMessageName = messageName;
  }

  /**
   * The tokens, message type and details are dropped in this stub, unlike the framework's
   * exception, which keeps them for the message it shows.
   */
  public OAException(String application, String messageName, MessageToken[] tokens)
  {
    this(application, messageName);
  }

  public OAException(String application, String messageName, MessageToken[] tokens, byte type,
                     Exception[] details)
  {
    this(application, messageName, tokens);
  }

  public OAException(String application, String messageName, Throwable cause)
  {
    this(application, messageName);
    initCause(cause);
  }

  public static OAException wrapperException(Exception e)
  {
    if (e instanceof OAException)
      return (OAException)e;
    return new OAException(null, String.valueOf(e.getMessage()), e);
  }

  public String getMessageName()
  {
    return mMessageName;
  }
}
