package oracle.apps.fnd.ui;

import java.awt.Event;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.textWrapper.WordWrapper;

//=========================================================================
//+ Class for a multi-line editable text area.  Provides automatic preservation
//+ of the original text, so that the valueChanged() and setOriginalText()
//+ methods do not require detailed comparison of values.  See the
//+ FormattedTextField class for more details.
//-------------------------------------------------------------------------
public class FormattedTextArea extends LWTextArea
                               implements TextListener,
                                          KeyListener,
                                          FocusListener
{

  public static final String RCS_ID = "$Header: FormattedTextArea.java 120.0 2005/05/07 11:14:04 builder ship $";
  /**
   * Evaluated once, when the class is initialized, which registers the header string.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

/*===========================================================================
  PRIVATE VARIABLES
  ===========================================================================*/

 private boolean           valueValid       = false;
 private String            textAtKeyDown    = null;
 /**
  * Holds the text as last set through setOriginalText, read back from the widget.
  */
 private String            originalText     = "";

 private Toolkit           m_toolkit        = Toolkit.getDefaultToolkit();

 private CommonDialog      m_dialog         = null;
 /**
  * True from focus gain until this area receives its own KEY_PRESSED. While true, non-press events
  * that could move focus are swallowed as leftovers of a key pressed in another component.
  */
 private boolean           m_waitingForKeyPress = true;

/*===========================================================================
  PRIVATE CONSTANTS
  ===========================================================================*/

  private static final int    EXTRA_WIDTH = 1;

  private static final int    IGNORABLE_MODIFIERS = Event.CTRL_MASK
                                                   | Event.ALT_MASK;
  // Note that there's no mask for the Backspace key, which uses
  // the usual character-based event ID via (int)'\b'.

  private static final char    BACKSPACE_CHAR = (char)'\b';
  private static final char    NEWLINE_CHAR   = (char)'\n';
  private static final char    RETURN_CHAR    = (char)'\r';
  private static final char    TAB_CHAR       = (char)'\t';
  private static final char    DELETE_CHAR    = (char)127;


/*===========================================================================
  PUBLIC CONSTRUCTOR METHODS
  ===========================================================================*/

  /*-------------------------------------------------------------------------
   * Constructor and instance methods
   *-------------------------------------------------------------------------*/
  public FormattedTextArea (String s, int columns, int rows)
  {
    this(null, s, columns, rows);
  }

  /*-------------------------------------------------------------------------
   * Constructor and instance methods
   *-------------------------------------------------------------------------*/
  public FormattedTextArea(CommonDialog dialog,
                           String           s,
                           int              columns,
                           int              rows)
  {
    // The area is built one row taller than requested: rows = 3 gives a four-row LWTextArea.
    super(s, columns, rows+ 1); // LWTextArea constructor
    m_dialog = dialog;

    // Set the wrapper so that lines will break at reasonable
    // places when the widget gets too wide.
    setTextWrapper(WordWrapper.getTextWrapper());

    // Runs before the text listener is added, so the initial text does not pass through
    // textValueChanged.
    setOriginalText(s);

    // Listeners are added last, after the text is in place. From this point on, any text change
    // clears valueValid.
    addTextListener(this);
    addKeyListener(this);
    addFocusListener(this);
  }

  /*-------------------------------------------------------------------------
   * Public method
   *------------------------------------------------------------------------*/

  public void setOriginalText(String initialText)
  {
    setText(initialText);
    // Reads the text back instead of storing initialText, so the saved copy matches what getText()
    // returns afterwards.
    originalText = getText();
  }

  /*-------------------------------------------------------------------------
   * Public method
   *------------------------------------------------------------------------*/

  public boolean isValueValid()
  {
    return valueValid;
  }

  //---------------------------------------------------------------------------
  //+ public method
  //---------------------------------------------------------------------------

  public void setValueValid(boolean value)
  {
    valueValid = value;
  }

  //---------------------------------------------------------------------------
  //+ public TextListener method
  //---------------------------------------------------------------------------

  public void textValueChanged(TextEvent e)
  {
    AOLDebug.tracePrint("EVENTS", "TextListener sez text value changed...");

    //-------------------------------------------------------------------------
    // Any change of the text invalidates the value.
    //-------------------------------------------------------------------------

    valueChanged();
  }

  //---------------------------------------------------------------------------
  //+ private method
  //---------------------------------------------------------------------------

  private void valueChanged()
  {
    // This only ever clears the flag. Setting it back to true is done only through setValueValid.
    valueValid = false;
  }

/*===========================================================================
  PRIVATE METHODS
  ===========================================================================*/

//---------------------------------------------------------------------------
//+ private helper method
//---------------------------------------------------------------------------

  private void keyHandleEvent(KeyEvent e)
  {
    // Editability is sampled before dispatch and passed to the dialog, which then owns update
    // protection.
    boolean editable = isEditable();

    AOLDebug.traceEntry();

    if (!e.isConsumed())
    {
      if (m_dialog != null)
      {
        AOLDebug.tracePrint("KEYS", "Giving dialog first stab at the event...");
        m_dialog.handleDialogKeyEvent(e, editable);
      }
      else
      {
        AOLDebug.tracePrint("KEYS", "No dialog present to handle its own event.");

        //-------------------------------------------------------------------------
        // We only have to protect against non-editable fields.  If we are editable,
        // then textValueChanged() is the only thing that can ever change that,
        // so our behavior will work out OK.
        // Note shortcomings with an outside dialog, but that should get picked up
        // when the dialog itself has a change to look at the key event.
        //-------------------------------------------------------------------------

        if (!editable)
        {
          // Without a dialog, a read-only area protects itself: keys that might change the text
          // are consumed and answered with a beep, and all other keys pass through.
          if (AOLKey.mightUpdateText(e))
          {
            e.consume();

            AOLDebug.tracePrint("KEYS", "Field protected against update; event: " + e);
            m_toolkit.beep();
          }
        }
      }
    }

    AOLDebug.traceExit();
  }

  //---------------------------------------------------------------------------
  //+ private event-helper method
  //---------------------------------------------------------------------------

  private boolean isBlockingKeyEvent(KeyEvent e)
  {
    boolean check = false;

    if (m_dialog != null)
      check =  m_dialog.isBlockingKeyEvent(e);

    return check;
  }

  //---------------------------------------------------------------------------
  //+ private event-helper method
  //---------------------------------------------------------------------------

  private boolean handleKeyEventFragments(KeyEvent e)
  {
    // Returns true when the event is a stray fragment, either by the dialog's check or by the rule
    // below. A true result stops further handling in the key listeners. Unlike FormButton, Enter
    // gets no exemption here.
    boolean check = false;
    int     id    = e.getID();

    //---------------------------------------------------------------------
    // The splitting of tab and shift-tab into press/type/release "fragments"
    // should be transparent for this type of object, which is only interested
    // if you want to move the focus out of the field--not how.
    //---------------------------------------------------------------------

    AOLDebug.traceEntry();

    if (m_dialog != null)
      check = m_dialog.handleKeyEventFragments(e);

    // A press here ends the filtering until the next focus gain. The press itself is not consumed.
    if (id == KeyEvent.KEY_PRESSED)
    {
      AOLDebug.tracePrint("KEYS", "**** Key-pressed event turning field's"
                                + " split-target event filtering OFF.");
      m_waitingForKeyPress = false;
    }
    else if ((m_waitingForKeyPress) &&
             (AOLKey.canGenerallyMoveFocus(e)))
    {
      AOLDebug.tracePrint("KEYS", "**** Consuming split-target"
                                + " key event: " + e);
      e.consume();
      check = true;
    }

    AOLDebug.traceExit();

    return check;
  }

/*===========================================================================
  PUBLIC KEY-LISTENER METHODS
  ===========================================================================*/

  //---------------------------------------------------------------------------
  //+ public key-listener method
  //---------------------------------------------------------------------------

  public void keyPressed(KeyEvent e)
  {
    AOLDebug.traceEntry();
    AOLDebug.tracePrint("EVENTS", "Thread: " + e);


    // An event that is already consumed is skipped entirely, so a consumed press leaves filtering
    // on. Fragment filtering runs first and && stops at the first true, so a swallowed fragment
    // never reaches the blocking check or keyHandleEvent.
    if (!e.isConsumed())
    {
      if ( !handleKeyEventFragments(e) &&
           !isBlockingKeyEvent(e)     )
      {
        keyHandleEvent(e);
      }
    }
    AOLDebug.traceExit();
  }

  //---------------------------------------------------------------------------
  //+ public key-listener method
  //---------------------------------------------------------------------------

  public void keyTyped(KeyEvent e)
  {
    AOLDebug.traceEntry();
    AOLDebug.tracePrint("EVENTS", "Thread: " + e);

    // Same sequence as keyPressed.
    if (!e.isConsumed())
    {
      if ( !handleKeyEventFragments(e) &&
           !isBlockingKeyEvent(e)     )
      {
        keyHandleEvent(e);
      }
    }

    AOLDebug.traceExit();
  }

  //---------------------------------------------------------------------------
  //+ public key-listener method
  //---------------------------------------------------------------------------

  public void keyReleased(KeyEvent e)
  {
    AOLDebug.traceEntry();
    AOLDebug.tracePrint("EVENTS", "Thread: " + e);

    // Same sequence as keyPressed.
    if (!e.isConsumed())
    {
      if ( !handleKeyEventFragments(e) &&
           !isBlockingKeyEvent(e)     )
      {
        keyHandleEvent(e);
      }
    }

    AOLDebug.traceExit();
  }

/*===========================================================================
  PUBLIC FOCUS-LISTENER METHODS
  ===========================================================================*/

  //---------------------------------------------------------------------------
  //+ public focus-listener method
  //---------------------------------------------------------------------------

  public void focusGained(FocusEvent e)
  {
    //---------------------------------------------------------------------
    // The splitting of tab and shift-tab into press/type/release "fragments"
    // should be transparent for this type of object, which is only interested
    // if you want to move the focus out of the field--not how.
    //---------------------------------------------------------------------

    AOLDebug.tracePrint("KEYS", "Gained Focus: " + e);

    // Re-arms fragment filtering on every focus gain.
    m_waitingForKeyPress = true;

  }

  //---------------------------------------------------------------------------
  //+ public focus-listener method
  //---------------------------------------------------------------------------

  public void focusLost(FocusEvent e)
  {
    AOLDebug.tracePrint("KEYS", "Lost Focus: " + e);
  }
}
