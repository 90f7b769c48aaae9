package oracle.apps.fnd.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.formsClient.ResponseBoxMessenger;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWCommonText;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.forms.engine.KeyBinder;
import oracle.forms.handler.DialogThread;
import oracle.forms.properties.FormAction;

public class ResponseBox extends CommonDialog implements ActionListener
{
  public static final String RCS_ID = "$Header: ResponseBox.java 120.1 2010/03/03 18:11:26 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

  private ResponseBoxMessenger  mMsgr;
  private LWContainer        mPanel;

  private int                   mNumRows;
  private Component[][]         mComponents;
  private LWLabel               mHeader;

  private FormButton            mOKButton;   
  private FormButton            mCancelButton;
  boolean                       mOKButtonDisplay;

  private static final int      RESPBOX_MARGIN = 12;
  private static final int      RESPBOX_SPACING = 2;
  private static final String   ICON_LOV = "ellipsis.gif";
  private static final char     SECURE_CHAR = '*';

  private boolean m_okPressedFlag  = false;
  private boolean m_okSuccessFlag  = false;
  private int     m_lovPressed     = -1;
  private boolean m_tabbingForward = false;
  private boolean m_tabbingBackward = false;
  private Component   m_focusDestination  = null;


  /**
   * Creates the ResponseBox and lays out its contents.
   */
  public ResponseBox( ResponseBoxMessenger msgr, LWWindow parent, String winTitle, String descText,
                      int numRows,
                      boolean cancelButton,
                      Object[][] componentProps,
                      boolean leftRightLayout,
                      String okLabel, 
                      String cancelLabel
                    )
  {
    super(parent, msgr);
                        
    setLeftRightLayout(leftRightLayout);

    mMsgr    = msgr;
    mNumRows = numRows;

    setTitle(winTitle);

    // Set up description
    mHeader = new LWLabel(descText);

    GridBagLayout layout = new GridBagLayout();
    GridBagConstraints constr = new GridBagConstraints();
    mPanel = new LWContainer();
    mPanel.setLayout(layout);

    // Macro-layout the ResponseBox -- 
    // put a panel in the middle with the components and their labels, 
    //   and the buttons below it
    
    if (!mHeader.getText().equals(""))
    {
      constr.insets.right      = RESPBOX_MARGIN;
      constr.insets.left       = RESPBOX_MARGIN;
      constr.weightx           = 0.0;
      constr.anchor            = isLeftRightLayout() ? 
                                 GridBagConstraints.WEST :
                                 GridBagConstraints.EAST;
      constr.fill              = GridBagConstraints.NONE;
      constr.gridwidth         = GridBagConstraints.REMAINDER;
      layout.setConstraints(mHeader, constr);
      mPanel.add(mHeader);
    }

    // Now add a set of buttons, input field components, and labels
    //   from the componentProps list
    mComponents = new Component[mNumRows][];
    // componentProps must hold at least numRows rows. Only the first and last rows get the larger
    // outer top and bottom margin.
    for (int i = 0; i < mNumRows; i++)
    {
      mComponents[i] = layoutPropList(componentProps[i], layout, (i == 0), (i == mNumRows - 1));
    }

    Container cpc = (Container) getContent();
    cpc.add("Center", mPanel);

    // mOKButtonDisplay is whatever the last laid-out row left in it. With zero rows it keeps its
    // default false and no OK button is added.
    if (mOKButtonDisplay) 
    {
      mOKButton = new FormButton(okLabel, this);
      addButton(mOKButton, true, 1);
      mOKButton.addActionListener(this);
      mOKButton.setActionCommand("OK");
      firstButtonInGroup(mOKButton);
    }
    
    if (cancelButton)   
    {
      mCancelButton = new FormButton(cancelLabel, this);
      addButton(mCancelButton, true, 2);
      mCancelButton.addActionListener(this);
      mCancelButton.setActionCommand("CANCEL");
      lastButtonInGroup(mCancelButton);     
    }
    else if (mOKButton != null)
    {
      lastButtonInGroup(mOKButton);
    }
    // The dialog is registered with the desktop before pack and center so that sizing happens with
    // it attached. It is packed and centered again in postShow, once it is shown.
    mMsgr.getDispatcher().getApplet().getDesktop().addWindow(this, false);
    pack();
    center();
  }


  /**
   * Necessary post-display step, setup that can only effectively occur
   * after the component becomes in some sense "visual".
   */
  public void postShow()
  {
    super.postShow(); 
    
    // Repack and recenter now that the dialog is shown.
    pack();
    center();
  }


  /**
   * Given a list of properties, a layout, and the row position flags, 
   * this method will lay out a label, input component, and LOV button in
   * the current panel, based on what should be turned on and off
   */
  private Component[] layoutPropList(Object[] thisRow, 
                                     GridBagLayout layout, 
                                     boolean firstRow, 
                                     boolean lastRow)
  {
    // The returned array keeps a fixed layout that the rest of the class indexes by position: 0
    // name label, 1 prompt, 2 input field, 3 LOV button. The LOV button is always created and
    // stored, even when lovDisplay is false and it is never added to the panel.
    Component[] comp = new Component[4];
    // Each componentProps row must hold at least 10 entries in this order and with these types:
    // String name, String prompt, String value, Integer max length, String tooltip, then five
    // Booleans. A shorter row or a wrong type throws at the cast.
    LWLabel fieldName   = new LWLabel((String) thisRow[0]);
    LWLabel fieldPrompt = new LWLabel((String) thisRow[1], (isLeftRightLayout() ? 2 : 1) );
    String fieldValue   = (String)  thisRow[2];
    int fieldMaxLength  = ((Integer) thisRow[3]).intValue();
    String tooltip      = (String)  thisRow[4];
    boolean required    = ((Boolean) thisRow[5]).booleanValue();
    boolean readOnly    = ((Boolean) thisRow[6]).booleanValue();
    boolean displayAsArea = ((Boolean) thisRow[7]).booleanValue();
    boolean lovDisplay  = ((Boolean) thisRow[8]).booleanValue();
    boolean secureField = ((Boolean) thisRow[9]).booleanValue();
    
    LWCommonText field;

    // Create field components and their labels
    mOKButtonDisplay = true;
    if (displayAsArea)
    {
      field = new FormattedTextArea(this, fieldValue, 3, 20);
      ((FormattedTextArea) field).setValueValid(true);

      if (readOnly) 
      {
        ((FormattedTextArea) field).setEditable(false);
        mOKButtonDisplay   = false;
      } 
      else          
      {
        ((FormattedTextArea) field).setEditable(true);
        mOKButtonDisplay   = true;
      }
    }
    else            
    {
      field = new FormattedTextField(this,               // container 
                                   fieldValue,          // value
                                   20,                  // columns 
                                   fieldMaxLength,      // maxLength 
                                   required,            // requiredEntry 
                                   false,               // readOnlyDefined
                                   false,               // readOnly 
                                   isLeftRightLayout(), // leftRightLayout 
                                   null,                // enteredValue 
                                   null);               // oldValue

      if (secureField)
        ((FormattedTextField) field).setEchoChar(SECURE_CHAR);
      ((FormattedTextField) field).setValueValid(true);

      if (readOnly) 
      {
        ((FormattedTextField) field).setEditable(false);
      }
      else          
      {
        ((FormattedTextField) field).setEditable(true);
      }
    }


    Image icon = mMsgr.getIcon(ICON_LOV);
    IconButton lovButton = new IconButton(icon, 12, 16);
    
    lovButton.addActionListener(this);
    lovButton.setActionCommand("LOV");

    // Lay out field -- set its constraints and add to the panel
    GridBagConstraints constr = new GridBagConstraints();
    
    constr.insets.top = RESPBOX_SPACING;
    constr.insets.bottom = 0;
    if (firstRow) 
    {
      constr.insets.top = RESPBOX_MARGIN;
    }
    if (lastRow) 
    {
      constr.insets.bottom = RESPBOX_MARGIN;
    }

    constr.gridwidth = GridBagConstraints.REMAINDER;
    constr.anchor = isLeftRightLayout() ? 
                    GridBagConstraints.WEST : 
                    GridBagConstraints.EAST;
    constr.fill = GridBagConstraints.NONE;
    constr.weightx = 1.0;
    layout.setConstraints(fieldName, constr);
    // A name label with empty text still gets its constraints set but is not added to the panel,
    // so no empty full-width row takes up space.
    if (!fieldName.getText().equals(""))
    {
      mPanel.add(fieldName);
    }
    constr.weightx = 0.0;
    constr.anchor = isLeftRightLayout() ? 
                    GridBagConstraints.WEST : 
                    GridBagConstraints.EAST;
    constr.gridwidth = 1;

    // In left-to-right layout the row reads prompt, field, LOV button. Otherwise it is built
    // mirrored as LOV button (or a blank spacer label), field, prompt, so the prompt ends up on
    // the right.
    if (isLeftRightLayout())
    {
      constr.insets.right = RESPBOX_MARGIN;
      constr.insets.left  = RESPBOX_MARGIN;
      constr.fill = GridBagConstraints.HORIZONTAL;      
      layout.setConstraints(fieldPrompt, constr);
      mPanel.add(fieldPrompt);
    }
    else
    {
      constr.insets.right = 0;
      constr.insets.left  = RESPBOX_MARGIN;
      if (lovDisplay)
      {
        constr.fill = GridBagConstraints.BOTH;
        layout.setConstraints(lovButton, constr);
        mPanel.add(lovButton);
      }
      else
      {
        // The blank label stands in for a missing LOV button so the field column lines up across
        // rows that have and lack an LOV.
        LWLabel OKLabel = new LWLabel("  ");
        layout.setConstraints(OKLabel, constr);
        fieldPrompt.setLabelFor(OKLabel);
        mPanel.add(OKLabel);
      }
    }

    constr.insets.left   = 0;
    constr.insets.right  = 0;
    constr.weightx       = 1.0;
    constr.fill          = GridBagConstraints.HORIZONTAL;
    constr.anchor = isLeftRightLayout() ? 
                                      GridBagConstraints.WEST : 
                                      GridBagConstraints.EAST;
    if (lovDisplay)                       constr.gridwidth     = 1;
    else if (isLeftRightLayout())         
    { 
      constr.gridwidth     = GridBagConstraints.REMAINDER;
      constr.insets.right  = RESPBOX_MARGIN;
    }
    else                                  constr.gridwidth     = 1;
    if (displayAsArea) 
    {
      constr.weighty = 1.0;
      constr.fill = GridBagConstraints.BOTH;
    }
    if (field instanceof FormattedTextArea)   
    {
      // A text area is added inside a ScrollBox, but the area itself stays in slot 2 and is the
      // component registered, so validity and value lookups still find it.
      ScrollBox scrollBox = new ScrollBox(field, 2, 1);
      layout.setConstraints(scrollBox, constr);
      fieldPrompt.setLabelFor(field);
      mPanel.add(scrollBox);
    }
    else
    {
      layout.setConstraints(field, constr);
      fieldPrompt.setLabelFor(field);
      mPanel.add(field);
    }

    registerComponent(field, true);

    if (isLeftRightLayout())
    {
      if (lovDisplay)
      {
        constr.insets.right = RESPBOX_MARGIN;
        constr.weighty   = 0.0;
        constr.weightx   = 0.0;
        constr.gridwidth = GridBagConstraints.REMAINDER;
        constr.fill = GridBagConstraints.BOTH;
        layout.setConstraints(lovButton, constr);
        mPanel.add(lovButton);
      }
    }
    else
    {
      constr.insets.right = RESPBOX_MARGIN;
      constr.insets.left  = RESPBOX_MARGIN;
      constr.weightx = 0.0;
      constr.anchor = GridBagConstraints.WEST;
      constr.gridwidth = GridBagConstraints.REMAINDER;
      constr.fill = GridBagConstraints.HORIZONTAL;      
      layout.setConstraints(fieldPrompt, constr);
      mPanel.add(fieldPrompt);
    }

    comp[0] = fieldName;
    comp[1] = fieldPrompt;
    comp[2] = field;
    comp[3] = lovButton;

    return comp;

  } // End layoutPropList
  
  
  // ********************************************************************

  /**
   * Maps a key event to a dialog action, or passes it on to CommonDialog.
   */
  public void handleDialogKeyEvent (KeyEvent kEvt, boolean fieldProtected)

  {
    // certain key events may need to update the source component
    // to call this a "key protection error", the following must be
    // true:
    // (1) the event must indicate "not allowed"
    // (2) the event must require a field value change
    // (3) the event must occur in a "forced disabled" field
    
    String  actionCmd = (String) null;
    boolean protectedUpdateFlag = false;

    AOLDebug.tracePrint("KEYS", "Handling key event: " + kEvt);

    // Events already consumed, or blocked by the dialog, are ignored here and are not passed on to
    // CommonDialog either.
    if (kEvt.isConsumed())
    {
      AOLDebug.tracePrint("KEYS", "Key already consumed!");
      return;
    }
    else if (isBlockingKeyEvent(kEvt))
    {
      return;
    }
    else if ( KeyBinder.isKeyBindingsAvailable() ) 
    {
      AOLDebug.tracePrint("KEYS", "***** Client bindings are available...");
      
      FormAction action = KeyBinder.getFormAction(kEvt);
      
      if (action != (FormAction) null) 
      {
        if (action == FormAction.FA_NEXT_FIELD) 
        {
          actionCmd = "NEXTFIELD";
          protectedUpdateFlag = false;
        }
        else if (action == FormAction.FA_PREVIOUS_FIELD) 
        {
          actionCmd = "PREVFIELD";
          protectedUpdateFlag = false;
        }
        else if (action == FormAction.FA_CLEAR_FIELD) 
        {
          actionCmd = "CLEARFIELD";
          protectedUpdateFlag = true;
        }

        else if (action == FormAction.FA_SCROLL_UP) 
        {
          actionCmd = "SCROLLUP";
          protectedUpdateFlag = false;
        }

        else if (action == FormAction.FA_SCROLL_DOWN) 
        {
          actionCmd = "SCROLLDOWN";
          protectedUpdateFlag = false;
        }

        else if (action == FormAction.FA_EDIT) 
        {
          actionCmd = "EDITFIELD";
          protectedUpdateFlag = true;
        }
        else if (action == FormAction.FA_LIST_OF_VALUES) 
        {
          actionCmd = "LOV";
          protectedUpdateFlag = true;
        }
    
        else if (action == FormAction.FA_HELP) 
        {
          actionCmd = "HELP";
          protectedUpdateFlag = false;
        }    
        else if (action == FormAction.FA_EXIT) 
        {
          actionCmd = "CANCEL";
          protectedUpdateFlag = false;
        }    
        else if (action == FormAction.FA_SHOW_KEYS) 
        {
          actionCmd = "SHOWKEYS";
          protectedUpdateFlag = false;
        }    
        else if (action == FormAction.FA_CLEAR_RECORD) 
        {
          actionCmd = "CLEARALL";
          protectedUpdateFlag = true;
        }
        else
        {
          AOLDebug.tracePrint("KEYS", "--- don't know what to do with: " + action);
        }

      } // if (action != (FormAction) null) 
      else
      {
        // The Ctrl+Backslash debug box is reached only when client key bindings are available and
        // no binding matches this key.
        if (kEvt.isControlDown() && (kEvt.getKeyCode() == KeyEvent.VK_BACK_SLASH))
        {
          actionCmd = "DEBUGBOX";
          protectedUpdateFlag = false;
        }
        else
          AOLDebug.tracePrint("KEYS", "--- no binding found ---");
      }

    } // if (KeyBinder.isKeyBindingsAvailable() ) 
    else
    {
      AOLDebug.tracePrint("KEYS", "***** Client bindings NOT available...");
    }

    if (actionCmd != (String) null)
    {
      // Once a key maps to a dialog command it is consumed, whether it ends up firing or just
      // beeping, so it never reaches the field.
      kEvt.consume();
      
      // A command that would change a field's value is refused when fieldProtected is false. The
      // beep sounds only on KEY_PRESSED so that one keystroke does not beep several times.
      if (protectedUpdateFlag && !fieldProtected)
      {
        // don't fire this event; beep on the key press
        if (kEvt.getID() == KeyEvent.KEY_PRESSED)
        {
          AOLDebug.tracePrint("KEYS", "Field protected against update; event: " + kEvt);
          AOLDebug.tracePrint("KEYS", "Action for this key was: " + actionCmd);
        
          Toolkit.getDefaultToolkit().beep();       
        }
      }
      else
      {
        // fire a new action/command event based on the component's action command
    
        AOLDebug.tracePrint("KEYS", "Generating action: " + actionCmd);
        // The key event's source is passed as the action source, so an LOV key on a field is
        // matched in actionPerformed through slot 2.
        actionPerformed(new ActionEvent(kEvt.getSource(), 
                                                    ActionEvent.ACTION_PERFORMED, 
                                                    actionCmd));
      }
    }
    else
    {
      AOLDebug.tracePrint("KEYS", "Key is not special to this dialog...");

      // let CommonDialog handle the event
      super.handleDialogKeyEvent(kEvt, fieldProtected);
    }

  } // handleDialogKeyEvent






  /**
   * Handle button presses in the Responsebox.
   */
  public void actionPerformed(ActionEvent ev)
  {  
    String command = ev.getActionCommand();
    AOLDebug.tracePrint("EVENTS", "RESPONSEBOX", "Action detected: " + command);
    
    // When an action event occurs, we want to handle it the following way:
    // (1) Determine if the current field is valid according to our component's
    //   criteria.
    // (2) If it is, determine if the target field is one we know we're allowed
    //   to move to -- otherwise, use our client Responsebox to validate the
    //   current field.
    // (3) If it is valid according to Responsebox, then do what we need to do --
    //   get a successful-validation message, ignore, put up another Responsebox, etc.
    // (4) If it is not, then do what we need to do -- get a failed-validation
    //   message, ignore, etc.

    if (command.equals("OK"))
    {
      m_okPressedFlag = true;

      int isAllowed = navigationAllowed(mOKButton);
      if (isAllowed == 1)
      {
        // m_okSuccessFlag is set before the "O" validation so that the success reply for it closes
        // the window in valSuccess. m_okPressedFlag is cleared so that same reply does not start
        // another "O" validation.
        m_okSuccessFlag = true;  // In prep for the next time through, OK or no.
        m_okPressedFlag = false;
        AOLDebug.tracePrint("EVENTS", "RESPONSEBOX", "Can navigate to OK button - calling Validate('O')...");

        // Complete form validation
        mMsgr.validation(getCurrentRowNum(), "O");
      }
      else if (isAllowed == -1)
      {
        getValidationFocus().requestFocus();
        m_okPressedFlag = false;
        AOLDebug.tracePrint("EVENTS", "RESPONSEBOX", "Cannot navigate to OK button - staying put...");
      }
      else
      {
        // No system flags set -- 
        // we're waiting for Forms to respond on whether we can get to the 
        //   target action position.
      }
    }
    else if (command.equals("CANCEL"))
    {
      mMsgr.cancelPressed(getCurrentRowNum());
    }
    else if (command.equals("LOV"))
    {
      Object source = ev.getSource();

      AOLDebug.tracePrint("EVENTS", "LOV target: " + source);
      
      for (int i = 0; i < mNumRows; i++)
      {
        // The LOV command arrives both from the LOV button (slot 3) and from the key binding,
        // whose source is the focused field (slot 2), so both are matched against the row.
        if (source == mComponents[i][3] || source == mComponents[i][2])
        {
          AOLDebug.tracePrint("RESPONSEBOX", "LOV was pressed for row " + i + ".");

          // This bit sets our desired destination.
          m_lovPressed = i;
          // m_lovPressed is set before the check so that, if the answer is pending (0), valSuccess
          // or valFailure knows which row's LOV was asked for.
          int isAllowed = navigationAllowed(mComponents[i][2]);
          if (isAllowed == 1)
          {
            // Focus the row's field, then ask for LOV validation.
            mComponents[i][2].requestFocus();
            mMsgr.validation(i, "L");
            // The LOV is asked for; its reply must not ask for it again.
            m_lovPressed = -1;
          }
          else if (isAllowed == -1)
          {
            getValidationFocus().requestFocus();
            m_lovPressed = -1;
          }
          else
          {
            // No system flags set -- 
            // we're waiting for Forms to respond on whether we can get to the 
            //   target action position.
          }
        }
      }
    }
    else if (command.equals("NEXTFIELD"))
    {
      AOLDebug.tracePrint("EVENTS", "NEXT FIELD requested.");
      navigateForward();
    }
    else if (command.equals("PREVFIELD"))
    {
      AOLDebug.tracePrint("EVENTS", "PREVIOUS FIELD requested.");
      navigateBackward();
    }
    else if (command.equals("DEBUGBOX"))
    {
      AOLDebug.tracePrint("GENERAL", "DEBUGBOX requested.");
      
      AOLDebugBox dbg = new AOLDebugBox(this, m_msgr, isLeftRightLayout());
      
      DialogThread.showDialog(dbg);
      
      dbg.postShow();
    }
    else
    {
      AOLDebug.tracePrint("EVENTS", "Don't know what to do with ActionEvent: " + command + ".");
    }

  } // actionPerformed



  /**
   * Get the correct forward field from the tabbable numbers provided.
   * When the system decides whether or not to allow us, it will either
   * allow or disallow -- or push us to the client Responsebox for more comprehensive
   * checks (which will leave the Component set).
   */
  protected void navigateForward()
  {
    m_tabbingForward = true;
    // m_tabbingForward stays set while the answer is pending (0), so valSuccess can work out the
    // destination again.
    int isAllowed = navigationAllowed(nextTabbable());

    if (isAllowed == 1)
    {
      m_tabbingForward = false;
      nextTab();
    }
    else if (isAllowed == -1)
    {
      m_tabbingForward = false;
    }
    else
    {
      // No system flags set -- 
      // we're waiting for Forms to respond on whether we can get to the 
      //   target action position.
    }
  } // navigateForward


  /**
   * Get the correct backward field from the tabbable numbers provided.
   * When the system decides whether or not to allow us, it will either
   * allow or disallow -- or push us to the client Responsebox for more comprehensive
   * checks (which will leave the Component set).
   */
  protected void navigateBackward()
  {
    m_tabbingBackward = true;
    // The backward flag must be set before navigationAllowed, which uses it to allow any lower row
    // without validating.
    int isAllowed = navigationAllowed(previousTabbable());

    if (isAllowed == 1)
    {
      m_tabbingBackward = false;
      previousTab();
    }
    else if (isAllowed == -1)
    {
      m_tabbingBackward = false;
    }
    else
    {
      // No system flags set -- 
      //   we're waiting for Forms to respond on whether we can get to the 
      //   target action position.
    }
  } // navigateBackward


  /**
   * Get the focus on the correct field taking into account whether or
   * not we're allowed to try for it, and set the next destination correctly.
   * When the system decides whether or not to allow us, it will either
   * allow or disallow -- or push us to the client Responsebox for more comprehensive
   * checks (which will leave the Component set).
   */
  protected void navigateTo(Component target)
  {
    // We always want to be able to see/set this for a while.
    m_focusDestination = target;

    int isAllowed = navigationAllowed(target);
    if (isAllowed == 1)
    {
      // We have been validated -- sign off!
      m_focusDestination = null;
      setValidationFocus(target);
    }
    else if (isAllowed == -1)
    {
      // Not allowed -- stay where we were.
      m_focusDestination = null;
      setValidationFocus(getValidationFocus());
    }
    else
    {
      // No system flags set -- 
      //   we're waiting for Forms to respond on whether we can get to the 
      //   target action position.
    }
  } // navigateTo

  public void valSuccess()
  {
    // Operation is completely successful -- set the component valid.
    Component currentField = getValidationFocus();
    setComponentValid(currentField);

      // The order of these branches matters. A pending OK press starts the "O" validation and sets
      // m_okSuccessFlag, so the next valSuccess (the reply to "O") falls into the goAway branch
      // below. A LOV or tab move is handled only when no OK is in progress.
      if (m_okPressedFlag)
      {
          AOLDebug.tracePrint("RESPONSEBOX", "OK button had been pressed - doing OK-validation...");
          mMsgr.validation(getCurrentRowNum(), "O");

          // As we move through the row, we want to keep track of whether
          // we did indeed come through OK validation successfully.
          m_okSuccessFlag = true;
      }
      else if (m_okSuccessFlag)
      {
          // We have already succeseded at the OK validation.
          AOLDebug.tracePrint("RESPONSEBOX", "OK-validation succeeded - done with window...");
          goAway();
      }
      else if (m_lovPressed != -1)
      {
          AOLDebug.tracePrint("RESPONSEBOX", "LOV for row " + m_lovPressed + " had been pressed...");
          // We were really trying to get to the component index m_lovPressed.
          setValidationFocus(mComponents[m_lovPressed][2]);
          mMsgr.validation(m_lovPressed, "L");
      }
      else {
          AOLDebug.tracePrint("RESPONSEBOX", "Normal navigation had caused validation.");
          if (m_tabbingForward)
          {
              AOLDebug.tracePrint("RESPONSEBOX", "Trying to move forward...");
              m_focusDestination = nextTabbable();
          }
          else if (m_tabbingBackward)
          {
              AOLDebug.tracePrint("RESPONSEBOX", "Trying to move backward...");
              m_focusDestination = previousTabbable();
          }
          else
          {
              AOLDebug.tracePrint("RESPONSEBOX", "Seems like no move is needed...");
          }

          if (m_focusDestination != null)
          {
              AOLDebug.tracePrint("RESPONSEBOX", "Target acquired - moving...");
              setValidationFocus(m_focusDestination);
          }
      }

      // All pending-navigation state is cleared on every success, so the next reply from the
      // messenger cannot act on a stale OK, LOV or tab request.
      m_okPressedFlag  = false;
      m_lovPressed     = -1;
      m_focusDestination   = null;
      m_tabbingForward = false;
      m_tabbingBackward = false;
  } // valSuccess

  public void valFailure()
  {
    // A failed validation also cancels a completed OK stage, so a later success will not close the
    // window.
    m_okPressedFlag = false;
    m_okSuccessFlag = false;

    AOLDebug.tracePrint("RESPONSEBOX", "m_focusDestination = " + m_focusDestination + ", " +
             "m_lovPressed = " + m_lovPressed + ", " +
             "m_tabbingForward = " + m_tabbingForward + ", " +
             "m_tabbingBackward = " + m_tabbingBackward + " ...");

    if (m_focusDestination != null)
    {
      int currRow = getCurrentRowNum();
      int destRow = getRowNum(m_focusDestination);
      AOLDebug.tracePrint("RESPONSEBOX", "currRow = " + currRow + ", " +
                                     "destRow = " + destRow + " ...");

      // A destination at or before the current row may take focus even though validation failed.
      // Moving forward past a failed row is refused, and focus falls back to the current field.
      if (destRow <= currRow)
      {
        // The destination is not past the current row, so it may take focus.
        setValidationFocus(m_focusDestination);

        m_focusDestination = null;
        return;
      }
      m_focusDestination = null;
    }

    if (m_tabbingForward)
    {
      m_tabbingForward = false;
    }
    if (m_tabbingBackward)
    {
      Component destination = previousTabbable();

      int currRow = getCurrentRowNum();
      int destRow = getRowNum(destination);
      AOLDebug.tracePrint("RESPONSEBOX", "currRow = " + currRow + ", " +
                                     "destRow = " + destRow + " ...");



      m_tabbingBackward = false;

      // A previous field that maps to a higher row number, such as the OK or Cancel buttons, is
      // not taken. Focus stays on the current field instead.
      if (destRow > currRow)
      {
        // The previous field lies past the current row;
        // Place the focus at where we were.
        setValidationFocus(getValidationFocus());
      }
      else
      {
        setValidationFocus(destination);
      }
      return;
    }
    if (m_lovPressed != -1)
    {
      int currRow = getCurrentRowNum();
      AOLDebug.tracePrint("RESPONSEBOX", "currRow = " + currRow + " ...");
      // Only an LOV on an earlier row may still be reached after a failure. An LOV on the current
      // or a later row is dropped.
      if (m_lovPressed < currRow)
      {
        // We can actually move to where we were trying to go, if we
        // accept that the LOV was valid.
        mComponents[m_lovPressed][2].requestFocus();
        m_lovPressed = -1;
      }
      else
      {
        // Cancel the LOV operation that is in process.
        m_lovPressed = -1;
      }
    }

    // Place the focus back at our original focus position.
    setValidationFocus(getValidationFocus());
  } // valFailure


  /**
   * Decides whether focus may move from the current field to the target.
   * Returns 1 if allowed, -1 if not, and 0 if validation of the current
   * field has been requested and the answer is pending.
   */
  private int navigationAllowed(Component target)
  {
    // Returns 1 when focus may move, -1 when it may not, and 0 when a "F" validation of the
    // current row has been sent and the answer will come back through valSuccess or valFailure.
    // When tabbing backward the only test is that the target row is lower than the current one, so
    // a backward move never triggers validation.
    Component lastItem = getValidationFocus();
    
    int lastItemIndex    = getRowNum(lastItem);
    int targetItemIndex  = getRowNum(target);
    AOLDebug.tracePrint("RESPONSEBOX", "lastItem=(" + lastItem + ") -- at index " + lastItemIndex + ".");
    AOLDebug.tracePrint("RESPONSEBOX", "targetItem=(" + target + ") -- at index " + targetItemIndex + ".");
    
    if (m_tabbingBackward)
    {
      return ((targetItemIndex < lastItemIndex) ? 1 : -1);
    }
    
    if (lastItemIndex == targetItemIndex)
    {
      // Not going anyplace!
      AOLDebug.tracePrint("RESPONSEBOX", "Already at desired navigation target - returning 1.");
      return 1;
    }

    // We are moving forward.
    
    if (mCancelButton != (FormButton) null)
    {
      if (target == mCancelButton)
      {
        return 1;
      }
    }
    
    // Get the user's click if it wasnt on a good field
    if (targetItemIndex == -1)
    {
      // We did not click on a navigable item -- chuck the click.
      AOLDebug.tracePrint("RESPONSEBOX", "Click was not on a navigable field, returning -1.");
      return -1;
    }
    
    // Only the rows strictly between the current row and the target are checked. The OK button
    // maps to mNumRows and Cancel to mNumRows + 1, so the bound i < mNumRows stops the scan from
    // indexing past mComponents when the target is a button.
    for (int i = (lastItemIndex + 1); ((i < targetItemIndex) && (i < mNumRows)); i++)
    {
      if (!componentValid(mComponents[i][2]))
      {
        // Everything up to and including the target is not allowed
        AOLDebug.tracePrint("RESPONSEBOX", "Found invalid field at row " + i + ".  Returning -1.");
        return -1;
      }
    }
    
    // This check comes after the intermediate rows on purpose. A changed current field is sent for
    // validation only when nothing in between is already invalid, and the caller must treat the 0
    // it returns as "pending", not as a refusal.
    if (!componentValid(lastItem))
    {
      // Need to call the validate function here to allow boundary-crossing cross
      // validations.
      mMsgr.validation(lastItemIndex, "F");
      AOLDebug.tracePrint("RESPONSEBOX", "Initial field changed - requesting validation (returning 0)...");
      return 0;
    }
    
    AOLDebug.tracePrint("RESPONSEBOX", "Did everything I could, but still here.  Returning 1.");
    return 1;
  } // navigationAllowed

  private boolean componentValid(Component c)
  {
      boolean flag = true;

    if (c instanceof FormattedTextField)
    {
      flag = ((FormattedTextField) c).isValueValid();
        AOLDebug.tracePrint("RESPONSEBOX", "FormattedTextField is " + (flag ? "" : "not ") + "valid.");
    }
    else if (c instanceof FormattedTextArea)
    {
      flag = ((FormattedTextArea) c).isValueValid();
        AOLDebug.tracePrint("RESPONSEBOX", "FormattedTextArea is " + (flag ? "" : "not ") + "valid.");
    }
    else
    {
      AOLDebug.tracePrint("RESPONSEBOX", "<unknown component type> is " + (flag ? "" : "not ") + "valid.");
        AOLDebug.tracePrint("RESPONSEBOX", "(Component was: " + c);
    }

    return flag;
  } // componentValid

  /**
   * Maps a component to its row by matching either the row's field (slot 2) or its LOV button
   * (slot 3). For example, with 3 rows the OK button maps to 3 and Cancel to 4, so both sort after
   * every field row in the row comparisons. Labels and anything else map to -1.
   */
  private int getRowNum(Component c)
  {
      for (int i = 0; i < mNumRows; i++)
      {
          if (mComponents[i][2] == c)
          {
              return i;
          }
          if (mComponents[i][3] == c)
          {
              return i;
          }
      }

      // c is also possible to be one of the non-numbered buttons, OK or CANCEL.
      if (c == (Component) mCancelButton)
      {
          return mNumRows + 1;
      }
      else if (c == (Component) mOKButton)
      {
          return mNumRows;
      }

      // ...otherwise, this is -1.  Sadly.
      AOLDebug.tracePrint("WARNING", "RESPONSEBOX", "Target component not found: " + c);
      return -1;

  } // getRowNum

  private int getCurrentRowNum()
  {
      return getRowNum(getValidationFocus());
  } // getCurrentRowNum

  private void setComponentValid(Component c)
  {
    if (c instanceof FormattedTextField)
    {
      ((FormattedTextField) c).setValueValid(true);
    }
    else if (c instanceof FormattedTextArea)
    {
      ((FormattedTextArea) c).setValueValid(true);
    }
  } // setComponentValid

  /**
   * Get final values at end of operation.
   */
  public String[] getFieldValues()
  {
      String[] sa = new String[mNumRows];
      Component c;
      // s is not reset inside the loop, so a component of an unexpected type repeats the previous
      // row's value, or null on the first row.
      String s = (String) null;

      for (int i = 0; i < mNumRows; i++)
      {
          c = mComponents[i][2];

          if (c instanceof FormattedTextField)
          {
              s =  ((FormattedTextField) c).getText();
          }
          else if (c instanceof FormattedTextArea)
          {
              s =  ((FormattedTextArea) c).getText();
          }
          else
          {
              AOLDebug.traceError("Was not prepared to find a component of this type: " + c);
          }

          AOLDebug.tracePrint("RESPONSEBOX", "Value[" + i + "] is (" + ((s != (String) null) ? s : "(null)") + ")");

          sa[i] = s;
      }

      return sa;
  } // getFieldValues

  /**
   * Set field values.  Should only set values of fields that have changed
   * during the transaction.
   */
  public void setFieldValues(String[] fieldValues)
  {
      for (int i = 0; i < mNumRows; i++)
      {
          String s;
          Component c = mComponents[i][2];
          if (c instanceof FormattedTextField)
          {
              s = ((FormattedTextField) c).getText();
          }
          else
          {
              s = ((FormattedTextArea) c).getText();
          }
          // Only fields whose text differs from the given value are rewritten, and each rewritten
          // field is marked valid. fieldValues needs one entry per row. Any component that is not
          // a FormattedTextField is treated as a FormattedTextArea.
          if (!s.equals(fieldValues[i]))
          {
              if (c instanceof FormattedTextField)
              {
                  ((FormattedTextField) c).setText(fieldValues[i]);
              }
              else
              {
                  ((FormattedTextArea) c).setText(fieldValues[i]);
              }
              setComponentValid(c);
          }
      }
  } //setFieldValues

} // ResponseBox
