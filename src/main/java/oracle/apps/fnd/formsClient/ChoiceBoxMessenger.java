/*
 * Drives a choice dialog for the Forms engine. instantiate reads a create message (action 20001)
 * holding title, icon, text, choice count, default, cancel index, labels and two flags, then
 * builds a ChoiceBox and shows it. When the user presses a button, btnPress sends a done message
 * (20002) carrying that button's number through sendMessage. It then closes the box itself if the
 * create message asked for that and the button is not the cancel one. destroy closes any box still
 * open, and update only logs.
 */
package oracle.apps.fnd.formsClient;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ui.AOLDebug;
import oracle.apps.fnd.ui.ChoiceBox;
import oracle.forms.engine.Message;

public class ChoiceBoxMessenger extends FormsMessenger {

    public static final String RCS_ID="$Header: ChoiceBoxMessenger.java 120.1 2005/09/29 12:58:39 devuser1 ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.formsClient" );


    private ChoiceBox m_cbox;
    /**
     * Both come from the create message: whether btnPress closes the box after sending, and the
     * button number that skips that close.
     */
    private Boolean   m_hackDestroySelf;
    private Integer   m_hackCancelBtn;



    //********************** Static constants defined below ******************//

    public static final int CHOICEBOX_MSG_CREATE = 20001;
    public static final int CHOICEBOX_MSG_DONE   = 20002;




    //********************* How to set ClassHandlerID **********************//

    private static int s_handlerClassId = 0;
    @Override
    public void setHandlerClassId(int handlerClassId)
    {
        s_handlerClassId = handlerClassId;
    }

    @Override
    public int getHandlerClassId()
    {
        return s_handlerClassId;
    }



    public void btnPress(int button) {
      Message message = new Message(this);
      // The reply carries two values in this order: the done action code, then the pressed button.
      message.add(1,new Integer(CHOICEBOX_MSG_DONE));
      message.add(1,new Integer(button));

      if (AOLDebug.showFor("GENERAL"))
          debug_private("ChoiceBox button " + button + " pressed");

      sendMessage(message,m_cbox);


      // Destroy the box here unless the cancel button was pressed.
      if ( m_hackDestroySelf && ( !new Integer(button).equals(m_hackCancelBtn) ))
      {
        // Compared by value. With a cancel index of 3, pressing 1 closes the box here, while
        // pressing 3 leaves it open.
        if ( m_cbox != null )
        {
          m_cbox.goAway();
        }
        // Clearing the field keeps a later destroy from closing the same box a second time.
        m_cbox = null;
      }


    }

    @Override
    synchronized void update(Message message) {
        debug_private("ChoiceBoxMessenger.update got wrong command!");
    }

    @Override
    void destroy() {
        if (AOLDebug.showFor("GENERAL"))
          debug_private("Destroying ChoiceBox");
        // Lets destroy run after btnPress has already closed the box, or before any box was
        // created.
        if (m_cbox != null) {
          m_cbox.goAway();
          m_cbox = null;
        }
    }

  @Override
  synchronized void instantiate(Message msg) {
      int i = 0;
      msg.size();
      Boolean bHide = Boolean.TRUE;

      // Fields are read strictly by position: action code, title, icon, text, choice count,
      // default, cancel index, labels, invisible flag and self-destroy flag, with i advancing once
      // per field.
      Integer eAction = (Integer)msg.getValueAt(i++);
      // Any other action is logged and ignored, leaving an existing box untouched.
      if (eAction.intValue() != CHOICEBOX_MSG_CREATE) {
          debug_private("instantiate Error- action wasn't 20001");
          return;
      }

      String sTitle = (String)msg.getValueAt(i++);
      String sImage = (String)msg.getValueAt(i++);
      String sMsg = (String)msg.getValueAt(i++);
      Integer nChoices = (Integer)msg.getValueAt(i++);
      Integer nDefault = (Integer)msg.getValueAt(i++);
      Integer nCancel  = (Integer)msg.getValueAt(i++);
      String []  labels = (String [])msg.getValueAt(i++);

      Boolean bInvisible = (Boolean)msg.getValueAt(i++);
      m_hackDestroySelf  = (Boolean)msg.getValueAt(i++);
      // Kept so that btnPress can tell whether the pressed button should close the box.
      m_hackCancelBtn    = nCancel;

      if (AOLDebug.showFor("GENERAL")) {
          debug_private("Instantiating ChoiceBox.  Title = " + sTitle +
                        ", icon = " + sImage + ", message = " + sMsg +
                        ", nchoices = " + nChoices + ", ndefault = " + nDefault +
                        ", ncancel = " + nCancel);
          debug_private("Labels = ");
          for (int k = 0; k < labels.length; k++)
            debug_private(labels[k] + " ");
          debug_private("\n");
      }

      // create a new ChoiceBox


      m_cbox = new ChoiceBox(this, super.getParentFrame(), sTitle, sImage,
                           sMsg, nChoices, nDefault, nCancel, labels, !bInvisible);

      // The box was built visible unless the invisible flag was true; it is shown first, and
      // postShow runs after.
      showDialog(m_cbox);
      m_cbox.postShow();
  }


    private void debug_private(String message)
    {
        AOLDebug.tracePrint( message) ;
    }

} // end ChoiceBoxMessenger class
