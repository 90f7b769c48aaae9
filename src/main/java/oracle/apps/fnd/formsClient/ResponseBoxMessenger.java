/*
 * Drives a response dialog from Forms server messages. instantiate reads the box settings and one
 * nested property message per row, then builds and shows a ResponseBox. The box reports user
 * actions through okPressed, cancelPressed and validation, and each of these sends the current
 * field values to the server. The server answers a validate request with a reply that update
 * applies to the box, and destroy closes it. All of these methods use m_respBox, which only
 * instantiate sets, so a create message has to be handled first.
 */
package oracle.apps.fnd.formsClient;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ui.AOLDebug;
import oracle.apps.fnd.ui.ResponseBox;
import oracle.forms.engine.Message;

public class ResponseBoxMessenger extends FormsMessenger
{
    public static final String RCS_ID =
    "$Header: ResponseBoxMessenger.java 120.0 2005/05/07 08:20:21 appldev ship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.formsClient");

    /**
     * 20301 starts a create message from the server, 20302 is sent on OK or Cancel, 20303 is sent
     * as a validate request, and 20304 is the validate reply read by update.
     */
    public static final int RESPBOX_MSG_CREATE = 20301;
    public static final int RESPBOX_MSG_DONE = 20302;
    public static final int RESPBOX_MSG_VALIDATE = 20303;
    public static final int RESPBOX_MSG_VALIDATE_REPLY = 20304;

    private ResponseBox m_respBox;
    // Associated with response box class.
    private static int s_handlerClassId = 0;

    public ResponseBoxMessenger() {}

    /**
     * The id is held in a static field, so it is shared by every ResponseBoxMessenger instance.
     */
    public void setHandlerClassId(int clsid) {s_handlerClassId = clsid;}
    public int getHandlerClassId() { return s_handlerClassId;}

    synchronized void instantiate(Message msg)
    {
        // For respbox:
        String  title;
        String  prompt;
        int     rows;
        boolean cancelFlag;

        int action;
        int index=0;
        Object [][] elements;
        action = ((Integer) msg.getValueAt(index++)).intValue();

        AOLDebug.traceEntry();

        // On a wrong action code the method returns without creating a box, and traceExit is not
        // logged.
        if(action != RESPBOX_MSG_CREATE)
        {
            AOLDebug.traceError("Instantiation error - expected message "
                + RESPBOX_MSG_CREATE + ", but got message "
                + action + ", instead.");
                return;
        }

        // Get all the data for the respbox itself.
        title = (String)msg.getValueAt(index++);
        prompt = (String)msg.getValueAt(index++);
        // The row count sets how many nested messages follow the cancel flag. Example: rows = 2
        // reads rows at positions 5 and 6, the prompt flag at 7 and the OK label at 8, and the
        // cancel label at 9 only if cancelFlag is true.
        rows   = ((Integer)msg.getValueAt(index++)).intValue();
        cancelFlag = ((Boolean)msg.getValueAt(index++)).booleanValue();
        elements = new Object [rows][];

        Message m = null;

        // Get all the data for the individual prompts.
        msg.size();
        for(int i=0; i<rows; i++)
        {
            Message n = (Message) msg.getValueAt(index++);
            elements[i] = ParsePropertyList(n);
        }

        // More processing for respbox
        boolean distinctPrompts;
        Boolean b;
        String  okLabel;
        // This default is kept when cancelFlag is false, because no cancel label field is sent
        // then.
        String  cancelLabel = "- N/A -";

        b = (Boolean) msg.getValueAt(index++);
        // The flag is inverted, so a true value from the server means the prompts are not
        // distinct.
        distinctPrompts = !b.booleanValue();

        okLabel = (String)msg.getValueAt(index++);
        if(cancelFlag)
        {
            cancelLabel = (String)msg.getValueAt(index++);
        }

        AOLDebug.tracePrint("RESPONSEBOX","Instantiating, with: Title = " + title
                            + " header = " + prompt + " Nrows = " + rows
                            + " showCancel = " + cancelFlag + " okLabel = " + okLabel
                            + " cancelLabel = " + cancelLabel);
        m_respBox = new ResponseBox(this, super.getParentFrame(), title,
                                    prompt, rows, cancelFlag, elements,
                                    distinctPrompts, okLabel, cancelLabel);

        showDialog(m_respBox);
        m_respBox.postShow();

        AOLDebug.traceExit();

    }

    synchronized void update(Message msg)
    {

        int index = 0;
        msg.size();

        // A reply holds the code, a Boolean success flag and the String[] of field values.
        Integer i = (Integer) msg.getValueAt(index++);
        AOLDebug.traceEntry();

        if(i.intValue() != RESPBOX_MSG_VALIDATE_REPLY)
        {
            AOLDebug.traceError("Received message (" + i.intValue() + "), "
                    + "Was expecting (" + RESPBOX_MSG_VALIDATE_REPLY + ") !!");
            return;
        }

        Boolean success_b = (Boolean) msg.getValueAt(index++);
        boolean success = success_b.booleanValue();

        String[] values = (String[])msg.getValueAt(index++);
        AOLDebug.tracePrint("MSGS", "Validation " + (success ? "succeeded." : "failed."));

        if(success)
            m_respBox.valSuccess();
        else
            m_respBox.valFailure();

        // The field values are applied after the success or failure call, whatever the outcome.
        m_respBox.setFieldValues(values);
        AOLDebug.traceExit();
    }


    void destroy()
    {
        AOLDebug.traceEntry();
    AOLDebug.tracePrint("RESPONSEBOX","Destroying ResponseBox.");
    m_respBox.goAway();
    AOLDebug.traceExit();
    }


    /**
     * Copies each field of a nested message into an array in the same order; an empty message
     * gives an empty array.
     */
    public Object[] ParsePropertyList(Message msg)
    {
        Object[] objects = new Object[msg.size()];
        for(int i=0; i<objects.length; i++)
        {
            objects[i] = msg.getValueAt(i);
        }

        return objects;
    }

    /**
     * The done message holds the code, the field values, a Boolean that is false for Cancel, and
     * the row number.
     */
    public void cancelPressed(int rowNum)
    {
        Message m = new Message(this);
        m.add(1, new Integer(RESPBOX_MSG_DONE));
        m.add(1, m_respBox.getFieldValues());
        m.add(1, new Boolean(false));
        m.add(1, new Integer(rowNum));
        AOLDebug.tracePrint("MSGS","CANCEL request sent.");
        sendMessage(m, m_respBox);
    }

    /**
     * This uses the same layout as cancelPressed, with true in the Boolean field.
     */
    public void okPressed(int rowNum)
    {
        Message m = new Message(this);
        m.add(1, new Integer(RESPBOX_MSG_DONE));
        m.add(1, m_respBox.getFieldValues());
        m.add(1, new Boolean(true));
        m.add(1, new Integer(rowNum));
        AOLDebug.tracePrint("MSGS","OK request sent.");
        sendMessage(m, m_respBox);
    }

    /**
     * The validate request puts the type before the row and the field values, unlike the done
     * message; the answer comes back through update.
     */
    public void validation(int rowNum, String type)
    {
        String [] fields = m_respBox.getFieldValues();

        Message m = new Message(this);
        m.add(1, new Integer(RESPBOX_MSG_VALIDATE));
        m.add(1,  type);
        m.add(1, new Integer(rowNum));
        m.add(1, fields);

        AOLDebug.tracePrint("MSGS","VALIDATE request sent (type = '" + type + "', "
                        + "rowNum = " + rowNum + ".");
        sendMessage(m,m_respBox);

    }


}
