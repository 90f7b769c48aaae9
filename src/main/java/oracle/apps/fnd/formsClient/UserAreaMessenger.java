package oracle.apps.fnd.formsClient;

import java.applet.AppletContext;
import java.util.Vector;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.forms.api.FException;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.CustomEvent;
import oracle.forms.ui.VBean;

/**
 * The <I>UserAreaMessenger</I> class implements the <I>UserAreaSender</I> interface for Oracle Applications.
 *
*/

public class UserAreaMessenger implements UserAreaSender
{
  /**
   * The source version string corresponding to the current revision
   * of this library.
   */
  public static final String RCS_ID =
  "$Header: UserAreaMessenger.java 120.0 2005/05/07 08:20:27 devuser1 ship $";

  /**
   * Contains the effective version string.
   */
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.formsClient");
  
//------------------------------ Constructors --------------------------------


  /**
   * Default constructor : no adapter is passed in
   */
  public UserAreaMessenger()
  {
    // The log manager sends through this messenger, so log entries share its parameter queue and
    // send.
    mUALogMgr = new UserAreaLogManager(this);
  }


  /**
   * Constructor with the connected VBean specified.
   */
  public UserAreaMessenger(VBean adapter)
  {
    m_adapter = adapter;
    mUALogMgr = new UserAreaLogManager(this);
  }


  /**
   * Return the log that sends entries through this messenger.
   */
  public Log getLog()
  {
    return mUALogMgr;
  }


  public UserAreaLogManager getLogMgr()
  {
    return mUALogMgr;
  }

//-------------------------- Internal Implementation-------------------------------

  /**
   * Set the Triangle IHandler object.
   */
  void setIHandler(IHandler ihandler)
  {
    m_handler = ihandler;
  }


//------------------------------ Methods -------------------------------------

  /**
   * Queues a string to append onto the outbound message.
   */
  public void add(String value)
  {
    // Vector.addElement locks the same vector that send holds, so an add waits until a send in
    // progress has cleared the queue.
    m_msgParams.addElement(value);
  }

  /**
   * Clears all the string to be appened to the outbound messages
   * from the method add.
   */
  public void removeAll()
  {
    m_msgParams.removeAllElements();
  }

  /**
   * Sends a message using the specified customevent.
   */
  public void send(String eventName)
  {
    // The lock spans counting, sending and clearing, so the count sent matches the strings
    // removed.
    synchronized (m_msgParams)
    {
      // Without a handler nothing is sent and the queued strings stay for a later send.
      if (m_handler != null)
      {
        // On FException the event is dropped, but the queue is still cleared below. A failed
        // message's strings never carry into the next one.
        try
        {
          int count = m_msgParams.size();

          // COUNT comes first. The values go in P1 through Pcount, and P0 is never used.
          m_handler.setProperty(PCOUNT, String.valueOf(count));

          // Add more property ids for UserAreaMessenger objects
          if (PARAMS.size() < count + 1)
          {
            // This grows the shared id list to count+1 entries. For example, 120 strings need
            // P120, so P100..P120 (21 ids) are registered here.
            for (int i = PARAMS.size(); i < count + 1; i++)
              PARAMS.addElement(ID.registerProperty("P" + i));
          }

          for (int i = 0; i < count; i++)
            m_handler.setProperty((ID)PARAMS.elementAt(i + 1),
                                  (String)m_msgParams.elementAt(i));


          CustomEvent event =
            new CustomEvent(m_handler, ID.registerProperty(eventName));
          // Dispatch goes through the VBean given to the constructor, when one was given.
          if (m_adapter != null)
            m_adapter.dispatchCustomEvent(event);
        }
        catch (FException e)
        {
          // Ignored.
        }

        // remove all messages.
        m_msgParams.removeAllElements();
      }
    }
  }


  /**
   * Return the AppletContext of the applet where this messenger is created
   */
  public AppletContext getAppletContext()
  {
    // setIHandler must have been called first.
    return m_handler.getAppletContext();
  }

  /**
   * Get the context for this messenger.
   * The context may be used to retrieve for example the parent applet.
   */
  public BAContext getContext()
  {
    return mContext;
  }

  public void setContext(BAContext context)
  {
    mContext = context;
  }

//------------------------------ Field ---------------------------------------

  /**
   * Contains a list of strings to be appeneded to the outbound message.
   */
  private Vector m_msgParams = new Vector();

  /**
   * references to the Triangle ihandler object associated with
   * the trigger of the user area.
   */
  private IHandler m_handler;

  /**
   * Reference to the VBean object.
   */
  private VBean m_adapter;

  /**
   * Property id for the number of messages in the
   * outbound buffer.
   */
  private static final ID PCOUNT = ID.registerProperty("COUNT");

  /**
   * array of property ids used within the user area messenger.
   */
  private static Vector PARAMS = new Vector(100);
  static
  {
    // Preregisters P0..P99, so a message of up to 99 strings needs no new ids in send.
    for (int i = 0; i < 100; i++)
      PARAMS.addElement(ID.registerProperty("P" + i));
  }

  private UserAreaLogManager mUALogMgr;

  /** Context for local messenger. */
  BAContext mContext;
}
