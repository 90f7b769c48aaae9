package oracle.apps.fnd.ui;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.formsClient.EditBoxMessenger;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.forms.engine.KeyBinder;
import oracle.forms.handler.DialogThread;
import oracle.forms.properties.FormAction;

//***************************************************************************
//                       DOCUMENTATION
//***************************************************************************

//*****************************************************************************
// CLASS
//   oracle.apps.fnd.ui.EditBox
//
// DESCRIPTION
//   Provides a multi-line, capable editing dialog box. Used
//   to support the EDIT field functionality provided by DF.
//*****************************************************************************

public class EditBox extends CommonDialog
   implements         ActionListener
{

//***************************************************************************
//                       VERSION INFO
//***************************************************************************

   public static final String
                      RCS_ID = "$Header: EditBox.java 120.2 2006/12/20 13:18:19 svedi ship $";
   public static final boolean
                      RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

//***************************************************************************
//                       ATTRIBUTES
//***************************************************************************

   private EditBoxMessenger      mMsgr;
   private FormattedTextArea     mEditField;
   private LWContainer              mPanel;
   private ScrollBox             mScrollBox;
   private FormButton            mOKButton;
   private FormButton            mCancelButton;
   private boolean               mFieldEditable;// Will the field text be editable?

//***************************************************************************
//                       CONSTANTS
//***************************************************************************

   // the following number sets an amount of space to put around
   // the scroller
   //
   private static final int      EDITBOX_MARGIN                  = 10;

   // Default values for dialog height and width calculations.

   private static final int      MIN_HEIGHT      = 4;
   private static final int      MAX_HEIGHT      = 18;
   private static final int      MIN_WIDTH       = 10;
   private static final int      MAX_WIDTH       = 75;

//***************************************************************************
//                       CONSTRUCTORS
//***************************************************************************

   //****************************************************************************
   //  public EditBox()
   //
   //  DESCRIPTION
   //    Constructs a box that is able to display multi-lines of strings
   //    and allows editing, if requested.
   //****************************************************************************

   public EditBox
   (
      EditBoxMessenger          msgr,
      LWWindow            winParent,
      String            strCaption,
      String               strText,
      int                    length,
      String             ok_button,
      String         cancel_button,
      boolean          fieldEditable,
      boolean              leftright)
   {
      super(winParent, msgr);
      setLeftRightLayout(leftright);
      this.mMsgr = msgr;
      mFieldEditable = fieldEditable;

      // Sized from the text before the text area is built: the text area's rows and columns come
      // from this, clamped to 4..18 rows and 10..75 columns.
      Dimension size = calculateSize(strText);

      // Instantiate a TextArea object sized to fit the text,
      // editable only if requested.
      //
      mEditField = new FormattedTextArea(this, strText, size.height, size.width);
      // Read-only when not editable; getText() then returns "" no matter what is shown, so the
      // caller never receives text typed into a view-only box.
      mEditField.setEditable(mFieldEditable);

      // Construct a Panel and insert a TextArea into
      // a proportional layout

      mScrollBox = new ScrollBox(mEditField, 0, 0);
      mPanel = new LWContainer();

      GridBagLayout     gbag = new GridBagLayout();
      GridBagConstraints gbc = new GridBagConstraints();

      // Enable Panel Layout and Add Panels to Dialog Box

      mPanel.setLayout(gbag);

      // Add an insets of EDITBOX_MARGIN so the text area isn't
      // too close to the edge of the Dialog.

      gbc.insets.right = EDITBOX_MARGIN;
      gbc.insets.left = EDITBOX_MARGIN;
      gbc.insets.top = EDITBOX_MARGIN;
      gbc.insets.bottom = EDITBOX_MARGIN;

      // Weights of 1.0 with BOTH fill let the scroller take all extra space when the dialog is
      // resized, keeping the margin on every side.
      gbc.weightx = 1.0;
      gbc.weighty = 1.0;
      gbc.fill = GridBagConstraints.BOTH;
      gbag.setConstraints(mScrollBox, gbc);
      mPanel.add(mScrollBox);

      // Register the TextComponent with the CommonDialog so
      // it will handle key binding events for the TextComponents

      registerComponent(mEditField, true);

      // Add two buttons displayed below the ScrollBox. Label the buttons
      // based on the parameters passed to the constructor.
      // These buttons will then trigger the corresponding
      // commands that are handled in the actionPerformed() below.

      mOKButton     = new FormButton(ok_button,this);
      mCancelButton = new FormButton(cancel_button,this);
      mOKButton.addActionListener(this);
      mCancelButton.addActionListener(this);

      // Editable boxes get OK and Cancel at slots 0 and 2 as a group; view-only boxes get a single
      // OK in slot 1 marked both leftmost and rightmost, since it stands alone.
      if (mFieldEditable)
      {
        AOLDebug.tracePrint("KEYS","Text field will be editable.");
        addButton(mOKButton, true, 0);
        // Action commands must match the strings tested in actionPerformed; a mismatch falls
        // through to the parent class.
        mOKButton.setActionCommand("OK");
        firstButtonInGroup(mOKButton);
        addButton(mCancelButton, true, 2);
        mCancelButton.setActionCommand("CANCEL");
        lastButtonInGroup(mCancelButton);
      }
      else // mFieldEditable
      {
        AOLDebug.tracePrint("KEYS","Text field will NOT be editable.");
        addButton(mOKButton, true, 1);
        mOKButton.setActionCommand("OK");
        mOKButton.setLeftmost(true);
        mOKButton.setRightmost(true);
      } // if mFieldEditable

      // Set the caption to the EditBox and add the formatted text panel.
      // Also register our EditBox with the desktop.

      setTitle(strCaption);
      ((Container)getContent()).add("Center", mPanel);
      // Registers the dialog with the applet desktop so it is managed with the other windows; the
      // messenger must already be connected to a dispatcher.
      msgr.getDispatcher().getApplet()
                                    .getDesktop()
                                    .addWindow(this,false);
      // Packed and centred here for an initial size; postShow repeats this once real layout data
      // exists.
      pack(); // Pack the dialog for display
      center();

    // end EditBox constructor
  }

//***************************************************************************
//                   METHODS FROM CommonDialog
//***************************************************************************

   //---------------------------------------------------------------------------
   // POST SHOW
   // Description:
   //    Once shown, we put the focus in the TextArea of our EditBox, then
   // pack and center the dialog.
   //---------------------------------------------------------------------------

   public void postShow()
   {
      // Must be called after component is shown
      super.postShow();

      // Put the focus in the EditBox's "Text Area".
      setValidationFocus(mEditField);

      // Once we have all the layout data, then we can
      // pack and center the EditBox.

      pack();
      center();

   } // end postShow

   //---------------------------------------------------------------------------
   // HANDLE DIALOG KEY EVENT
   // Description:
   //    Maps client key bindings to the commands handled by actionPerformed();
   // keys that are not special to this dialog are passed to the parent class.
   //---------------------------------------------------------------------------

   public void handleDialogKeyEvent(KeyEvent event, boolean flag)
   {
      String strCommand = null;

      // A key already consumed elsewhere is ignored entirely, so the parent class never sees it
      // either.
      if (event.isConsumed())
      {
        AOLDebug.tracePrint("KEYS","Key already consumed!");
        return;
      }

      if (isBlockingKeyEvent(event))
      {
        return;
      }

      // Without client key bindings no key maps to a command here and every key goes to the parent
      // class.
      if (KeyBinder.isKeyBindingsAvailable())
      {
        AOLDebug.tracePrint("KEYS","********************************");
        AOLDebug.tracePrint("KEYS","Client bindings are available...");
        AOLDebug.tracePrint("KEYS","********************************");

        FormAction action = KeyBinder.getFormAction(event);
        if (action != null)
        {
          // Forms exit maps to CANCEL, so leaving the field discards edits rather than accepting
          // them.
          if (action == FormAction.FA_NEXT_FIELD)
            strCommand = "NEXTFIELD";
          else if (action == FormAction.FA_PREVIOUS_FIELD)
            strCommand = "PREVFIELD";
          else if (action == FormAction.FA_HELP)
            strCommand = "HELP";
          else if (action == FormAction.FA_EXIT)
            strCommand = "CANCEL";
          else if (action == FormAction.FA_SHOW_KEYS)
            strCommand = "SHOWKEYS";
          else
            AOLDebug.tracePrint("KEYS","--- don't know what to do with: " + action);
        }
        else if (event.isControlDown() && event.getKeyCode() == KeyEvent.VK_BACK_SLASH)
        {
          strCommand = "DEBUGBOX";
        }
        else
        {
          AOLDebug.tracePrint("KEYS","--- no binding found ---");
        }
      }
      else
      {
        AOLDebug.tracePrint("KEYS","********************************");
        AOLDebug.tracePrint("KEYS","Client bindings NOT available...");
        AOLDebug.tracePrint("KEYS","********************************");
      }

      // Keys turned into a command are consumed so they are not also typed into the text area or
      // handled twice.
      if (strCommand != null)
      {
        event.consume();
        actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, strCommand));
      }
      else
      {
        AOLDebug.tracePrint("KEYS","Key is not special to this dialog...");
        super.handleDialogKeyEvent(event, flag);
      }
   } // end handleDialogKeyEvent

  //***************************************************************************
  //                METHODS FROM ActionListener
  //***************************************************************************

  //---------------------------------------------------------------------------
  // PUBLIC VOID ACTION PERFORMED
  //
  // SYNTAX:
  //   public void actionPerformed(ActionEvent event);
  //
  // ARGUMENTS:
  //   event - Which control was selected?
  //
  // DESCRIPTION:
  //   This determines which key or button was pressed
  // and notifies the messenger or navigates accordingly.
  //---------------------------------------------------------------------------

  public void actionPerformed(ActionEvent event)
  {
      AOLDebug.traceEntry();
      String strCommand = event.getActionCommand();

      // Commands come both from the buttons and from handleDialogKeyEvent's synthetic events; the
      // same strings must be used in both.
      if (strCommand.equals("OK"))
      {
        AOLDebug.tracePrint("GENERAL","OK requested.");
        mMsgr.okPressed();
      }
      else if (strCommand.equals("CANCEL"))
      {
        AOLDebug.tracePrint("GENERAL","CANCEL requested");
        mMsgr.cancelPressed();
      }
      else if (strCommand.equals("NEXTFIELD"))
      {
        AOLDebug.tracePrint("GENERAL","NEXT FIELD requested.");
        navigateForward();
      }
      else if (strCommand.equals("PREVFIELD"))
      {
        AOLDebug.tracePrint("GENERAL","PREVIOUS FIELD requested.");
        navigateBackward();
      }
      else if (strCommand.equals("DEBUGBOX"))
      {
          AOLDebug.tracePrint("GENERAL","DEBUGBOX requested.");
          AOLDebugBox debugBox =
            new AOLDebugBox(this, m_msgr, isLeftRightLayout());
          // postShow is called by hand after showing the debug dialog, as it is not called
          // automatically here.
          DialogThread.showDialog(debugBox);
          debugBox.postShow();
      }
      else
      {
          AOLDebug.tracePrint("WARNING","Function (" + strCommand + ") not found!");
          AOLDebug.tracePrint("WARNING","Passing to parent class for handling...");

          // Unknown commands are passed to CommonDialog rather than dropped.
          super.actionPerformed(event);
      }

      AOLDebug.traceExit();
   }

//***************************************************************************
//                       PUBLIC METHODS
//***************************************************************************
/**
*@return The contents of the text field if it is editable, otherwise an empty string.
*/

   public String getText()
   {
      if (mFieldEditable)
         return mEditField.getText();
      else
        return "";
   } // end getText

//***************************************************************************
//                       PRIVATE METHODS
//***************************************************************************

       //-----------------------------------------------------------------------
       // PRIVATE DIMENSION CALCULATE SIZE(STRING STRTEXT)
       //
       // SYNTAX:
       //   private Dimension calculateSize(String strText)
       //
       // ARGUMENTS
       //    strText - contents of text field.
       //
       // RETURNS
       //    Values
       //
       // DESCRIPTION:
       //    This routine calculates the required width and height for the
       // EditBox based on the contents of the strText string.
       //-----------------------------------------------------------------------

    private Dimension calculateSize(String strText)
   {
      // Eventual values we're going to put in
      // the Dimension object we return.

      int                  height = MIN_HEIGHT;
      int                   width = MAX_WIDTH;
      int                  length = 0;
      int                maxwidth = 0;
      int              lineNumber = 0;

      String contextName = "EditBox.calculateSize()";

      // Count up the number of lines (delimited by \n)
      StringTokenizer tokenizer = new StringTokenizer(strText, "\n");

      // Empty lines are skipped because StringTokenizer merges consecutive delimiters; "a\n\nb"
      // counts as 2 lines, not 3.
      while (tokenizer.hasMoreTokens())
      {
        try
        {
          String line = null;
          if ((line = tokenizer.nextToken()) != null)
          {
            lineNumber++;
            if ((length = line.length()) > maxwidth)
            {
              maxwidth = length;
            } // end if > maxwidth
          } // end if non-null line found
        } // end try
        catch (NoSuchElementException elemx)
        {
          // Woops, how could we run out??!!
          AOLDebug.tracePrint(contextName +
                           ": missing line" +
                           (lineNumber+1)  +
                           "??!!"        );
        } // end catch
      } // end while more lines in string

      // Add some extra rows so the dialog
      // box reads better.

      height = lineNumber + 6;
      // Width is the longest line in characters: a 120-character line becomes 75, and short text
      // such as "ok" becomes 10.
      width  = maxwidth;

      if (height < MIN_HEIGHT)
        height = MIN_HEIGHT;

      if (height > MAX_HEIGHT)
        height = MAX_HEIGHT;

      if (width < MIN_WIDTH)
        width = MIN_WIDTH;

      if (width > MAX_WIDTH)
        width = MAX_WIDTH;

      return(new Dimension(width,height));

   } // end PRIVATE DIMENSION CALCULATE SIZE(STRING STRTEXT)

   /**
    * After destroy the fields are null, so no other method may be called on this dialog.
    */
   public void destroy()
   {
      dispose();
      mEditField   = null;
      mPanel      = null;
      mCancelButton = null;
      mOKButton = null;
   }

} // end EditBox class
