package oracle.apps.fnd.ui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.formsClient.TableBoxMessenger;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.engine.KeyBinder;
import oracle.forms.properties.FormAction;

/**
 * A grid of editable values, one row per record and one column per value,
 * under a header.  Each row as the messenger hands it on holds the row's label
 * (item 0), its values (item 5, one per column) and the column prompts (item
 * 6, read from the first row).  OK asks the messenger to validate each row
 * whose values were changed, one at a time; when all are valid the values,
 * the changed flags and the state of the sub-action check box go back with
 * finished().  Cancel ends the box with no rows.
 */
public class TableBox extends CommonDialog
{
  public static final String RCS_ID = "$Header: TableBox.java $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

  private static final int MARGIN = 10;

  private TableBoxMessenger    mMsgr;
  private int                  mNumRows;
  private int                  mNumCols;
  private FormattedTextField[][] mFields;
  private FormCheckbox         mSubAction;
  private boolean              mHelpLink;
  /**
   * Indexes of changed rows still waiting for validation; the head is the row whose answer is
   * awaited.
   */
  private Vector               mToValidate = new Vector();

  public TableBox(TableBoxMessenger msgr, LWWindow parent, String header, Integer numCols,
                  Integer rowCount, Vector rows, boolean subActionOff, String subActionText,
                  String subActionValue, Boolean helpLink)
  {
    super(parent, msgr);
    mMsgr = msgr;
    mNumCols = numCols.intValue();
    mNumRows = rowCount.intValue();
    mHelpLink = helpLink != null && helpLink.booleanValue();
    setTitle(header);

    LWContainer top = new LWContainer();
    LWContainer side = new LWContainer();
    LWContainer center = new LWContainer();
    // One layout instance serves the header, the row labels and the fields.
    ComponentGridLayout grid = new ComponentGridLayout(top, side, center, isLeftRightLayout());
    top.setLayout(grid);
    side.setLayout(grid);
    center.setLayout(grid);
    grid.setRowSpacing(2);
    grid.setColumnSpacing(4);

    // Prompts come only from row 0; with no rows every column header is blank.
    String[] prompts = (mNumRows > 0) ? item((Vector)rows.elementAt(0), 6) : null;
    for (int c = 0; c < mNumCols; c++)
      top.add(new LWLabel(prompts != null && c < prompts.length ? prompts[c] : ""));

    mFields = new FormattedTextField[mNumRows][mNumCols];
    for (int r = 0; r < mNumRows; r++)
    {
      Vector row = (Vector)rows.elementAt(r);
      Object label = row.size() > 0 ? row.elementAt(0) : null;
      // A row without a label shows its 1-based number: row index 2 shows "3".
      side.add(new LWLabel(label == null ? String.valueOf(r + 1) : label.toString()));
      String[] values = item(row, 5);
      for (int c = 0; c < mNumCols; c++)
      {
        // A missing or null value gives an empty field.
        String v = (values != null && c < values.length && values[c] != null) ? values[c] : "";
        mFields[r][c] = new FormattedTextField(this, v, 12, 0, false, false, false, true,
                                               null, null);
        // Every field starts out valid.
        mFields[r][c].setValueValid(true);
        center.add(mFields[r][c]);
        // Fields are registered row by row, so Tab runs across a row, then on to the next.
        registerComponent(mFields[r][c], true);
      }
    }

    LWContainer table = new LWContainer(new GridBagLayout());
    GridBagConstraints gc = new GridBagConstraints();
    gc.anchor = GridBagConstraints.NORTHWEST;
    gc.gridx = 1;
    gc.gridy = 0;
    // Header at column 1 row 0, labels at column 0 row 1, fields at column 1 row 1: the header
    // above the fields and the labels to their left.
    table.add(top, gc);
    gc.gridx = 0;
    gc.gridy = 1;
    table.add(side, gc);
    gc.gridx = 1;
    table.add(center, gc);

    LWContainer panel = new LWContainer(new BorderLayout(0, MARGIN));
    panel.add("Center", table);
    if (subActionText != null && subActionText.length() > 0)
    {
      mSubAction = new FormCheckbox(subActionText, !subActionOff);
      panel.add("South", mSubAction);
      registerComponent(mSubAction, true);
    }
    LWContainer margin = new LWContainer(new BorderLayout());
    margin.add("Center", panel);
    // The blank label leaves a line of space above the table.
    margin.add("North", new LWLabel(" "));
    ((Container)getContent()).add("Center", margin);

    firstButtonInGroup(addButton("OK", "OK", 0));
    lastButtonInGroup(addButton("Cancel", "CANCEL", 2));
    msgr.getDispatcher().getApplet().getDesktop().addWindow(this, false);
    // Packed before centering, so center() uses the packed size.
    pack();
    center();
  }

  private static String[] item(Vector row, int index)
  {
    // Null for a missing item or one that is not a String[].
    Object o = (row.size() > index) ? row.elementAt(index) : null;
    return (o instanceof String[]) ? (String[])o : null;
  }

  /** The values of a row as they stand. */
  public String[] getFieldValues(int row)
  {
    // row must lie in 0..mNumRows-1.
    String[] values = new String[mNumCols];
    for (int c = 0; c < mNumCols; c++)
      values[c] = mFields[row][c].getText();
    return values;
  }

  /** Whether the user changed any value of a row. */
  public Boolean getMod(int row)
  {
    for (int c = 0; c < mNumCols; c++)
      if (mFields[row][c].hasChanged())
        return Boolean.TRUE;
    return Boolean.FALSE;
  }

  private boolean callAction()
  {
    return mSubAction != null && mSubAction.getState();
  }

  /** Asks for the next changed row to be validated, or ends the box when none is left. */
  private void validateNext()
  {
    if (mToValidate.isEmpty())
    {
      // The full row count goes back even when no row was changed.
      mMsgr.finished(mNumRows, callAction());
      return;
    }
    // The head stays queued until its answer arrives.
    int row = ((Integer)mToValidate.firstElement()).intValue();
    mMsgr.validate(row, getFieldValues(row));
  }

  /** The server's answer to the last validate request. */
  public void validationComplete(Boolean status)
  {
    // An answer with nothing pending is ignored.
    if (mToValidate.isEmpty())
      return;
    int row = ((Integer)mToValidate.firstElement()).intValue();
    // A null status counts as a failure.
    if (status != null && status.booleanValue())
    {
      mToValidate.removeElementAt(0);
      for (int c = 0; c < mNumCols; c++)
        mFields[row][c].setValueValid(true);
      validateNext();
    }
    else
    {
      // A failure drops the remaining rows; the next OK collects the changed rows anew.
      mToValidate.removeAllElements();
      setValidationFocus(mFields[row][0]);
    }
  }

  public void postShow()
  {
    // Set before super.postShow, which then keeps it. With no fields, super picks the first
    // tabbable component.
    if (mNumRows > 0 && mNumCols > 0)
      setValidationFocus(mFields[0][0]);
    super.postShow();
  }

  public void handleDialogKeyEvent(KeyEvent e, boolean editable)
  {
    if (e.isConsumed() || isBlockingKeyEvent(e))
      return;
    FormAction action = KeyBinder.isKeyBindingsAvailable() ? KeyBinder.getFormAction(e) : null;
    if (action == FormAction.FA_SHOW_KEYS)
      runCommand(e, "SHOWKEYS");
    else if (action == FormAction.FA_HELP && mHelpLink)
      runCommand(e, "HELP");
    else
      super.handleDialogKeyEvent(e, editable);
  }

  public void actionPerformed(ActionEvent e)
  {
    String command = e.getActionCommand();
    if ("OK".equals(command))
    {
      // Cleared so a second OK starts from scratch.
      mToValidate.removeAllElements();
      for (int r = 0; r < mNumRows; r++)
        if (getMod(r).booleanValue())
          mToValidate.addElement(Integer.valueOf(r));
      validateNext();
    }
    else if ("CANCEL".equals(command))
      mMsgr.finished(0, false);
    else if ("SHOWKEYS".equals(command))
      mMsgr.showActions();
    else if ("HELP".equals(command))
      mMsgr.showValues();
    else
      super.actionPerformed(e);
  }
}
