package oracle.apps.fnd.formsClient;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ui.AOLDebug;
import oracle.apps.fnd.ui.InfoBox;
import oracle.forms.engine.Message;

/**
	 Class InfoBoxMessenger is the usual instance to listen
     to messages from the Java folder and to create a
     AOL InfoBox. In case of an external message like "the
     box should go away" it will destroy the box.
*/
public class InfoBoxMessenger extends FormsMessenger
{
    public static final String RCS_ID =
	"$Header: InfoBoxMessenger.java 120.1 2005/09/29 13:16:36 hgeorgi ship $";
    public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.formsClient");


private InfoBox m_infoBox;

public static final int INFOBOX_MSG_CREATE = 20201;
public static final int INFOBOX_MSG_DONE = 20202;
// Associated with info box class.
private static int s_handlerClassId = 0;

public InfoBoxMessenger() {}

/** Implementation provided by this class. */
public void setHandlerClassId(int clsid) {s_handlerClassId = clsid; }
public int getHandlerClassId() {return s_handlerClassId;}



/** Reads the box parameters from the message and shows
  * the info box.
  */
synchronized void instantiate(Message msg)
{
    String err = "InfoBoxMessenger.instantiate()";
    int pos = 0;
    String title;  // parameters for info box
    String message;
    String label;
    String detail;

    String [] labels;
    String [] values;
    int lineNum;
    boolean distinctPrompts;

    // Get elements from vector
    msg.size();
    Boolean bool;

    bool = new Boolean(true);
    // The message must hold, in order: action code, title, icon label, message, line number,
    // labels, values, then an optional OK label and an optional Boolean.
    int action = ((Integer) msg.getValueAt(pos++)).intValue();

    if(action != INFOBOX_MSG_CREATE)
    {
        debug_private(err + ": Action (" + action + ", was expecting " + INFOBOX_MSG_CREATE + " !!!");
        return;
    }

    // get infoBox-specific elements from vector
    title    = (String)  msg.getValueAt(pos++);
    label    = (String)  msg.getValueAt(pos++);
    message  = (String)  msg.getValueAt(pos++);
    lineNum  = ((Integer)msg.getValueAt(pos++)).intValue();
    labels   = (String[])msg.getValueAt(pos++);
    values   = (String[])msg.getValueAt(pos++);
    // Older senders may stop before these trailing elements. A missing OK label becomes "OK", and
    // a missing Boolean keeps the true set above.
    try {
    detail   = (String)  msg.getValueAt(pos++);
    } catch (IndexOutOfBoundsException aioobe) {
    detail   = "OK";
    }
    try {
    bool     = (Boolean) msg.getValueAt(pos++);
    } catch (IndexOutOfBoundsException aioobe) {
    // keep the default value set above
    }
    // The flag is inverted: true in the message, or the default, gives distinctPrompts false.
    distinctPrompts = !bool.booleanValue();

    if(AOLDebug.showFor("GENERAL"))
    {
      debug_private("Instantiate InfoBox.  Title = " + title
                   + " icon = " + label + " message = " + message
                   + " linenum = " + lineNum + "OKlabel = " + detail);
      debug_private("Labels: ");
      // With GENERAL tracing on, labels and values must be non-null.
      for(int i=0; i<labels.length; i++)
      {
        debug_private(labels[i] + " " );
      }
      debug_private("\nValues: ");
      for(int i=0; i<values.length; i++)
      {
        debug_private(values[i] + " ");
      }
      debug_private("\n");
    }

    m_infoBox = new InfoBox(this,
                            super.getParentFrame(),
                            title,
                            label,
                            message,
                            lineNum,
                            labels,
                            values,
                            detail,
                            distinctPrompts);

    showDialog(m_infoBox);
    m_infoBox.postShow();
}

/** This method is here only because it is required to be
 * implemented by parent class FormsMessenger. It currently
 * has no function.
 */
public void onClientGetReturn(Message msg) {
    return;
}


/** This method is called to relay a message from the client
   * that the box is finished.
  */
public void boxDone()
{
    // The done message carries only the INFOBOX_MSG_DONE code.
    Message m = new Message(this, 1,
                            new Integer(INFOBOX_MSG_DONE));

    // debug
    if(AOLDebug.showFor("GENERAL"))
      debug_private("InfoBoxMessenger.boxDone() called...");

    // send message
    sendMessage(m, m_infoBox);
}


/** This method is called when an update is sent to this
   * messenger. No update is expected, so it only logs it.
  */
synchronized void update (Message msg)
{
    debug_private("InfoBoxMessenger.update got wrong command!");
}

/** This method is called if a destroy command arrives;
   * it closes the info box.
  */
void destroy()
{
    if(AOLDebug.showFor("GENERAL"))
      debug_private("InfoBoxMessenger.destroy() called...");

  // Assumes instantiate has already created the box.
  m_infoBox.goAway();
}

private void debug_private(String msg)
{
  AOLDebug.tracePrint(msg);
}



}
