package oracle.apps.fnd.formsClient;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ui.AOLDebug;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.engine.FormsImageLoader;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.Runform;
import oracle.forms.handler.DialogThread;

/**
* An abstract implementation of a client-side message handler for Forms.
*/
abstract public class FormsMessenger implements MessageHandler 
{
  /** The CVS revision information. */
  public static final String RCS_ID = "$Header: FormsMessenger.java 120.0 2005/05/07 08:20:17 appldev ship $";
  /** Identifies whether RCS version information has been recorded. */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,  "oracle.apps.fnd.formsClient");

  /**
  * Identifies the entry in the registry that contains the base path for icons.
  */
  private static final String ICON_SECTION = "icons";
  private static final String ICON_ENTRY = "iconpath";

  private int m_handlerId = 0;
  private Runform m_runform;
  private static Class cl;

  static {
    try
      { cl = Class.forName("oracle.forms.engine.Main");
      }
    catch (Exception e)
      { AOLDebug.tracePrint("WARNING", "Exception: " + e); }
  }
  
  /**
  * FormsMessenger default constructor - no operation
  */
  FormsMessenger()
    { 
    }

  /** 
  * Perform first-time constructor functions 
  */
  abstract void instantiate(Message m);

  /** 
  * Perform dispatcher update-time (param change) functions 
  */
  abstract void update(Message m);

  /**
  * Cleanly release any associated objects before garbage collection
  */
  abstract void destroy();

  /**
  * Sets the handler class ID for the FormsMessenger, which is used
  * to associate a message with a handler in the forms server.
  */
  abstract public void setHandlerClassId(int id);

  /**
  * Returns the handler class ID for the FormsMessenger, which is used
  * to associate a message with a handler in the forms server.
  */
  abstract public int getHandlerClassId();

  /**
  * Sends the specified message (with wait cursor) to the server and 
  * then restores cursor. 
  */
  synchronized void sendMessage(Message msg, Component waitCursorComp)
  {
    // Wait cursor is shown only while the message is queued; the previous cursor is restored
    // afterwards.
    Cursor previousCursor = null;
    if (waitCursorComp != null)
    {
        previousCursor = waitCursorComp.getCursor();
        waitCursorComp.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    // queue the message for delivery
    queueMessage(msg, true);

    // If queueMessage throws, the wait cursor stays in place, since there is no finally.
    if (waitCursorComp != null && previousCursor != null)
        waitCursorComp.setCursor(previousCursor);
  }

  /**
  * Sends the specified message to the server through the Runform.
  */
  synchronized void queueMessage(Message msg, boolean immediate)
  {
      // list out the contents of the message that is being sent to the server
      AOLDebug.tracePrint("MSGDETAIL", "Client Sending message to server:");
      listMessageProperties(msg, "FormsMessenger.onMessage()");
      AOLDebug.tracePrint("MSGS", "handlerClassId = " + getHandlerClassId() +
        ", onMessage() Class = " + msg.getHandlerClassId() + ", Id = " + msg.getHandlerId());
             
      if (m_runform != null)
      {
        AOLDebug.tracePrint("MSGS", "Sending message.");
        // The second argument is passed to Runform.onMessage as given here.
        m_runform.onMessage(msg, 2); 
        AOLDebug.tracePrint("MSGS", "Message sent.");
      }
      else 
      {
        // list the identity of the message that was to be sent
        AOLDebug.tracePrint("MSGS", "Warning: Cannot send message to null Runform.");
        // m_runform is cleared in onDestroy, so a message that arrives after that is logged and
        // dropped instead of sent.
        AOLDebug.tracePrint("MSGS", "May be because message coming in after destroy()");
        listMessageProperties(msg, "FormsMessenger.queueMessage()");
      }
  }

  /**
  * Requests opening the specified Frame.
  */
  void showDialog(LWWindow frame)
  {
    // give zero-sized windows a default size
    Dimension d = frame.getSize();
    // A width or height of 0 gives a 300x200 default, so the dialog is not shown invisible.
    if (d.width == 0 || d.height == 0)
    {
      d.width = 300;
      d.height = 200;
      frame.setSize(d);
    }

    d = frame.getSize();
    
    DialogThread.showDialog(frame);
  }

  /**
  * Lists the properties & values of a message to the client trace,
  * but only if MSGDETAIL tracing is enabled.  This is called
  * by the onCreate and onUpdate method handlers.
  */
  public void listMessageProperties(Message msg, String handlerStr, int start, int end)
  {
    int cnt = msg.size();
    int i0 = 0;

    // If debugging isn't enabled, don't write anything to the client log
    if (!AOLDebug.showFor("MSGDETAIL")) return;

    // Write a message message to the log...
    if (handlerStr != null)
      AOLDebug.tracePrint("MSGDETAIL", "     " + handlerStr + " handling message:");
    else
      AOLDebug.tracePrint("MSGDETAIL", "     New client message being handled: ");
    AOLDebug.tracePrint("MSGDETAIL", ""); 
    AOLDebug.tracePrint("MSGDETAIL", "        ActionCode: " + msg.getActionCode());
    AOLDebug.tracePrint("MSGDETAIL", "    HandlerClassID: " + msg.getHandlerClassId());
    AOLDebug.tracePrint("MSGDETAIL", "         HandlerID: " + msg.getHandlerId());
    AOLDebug.tracePrint("MSGDETAIL", "              Size: " + cnt);

    // A negative or out-of-range end means "through the last property".
    if (end < 0 || end >= cnt)
      end = cnt;

    if (start < 0) 
      i0 = 0;
    else
    {
      // A start past the end is reported and then i0 stays 0, so every property up to end is still
      // listed.
      if (start >= cnt)
      {
        AOLDebug.tracePrint("MSGDETAIL", "!! Asked to show from line " + start + 
                            ", but message has only " + cnt + " lines!");
      }
      else
        i0 = start;
    }
      
    // Write out each property name/value pair in the message...
    for (int i = i0; i < end; i++)
      AOLDebug.tracePrint("MSGDETAIL", "           Parm " + (i<10? "0" : "") + 
                          i + " " + msg.getPropertyAt(i) + 
                          "  =>  " + msg.getValueAt(i) + ".");
  }

  /**
   * Lists every property of the message.
   */
  public void listMessageProperties(Message msg, String handlerStr)
  { listMessageProperties(msg, handlerStr, 0, -1); }

  /////////////////////////////////////////////////////////////////////////////
  //
  // Interface definitions form MessageHandler 
  //
  /////////////////////////////////////////////////////////////////////////////

  /**
  * Returns the Runform that dispatches messages for this handler
  */
  public Runform getDispatcher()
  { return m_runform; }

  /**
  * No final message is provided.
  */
  public Message getFinalMessage() 
  { return null; }

  /**
  * Returns handler Id of this handler
  */
  public int getHandlerId()
  { return m_handlerId; }

  /**
  * No operation.
  */
  public void onClientGetReturn(Message msg)
  { return; }

  /**
  * GET messages are not expected; the message is only logged.
  */
  public synchronized void onGet(Message msg) 
  { 
    AOLDebug.tracePrint("MSGS", "Unexpected GET message!"); 
    listMessageProperties(msg, "FormsMessenger.onGet()");
  }

  /**
  * Called when the handler has been registered with the forms
  * server; stores the assigned class ID.
  */
  public void onRegister(int in_classId) 
  { 
    AOLDebug.tracePrint("MSGS", "Registering handlerClassId = " + in_classId);
    setHandlerClassId(in_classId); 
  }

  /**
  * Called by Forms when this handler is created.
  *
  * msg is message that created handler
  */
  public synchronized void onCreate(Runform runform, Message msg)  
  { 
    // place properties of the message in the log 
    m_runform = runform;
    m_handlerId = msg.getHandlerId();
    AOLDebug.tracePrint("MSGS", "Class = " + msg.getHandlerClassId() + 
                        ", Id = " + msg.getHandlerId());
    listMessageProperties(msg, "FormsMessenger.onCreate()");

    // ensure the handler ID was assigned correctly
    if (getHandlerClassId() == 0)
      throw new Error("FormsMessenger handler created but not registered");
  
    instantiate(msg);
  }

  /**
  * Destroy handler
  */
  public void onDestroy()  
  { 
    AOLDebug.tracePrint("MSGS", "Client received onDestroy()");
    m_runform = null; 
    destroy(); 
  }

  /**
  * Called when the handler created by onCreate is updated.
  */
  public synchronized void onUpdate(Message msg)  
  { 
    AOLDebug.tracePrint("MSGS", "Class = " + msg.getHandlerClassId() + 
                        ", Id = " + msg.getHandlerId());
    listMessageProperties(msg, "FormsMessenger.onUpdate()");

    update(msg);
  }

  /////////////////////////////////////////////////////////////////////////////
  //
  // Forms client runform support API 
  //
  /////////////////////////////////////////////////////////////////////////////

  /**
  * Returns the top-level window of this applet instance.
  */
  public LWWindow getParentFrame() 
  { 
    // Throws NullPointerException after onDestroy or before onCreate, when m_runform is null.
    return m_runform.getFrame(); 
  }

  /**
  * Returns the specified icon by appending the provided
  * iconName to the base icon path from the Runform registry.
  * The imageBase applet parameter can also be
  * used to specify if the icon is to be retrieved from
  * the CODEBASE or DOCUMENTBASE.
  */
  public Image getIcon(String iconName)
  { 
      Image image = null;
      URL   codeBase = null;
      URL   iconURL = (URL)null;
      Object f = null;
      boolean inhum = false;
      String  jdkVersion = null;

    try {
        if (m_runform != null)
        {

          // retrieves the name of the icon directory from the registry
          String iconpath = m_runform.getRegistry().getEntry(ICON_SECTION, ICON_ENTRY);
          // The registry path is prepended as given, so it must end with a separator for the
          // result to be a valid path.
          iconName = iconpath + iconName;
                    
          // the following checks to see if the image should be retrieved from the
          // documentbase or codebase
          Applet a = m_runform.getApplet();

          String imageBase = a.getParameter("imageBase");

          // use reflection to find out which JDK version is being used for this applet instance
          if (cl != null)
          {
              try {
                  // Main is looked up by reflection in the static block; if it was not found, cl
                  // is null and the JDK version stays unknown.
                  Method m =  cl.getMethod("getJDKVersion",null);
                  // The applet instance is passed as the receiver, so this only works when the
                  // applet is a Main.
                  jdkVersion = (String)m.invoke(a, null);
              } catch (Exception e) {
                  AOLDebug.tracePrint("WARNING", "Exception: " + e);
              }
          }

          // imageBase=codebase (case ignored) resolves against the code base; any other value or
          // none uses the document base.
          if ((imageBase != null) && 
              (imageBase.equalsIgnoreCase("codebase"))) {
              codeBase = a.getCodeBase();
              inhum = true;
          } else {
              // default
              codeBase = a.getDocumentBase();
          }

          if (jdkVersion==null) {
              // JDK version unknown
              iconURL = new URL(codeBase,iconName);
          } else if (jdkVersion.startsWith("1.1")) {
              // 1.1 JDK
              iconURL = new URL(codeBase,iconName);
          } else {
              // If 1.2+ versions of the JDK/JRE is running on the client machine
              AOLDebug.tracePrint("GENERAL", "Icon path = " + iconName);
              // This enables icons to loaded from the CODEBASE classpath
              // in the same manner as the CLASS files
              if ((iconName != null) && (inhum))
                  iconURL = FormsImageLoader.class.getResource("/"+iconName);
              if (iconURL == null)
                  iconURL = new URL(codeBase,iconName);
          }
          image = a.getImage(iconURL);
      }
    } catch (MalformedURLException mue) {
        // A malformed icon URL gives a null image instead of an exception.
        image = null;
    }
    return image;
  }

  /////////////////////////////////////////////////////////////////////////////
  //
  // END Interface definitions from MessageHandler 
  //
  /////////////////////////////////////////////////////////////////////////////

  
}
