/*
 * Drives a TableBox dialog through messages exchanged with the FormsMessenger base class.
 * instantiate unpacks a create message into header, row data and options, then shows the dialog.
 * finished, validate, showActions and showValues each build a Message and send it with
 * sendMessage, and validation results come back through update. Create, done and validation
 * messages start with a TBLBOX_MSG type code, and the receiver must read values in the order they
 * are added.
 */
package oracle.apps.fnd.formsClient;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ui.AOLDebug;
import oracle.apps.fnd.ui.FormattedTextField;
import oracle.apps.fnd.ui.ShowButtons;
import oracle.apps.fnd.ui.ShowValues;
import oracle.apps.fnd.ui.TableBox;
import oracle.ewt.lwAWT.LWLabel;
import oracle.forms.engine.Message;

public class TableBoxMessenger extends FormsMessenger
{
    public static final String RCS_ID="$Header: TableBoxMessenger.java 120.1 2005/09/29 13:21:47 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.formsClient");

    private static final Integer F_SHOWVALUES = new Integer(96);
    private static final Integer F_SHOWACTIONS = new Integer(97);

    private static final int PROP_ARGUMENT = 2600;
    private static final int PROP_FUNCTION = 2601;

    public static final int TBLBOX_MSG_CREATE         = 20401;
    public static final int TBLBOX_MSG_DONE           = 20402;
    public static final int TBLBOX_MSG_VAL_REQUEST    = 20403;
    public static final int TBLBOX_MSG_VAL_RESULT     = 20404;

    TableBox m_tblBox;
    /**
     * Static, so the value set through setHandlerClassId is shared by every instance.
     */
    private static int s_handlerClassId = 0;
    public void setHandlerClassId(int classId)
    {
        s_handlerClassId = classId;
    }
    public int getHandlerClassId()
    {
        return s_handlerClassId;
    }


  /* Procedure to destroy a Table Box*/
  void destroy()
  {
    // Requires a prior successful instantiate; until then m_tblBox is null.
    m_tblBox.goAway();
  }

  /* Procedure to create a Table Box*/
  synchronized void instantiate(Message m)
  {

    // pos walks the create message in its fixed layout and every read advances it, so each field
    // must be read, even one not passed on, to keep later reads aligned.
    int pos = 0;

    Integer messageType = (Integer) m.getValueAt(pos++);
    // Any other message type is logged and ignored, and no dialog is created.
    if ( messageType.intValue() != TBLBOX_MSG_CREATE )
    {
        if (AOLDebug.showFor("TABLEBOX"))
            debug_private("TableBoxMessenger instantiate error - expecting message " +
                          TBLBOX_MSG_CREATE + ", got message " + messageType.intValue() );
        return;
    }

    // Arguments passed in from form
    String header           = (String)m.getValueAt(pos++);
    Integer numCols         = (Integer)m.getValueAt(pos++);
    Integer row_count       = (Integer)m.getValueAt(pos++);
    Boolean helpLink        = (Boolean)m.getValueAt(pos++);

    Boolean multipleSelect  = (Boolean)m.getValueAt(pos++);

    Vector omArray = new Vector();
    Message colData = null;

    // Place the widget-values into an array of arrays
    for (int k = 0; k < row_count.intValue(); k++)
    {
        // Each row arrives as a nested Message. Its values at positions 5 and 6 are String arrays;
        // the others are copied as they are.
        Vector ola = new Vector();
        colData = (Message)m.getValueAt(pos++);

        for ( int l = 0; l < colData.size(); l++)
        {
            if ( l == 5 | l == 6)
            {
                String [] str = new String [numCols.intValue()];
                str =  (String[])colData.getValueAt(l);
                ola.addElement(str);
            }
            else
            {
                ola.addElement(colData.getValueAt(l));
            }
        }
        omArray.addElement(ola);  // so the outer array now contains arrays of column values
    }

    // What action to select records is 1 is given
    Boolean defaultSubAction = (Boolean)m.getValueAt(pos++);
    String subActionText     = (String)(m.getValueAt(pos++));
    String subActionValue    = (String)(m.getValueAt(pos++));

    // The dialog receives the negation of the default sub-action flag.
    m_tblBox =  new TableBox(this, super.getParentFrame(), header, numCols, row_count, omArray, !(defaultSubAction.booleanValue()),
                             subActionText, subActionValue, helpLink);
    // postShow runs only after the dialog is shown.
    showDialog(m_tblBox);
    m_tblBox.postShow();

  }


  /* Procedure /method to process the changes done to a Table Box
      * once the user completes/cancels the input
      */
  public void finished(int rows, boolean callAction)
  {

    // Layout: TBLBOX_MSG_DONE, callAction, then the field values for rows 0..rows-1, then the
    // modifications for the same rows. For rows = 2 that makes six values: type, flag, fields 0,
    // fields 1, mod 0, mod 1. The dialog is closed after sending.
    Message m = new Message(this);

    m.add(1, new Integer(TBLBOX_MSG_DONE));    // Message Type

    // The actual message
    m.add(1, new Boolean(callAction));  // Call action or not

    // Selection
    for (int k=0; k<rows; k++) {
        m.add(1, m_tblBox.getFieldValues(k));
    }

    // Mods
    for (int j=0; j<rows; j++)
        m.add(1, m_tblBox.getMod(j));

    sendMessage(m, m_tblBox);
    m_tblBox.goAway();
  }   // end -- finished


  /* Procedure /method used to validate whether a particular record
      *
      * -- done only when the user hits submit
      * -- a message is rteurned depending on the validity of the record
      */

  public void validate(int index, String[] colValues)
  {
    int row   = index;
    String[] newVals = colValues;

    // Sends TBLBOX_MSG_VAL_REQUEST, the row index and the column values; the answer arrives later
    // through update.
    Message m = new Message(this);
    if (AOLDebug.showFor("TABLEBOX") )
    {
      debug_private(": TableBoxMessenger.validate called; row=" + row);
    }
    

    m.add(1, new Integer(TBLBOX_MSG_VAL_REQUEST));  //message type

    // actual message

    m.add(1, new Integer(row));     // Row number
    m.add(1, newVals);              // Column values

    sendMessage(m, m_tblBox);

  }   // end -validate


  // Overriding update; used to receive validation-complete message
  synchronized void update(Message m)
  {
    int i = 0;
    int msgLen = m.size();

    // Only TBLBOX_MSG_VAL_RESULT is acted on: its Boolean status goes to validationComplete. Any
    // other type is only logged.
    Integer messageType = (Integer) m.getValueAt(i++);
    
    if (AOLDebug.showFor("TABLEBOX") )
    {
      debug_private(": TableBoxMessenger.update called; message=" + messageType.intValue());
    }

    if (messageType.intValue() == TBLBOX_MSG_VAL_RESULT)
    {
      // Get validation-complete message
      Boolean status = (Boolean) m.getValueAt(i++);

      // This action should set back the validation flag to false
      m_tblBox.validationComplete(status);
    }
    else
    {
      debug_private("TableBoxMessenger.update() : Received message (" +
                    messageType.intValue() + "), " +
                    "Was expecting (" + TBLBOX_MSG_VAL_RESULT + ") !!");
    }
  }

    public void showActions()
    {
        // The message is handed to ShowButtons before it is sent.
        Message m = new Message(this, PROP_FUNCTION, F_SHOWACTIONS);
        ShowButtons sa =  new ShowButtons(m, m_tblBox);
        sendMessage(m, m_tblBox);
    }

    public void showValues()
    {
        // Sends every entry in items as a label/value pair. items is read only after the
        // ShowValues constructor, so its contents come from there. Index 0 is skipped, indexes 1
        // to 3 hold the three column labels, and from index 4 on, each group of four is a row
        // label followed by three text fields.
        int numRows = 0;
        int totalNum = 0;
        int numFields = 2;
        int totalFields = 0;
        int fieldsPerRow  = 3;

        Message m = new Message(this, PROP_FUNCTION, F_SHOWVALUES);
        Vector items = new Vector();
        ShowValues va = new ShowValues(m_tblBox, items);
        int size = items.size();
        // Steps four positions per row: size 12 gives k = 4 and 8, so 2 rows and totalFields = 6.
        for ( int k=4; k<size; k+=fieldsPerRow)
        {
            numRows++;  // So at the end this will contain number of rows
            k++;
        }
        totalFields = numRows * fieldsPerRow;

        // Header values: the number of entries, then 2 values per entry.
        m.add(PROP_ARGUMENT, new Integer(totalFields));
        m.add(PROP_ARGUMENT, new Integer(numFields));

        // Actions
        String l1 = "";
        // When the element is not a label, "Error" is sent in place of its text.
        if (items.elementAt(1) instanceof LWLabel)
        {
            LWLabel field = (LWLabel)items.elementAt(1);
            l1 = field.getText();
        }
        else
            l1 = "Error";

        String l2 = "";
        if (items.elementAt(2) instanceof LWLabel)
        {
            LWLabel field = (LWLabel)items.elementAt(2);
            l2 = field.getText();
        }
        else
            l2 = "Error";

        String l3 = "";
        if (items.elementAt(3) instanceof LWLabel)
        {
            LWLabel field = (LWLabel)items.elementAt(3);
            l3 = field.getText();
        }
        else
            l3 = "Error";


        // Rows
        for (int j = 4; j<size; j++)
        {
            String rowNum  = "";
            if (items.elementAt(j) instanceof LWLabel)
            {
                LWLabel field = (LWLabel)items.elementAt(j);
                rowNum = field.getText();
            }
            else
                rowNum = "Error";

            // Each entry is "<row label>: <column label>" followed by the field text. j moves one
            // step per element read, and the loop's own increment moves it to the next group, so
            // items must hold complete groups of four.
            m.add(PROP_ARGUMENT, rowNum + ": " + l1);
            j++;
            if ( items.elementAt(j) instanceof FormattedTextField )
            {
                FormattedTextField field = ( FormattedTextField ) items.elementAt(j);
                m.add(PROP_ARGUMENT, field.getText());
            }
            else
            {
                m.add(PROP_ARGUMENT, "Error");
            }

            m.add(PROP_ARGUMENT, rowNum + ": " + l2);
            j++;
            if ( items.elementAt(j) instanceof FormattedTextField )
            {
                FormattedTextField field = (FormattedTextField)items.elementAt(j);
                m.add(PROP_ARGUMENT, field.getText());
            }
            else
            {
                m.add(PROP_ARGUMENT, "Error");
            }

            m.add(PROP_ARGUMENT, rowNum + ": " + l3);
            j++;
            if ( items.elementAt(j) instanceof FormattedTextField )
            {
                FormattedTextField field = (FormattedTextField)items.elementAt(j);
                m.add(PROP_ARGUMENT, field.getText());
            }
            else
            {
                m.add(PROP_ARGUMENT, "Error");
            }
        }

        // Sent through the base class with the dialog as the second argument, like every message
        // from this class.
        sendMessage(m, m_tblBox);
     }

    private void debug_private(String s)
    {
        AOLDebug.tracePrint(s);
    }

}
