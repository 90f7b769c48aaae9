package oracle.apps.fnd.formsClient;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ui.AOLDebug;
import oracle.apps.fnd.ui.EditBox;
import oracle.forms.engine.Message;

/**
 * Shows an EditBox for a create message (20101). It answers with done messages (20102) carrying
 * the OK/cancel outcome and the text.
 */
public class EditBoxMessenger extends FormsMessenger
{
    public static final String RCS_ID="$Header: EditBoxMessenger.java 120.1 2005/09/29 13:04:32 devuser1 ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.formsClient" );

    public static final int EDITBOX_MSG_CREATE = 20101;
    public static final int EDITBOX_MSG_DONE   = 20102;

    private EditBox m_editBox;


    // How to set ClassHandlerID

    private static int s_handlerClassId = 0;

    /**
     * The id is static, so setting it affects every EditBoxMessenger.
     */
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


    // create a editBox
    @Override
    synchronized void instantiate( Message message)
    {

        // Fields are read in fixed order: action, title, text, max length, editable flag, OK
        // label, cancel label, hidden flag. Any other action is logged and nothing is created.
        int    intValue    = 0;                         // counter
        String  stringData = null;                      // the window title
        String  textPlane  = null;                      // the text inside the editBox
        Integer maxLen     = null;                      // method argument
        String  okLabel     = null;                      // method argument
        String cancelLabel = null;                      // method argument
        Boolean editableFlag = null;                    // method argument
        Boolean hiddenFlag   = null;                    // method argument

        // the ith field of message should be the ith paramter

        // check whether the first field is the action; should be 20101
        Integer eAction = (Integer)message.getValueAt(intValue++);

        if (eAction.intValue() != EDITBOX_MSG_CREATE)
        {
            debug_private(
                "EditBoxMessenger.instantiate() error - expecting message 20101, got message " + eAction.intValue());
            return;
        }

        // ok, now the 1st field is action, so we can retrieve values

        stringData   = (String)message.getValueAt(intValue++);  // window title


        textPlane   = (String)message.getValueAt(intValue++);   // text inside the editBox


        maxLen      = (Integer)message.getValueAt(intValue++);  // the max length of the text box


        // The editable flag follows max length in the message, but EditBox receives it after the
        // two labels.
        editableFlag = (Boolean)message.getValueAt(intValue++); // whether the text box editable


        okLabel      = (String)message.getValueAt(intValue++);  // the ok button's text


        cancelLabel =  (String)message.getValueAt(intValue++);  // the cancel button's label



        // The hidden flag is negated into EditBox's visible argument. A null value fails when
        // unboxed.
        hiddenFlag  = (Boolean)message.getValueAt(intValue++);  // whether the editBox is hidden



        if (AOLDebug.showFor("GENERAL"))
        {
          debug_private("Instantiating EditBox.  Title = " + stringData
                        + " text = " + textPlane
                        + " maxLen = " + maxLen
                        + " editable = " + editableFlag
                        + " okLabel = " + okLabel
                        + " cancelLabel = " + cancelLabel);
        } // end if



        // ok, we get all the arguments; now we create a editBox;
        // m_editBox is type EditBox

        m_editBox = new EditBox( this, super.getParentFrame(), stringData,
                                 textPlane, maxLen,
                                 okLabel,       cancelLabel,
                                 editableFlag,  !hiddenFlag);

        showDialog(m_editBox);
        m_editBox.postShow();

    } // end instantiate


    @Override
    synchronized void update(Message message)
    {
        debug_private("EditboxMessenger update error - not expecting message.");
    }


    // destroy window.
    @Override
    void destroy()
    {
        // Assumes instantiate created the box. m_editBox is neither null-checked nor cleared here.
        if (AOLDebug.showFor("GENERAL"))
            debug_private("Destroying EditBox");

        // just delete it here.
        m_editBox.goAway();
    }

    // send message to forms
    public void okPressed()
    {
        // user hit the ok button
        Message message = new Message(this);

        int order = 1;      // the order in which the data is added
        // Every value is added at column 1, so they keep insertion order: done code, true for OK,
        // then the current text.
        message.add(order,new Integer(EDITBOX_MSG_DONE)); // add in order 1

        order = 1; // another column add 1 as well
        message.add(order,new Boolean(true));             // add in order 1

        order = 1; // another column add 1 as well
        message.add(order,m_editBox.getText());           // add in order 1

        if (AOLDebug.showFor("GENERAL"))
            debug_private("EditBox OK pressed. Text = " + m_editBox.getText());

        sendMessage(message,m_editBox);
    }


    // send message to forms.
    public void cancelPressed()
    {
        // user hit the cancel button
        Message message = new Message(this);

        int order = 1;      // the order in which the data is added

        // Same layout as okPressed but with false. The current text is still sent on cancel.
        message.add(order,new Integer(EDITBOX_MSG_DONE)); // add in order 1

        order = 1; // another column add 1 as well
        message.add(order,new Boolean(false));             // add in order 1

        order = 1; // another column add 1 as well
        message.add(order,m_editBox.getText());           // add in order 1

        if (AOLDebug.showFor("GENERAL"))
            debug_private("EditBox Cancel pressed. Text = " + m_editBox.getText());

        sendMessage(message,m_editBox);
    }

    private void debug_private(String message)
    {
        AOLDebug.tracePrint( message);
    }

} // end EditBoxMessenger
