package oracle.apps.fnd.ui;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwText.displayFilter.CharEchoFilter;
import oracle.ewt.util.stringFilter.StringFilter;

//=========================================================================
//+ Class for a single-line editable text field.  Provides automatic preservation
//+ of the original text, so that the hasChanged() and setOriginalText()
//+ methods do not require detailed comparison of values.
//+
//+ The maximumness is simply the longest string length allowed in the field.
//+
//+ If tabWhenFull is true, then when the user has entered the maximum number
//+ of characters into the field, the focus automatically advances to the
//+ next (Tab-Order-wise) component.  This is only meaningful for
//+ constrained fields, since there's no obvious way to know when "full" for
//+ other kinds of fields.
//-------------------------------------------------------------------------

public class FormattedTextField extends LWTextField
                                implements TextListener,
                                           KeyListener,
                                           FocusListener,
                                           StringFilter
{

  public static final String RCS_ID = "$Header: FormattedTextField.java 120.3 2006/03/07 08:43:51 jdoe ship $";
  /**
   * Evaluated once, when the class is initialized, which registers the header string.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

/*===========================================================================
  PRIVATE VARIABLES
  ===========================================================================*/

 private CommonDialog      m_dialog         = null;

 /**
  * The column count used by getPreferredSize.
  */
 private int               m_colsWide       = 0;
 private int               m_fontHeight     = 0;
 /**
  * Zero means not yet measured. getPreferredSize fills this field and m_fontHeight, and setFont
  * resets it.
  */
 private int               m_widestCharWidth= 0;

 /**
  * Char 0 means no echo character is set; see echoCharIsSet.
  */
 private char              m_echoChar       = (char) 0;
 private String            m_originalText   = "";

 private boolean           m_capsOnly       = false;
 private boolean           m_numericOnly    = false;
 private boolean           m_tabWhenFull    = false;
 /**
  * Cleared on every text change and set only through setValueValid.
  */
 private boolean           m_valueValid     = false;
 private boolean           m_updatable      = true;
 private boolean           m_focusTraversable = true;

 private Toolkit           m_toolkit        = Toolkit.getDefaultToolkit();
 /**
  * The background used while the field is editable. The constructor replaces it with editColor
  * when that is non-null.
  */
 private Color             m_editableColor  = CommonDialog.getNormalFieldColor();

 /**
  * Stays null unless menuItems is passed. While it is null, no popup is shown and popup triggers
  * go to the superclass.
  */
 private LWPopupMenu       m_pMenu;

 /**
  * True from focus gain until this field receives its own KEY_PRESSED. While true, non-press
  * events that could move focus are swallowed.
  */
 private boolean           m_waitingForKeyPress = true;

/*===========================================================================
  PRIVATE CONSTANTS
  ===========================================================================*/

  private static final int  HORIZONTAL_MARGINS = 6;
  /**
   * Added to the inner size in getPreferredSize: 6 pixels across and 4 pixels down.
   */
  private static final int  VERTICAL_MARGINS = 4;

/*===========================================================================
  PUBLIC CONSTRUCTOR METHODS
  ===========================================================================*/

  public FormattedTextField(int columns)
  {
    this ("", columns, 0, false, false, false);
  }

  public FormattedTextField(String s, int columns, int maxChars)
  {
    this (s, columns, maxChars, false, false, false);
  }

  public FormattedTextField(int     columns,
                            int     maxChars,
                            boolean capsOnly,
                            boolean isNumeric,
                            boolean tabWhenFull)
  {
    this ("", columns, maxChars, capsOnly, isNumeric, tabWhenFull);
  }

  public FormattedTextField(String  s,
                            int     columns,
                            int     maxChars,
                            boolean capsOnly,
                            boolean isNumeric,
                            boolean tabWhenFull)
  {
    this (null, s, columns, maxChars, capsOnly, isNumeric, tabWhenFull, true, null, null);
  }

  public FormattedTextField(CommonDialog    d,
                            String          s,
                            int             columns,
                            int             maxChars,
                            boolean         capsOnly,
                            boolean         isNumeric,
                            boolean         tabWhenFull,
                            boolean         isFocusTraversable,
                            Color           editColor,
                            Vector          menuItems)
  {
    // The superclass gets the text and columns. The field keeps its own copy of columns for
    // sizing.
    super(s, columns);

    m_colsWide    = columns;

    // Zero or negative values leave the superclass limit as it is. isFieldFull compares against
    // whatever getMaximumChars returns.
    if (maxChars > 0)
      setMaximumChars(maxChars);

    // Apply the "editable" color override, if present.
    if (editColor != null)
     m_editableColor = editColor;

    // Always applied at construction, before editability is ever changed.
    setBackground(m_editableColor);

    m_capsOnly    = capsOnly;
    m_numericOnly = isNumeric;
    m_tabWhenFull = tabWhenFull;
    m_dialog      = d;

    // The isFocusTraversable parameter is not used.

    setValueStringFilter(this);

    // Runs after the value filter is installed and before the listeners are added. The initial
    // text therefore goes through convertString but neither clears validity nor triggers auto-tab.
    setOriginalText(s);

    addTextListener(this);
    addKeyListener(this);
    addFocusListener(this);
    // Needed so processMouseEvent is called even when no mouse listener is registered, since that
    // method drives the popup menu.
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);

    // Build the context menu from groups of items, with a separator
    // between consecutive groups.
    if (menuItems != null)
    {
      // Each element must be a Vector of LWMenuItem, or the casts below throw ClassCastException.
      // A non-null but empty list still creates an empty menu.
      int groupCount = menuItems.size();
      boolean checkSeparators = false;

      m_pMenu = new LWPopupMenu();

      for (int i = 0; i < groupCount; i++)
      {
        Vector v = (Vector) menuItems.elementAt(i);
        int count = v.size();

        for (int j = 0; j < count; j++)
        {
          LWMenuItem lwMenuItem = (LWMenuItem) v.elementAt(j);

          // A separator goes only before the first item of a later non-empty group. Empty groups
          // therefore add none, and there is never a leading or trailing separator. For example,
          // groups [a, b], [], [c] give a, b, separator, c.
          if (checkSeparators)
          {
            m_pMenu.add(new LWMenuSeparator());
            checkSeparators = false;
          }
          m_pMenu.add(lwMenuItem);
        }

        checkSeparators = true;
      }
    }
 }


/*===========================================================================
  PUBLIC ACCESSOR METHODS
  ===========================================================================*/

  public synchronized void setFont(Font newFont)
  {
    super.setFont(newFont);
    // Forces getPreferredSize to measure again with the new font.
    m_widestCharWidth = 0;
  }

  /*-------------------------------------------------------------------------
   * Public method
   *-------------------------------------------------------------------------*/

  public void setEchoChar(char echoChar)
  {
    m_echoChar = echoChar;
    setDisplayStringFilter(new CharEchoFilter(m_echoChar));
  }


  /*-------------------------------------------------------------------------
   * Public method
   *-------------------------------------------------------------------------*/

  public boolean echoCharIsSet()
  {
    // Char 0 is the "not set" marker.
    boolean result = ((int) m_echoChar == 0) ? false : true;
    return result;
  }

  /*-------------------------------------------------------------------------
   * Public method
   *------------------------------------------------------------------------*/

  public char getEchoChar()
  {
    return m_echoChar;
  }

  /*-------------------------------------------------------------------------
   * Public method
   *------------------------------------------------------------------------*/

  public boolean hasChanged()
  {
    // Compares against the text saved by the last setOriginalText. Retyping the same text counts
    // as unchanged.
    return !(m_originalText.equals(this.getText()));
  }

  /*-------------------------------------------------------------------------
   * Public method
   *------------------------------------------------------------------------*/

  public synchronized void setOriginalText(String initialText)
  {
    setText(initialText);
    // Read back after setText, so the saved copy is the filtered value the widget actually holds.
    m_originalText = this.getText();
  }

  /*-------------------------------------------------------------------------
   * Public method
   *------------------------------------------------------------------------*/

  public boolean isValueValid()
  {
    return m_valueValid;
  }

  //---------------------------------------------------------------------------
  //+ public method
  //---------------------------------------------------------------------------

  public synchronized void setValueValid(boolean b)
  {
    AOLDebug.tracePrint("VALIDATE", "Value is" + (b ? " " : " not") + " valid: "
                                                + this);
    m_valueValid = b;
  }

  //---------------------------------------------------------------------------
  //+ public method
  //---------------------------------------------------------------------------

  public boolean isFocusTraversable()
  {
      return m_focusTraversable;
  }

  //---------------------------------------------------------------------------
  //+ public method
  //---------------------------------------------------------------------------

  public synchronized void setFocusTraversable(boolean b)
  {
    AOLDebug.tracePrint("TABS", "Field is no" + (b ? "w" : "t")
                              + "traversable: " + this);

    m_focusTraversable = b;
  }

  //---------------------------------------------------------------------------
  //+ public method
  //---------------------------------------------------------------------------

  public synchronized void setUpdatable(boolean updatable)
  {
    AOLDebug.tracePrint("UPDATABLE", (updatable ? "Enabling." : "Disabling."));

    m_updatable = updatable;
  }

  //---------------------------------------------------------------------------
  //+ public method
  //---------------------------------------------------------------------------

  public boolean isUpdatable()
  {
    if (m_updatable)
      AOLDebug.tracePrint("UPDATABLE", "... is updatable.");
    else
      AOLDebug.tracePrint("UPDATABLE", "... is NOT updatable.");

    return m_updatable;
  }

  //---------------------------------------------------------------------------
  //+ public method
  //---------------------------------------------------------------------------

  public void setEditable(boolean b)
  {
    AOLDebug.tracePrint("GENERAL", "FormattedTextField.setEditable(): Now " + (b ? "editable." : "not editable."));

    // Only enabling repaints the background, using the color chosen at construction. Disabling
    // leaves the background as it is.
    if (b)
      setBackground(m_editableColor);

    super.setEditable(b);
  }

  //---------------------------------------------------------------------------
  //+ public method
  //---------------------------------------------------------------------------

  public boolean isFieldFull()
  {
    // Counts bytes in the platform default charset rather than chars, so a character that needs
    // more than one byte counts more than once. With a maximum of 5, "12345" in a one-byte charset
    // gives 5 bytes and reports full.
    byte[] charArray = this.getText().getBytes();

    AOLDebug.tracePrint("KEYS", "Number of bytes entered in field: " + charArray.length);

    return (charArray.length >= this.getMaximumChars());
  }

/*===========================================================================
  HELPER METHODS
  ===========================================================================*/

  //---------------------------------------------------------------------------
  //+ public helper method
  //---------------------------------------------------------------------------

  public boolean userChangedValue()
  {
    // Always true, so every text change clears validity in textValueChanged.
    return true;
  }

/*===========================================================================
  PUBLIC TEXT-LISTENER METHOD
  ===========================================================================*/

  //---------------------------------------------------------------------------
  //+ public TextListener method
  //---------------------------------------------------------------------------

  public void textValueChanged(TextEvent e)
  {
    AOLDebug.tracePrint("EVENTS", ": " + e);

    //-------------------------------------------------------------------------
    // /Does user really care?
    //-------------------------------------------------------------------------

    if (userChangedValue())
      m_valueValid = false;

    //-----------------------------------------------------------------------
    // If the user entered the last character (e.g. DIGITS in phone-number field),
    // then we need to advance focus automatically (if autotab has been specified)
    //-----------------------------------------------------------------------

    if (m_tabWhenFull && isFieldFull() && m_dialog != null)
    {
      // Auto-tab needs a dialog; without one, a full field keeps focus. It fires on every text
      // change while the field is full, not only when the field first fills.
      AOLDebug.tracePrint("KEYS", "Auto-navigating forward.");
      m_dialog.navigateForward();
    }
  }

/*===========================================================================
  PUBLIC METHODS
  ===========================================================================*/

  public String toString()
  {
    return new String("FormattedTextField[" + getText() + "]");
  }

/*===========================================================================
  PUBLIC STRINGFILTER METHOD
  ===========================================================================*/

  public String convertString(String inString)
  {
    boolean doConverting = false;
    boolean debugging = false;
    boolean doFiltering = false;
    String  outString  = inString;

    AOLDebug.tracePrint("GENERAL", " Input: " + inString);

    // Conversion is switched off, so the string passes through unchanged.
    if (doConverting && inString != null)
    {
      if (m_numericOnly)
      {
        int length = inString.length();
        StringBuffer useableStringBuffer =
                 new StringBuffer(length);

        for (int i = 0; i < length ; ++i)
        {
          char nextChar = inString.charAt(i);
          boolean isOkay = AOLKey.isOkForNumeric(nextChar);

          if ( ! isOkay )
          {
            if (debugging)
            {
              String modeString = doFiltering ? "Tried to insert " :
                                                "Inserted ";

              AOLDebug.tracePrint("WARNING",
                  modeString + "non-number (" +
                  nextChar + ")" +
                  " into numeric field.");
            }

            if ( ! doFiltering)
            {
              useableStringBuffer.append(nextChar);
            }
          }
          else
          {
            useableStringBuffer.append( nextChar );
          }
        }

        outString = useableStringBuffer.toString();
      }

      if (m_capsOnly)
      {
        outString = outString.toUpperCase();
      }
    }

    AOLDebug.tracePrint("GENERAL", " Output: " + outString);

    return outString;
  }


/*===========================================================================
  PUBLIC LAYOUT METHODS
  ===========================================================================*/

  //-------------------------------------------------------------------------
  //+ public layout method
  //-------------------------------------------------------------------------

  public Dimension getMinimumSize()
  {
    // Minimum equals preferred, so layouts never shrink the field below its column width.
    return (getPreferredSize());
  }

  //-------------------------------------------------------------------------
  //+ public layout method.  The width is the width of 'W' times the number
  //+ of columns, and the height is the font height, each plus a margin.
  //-------------------------------------------------------------------------

  public Dimension getPreferredSize()
  {
    Dimension dim;

    // Measured on first use and cached until setFont clears the width.
    if (m_widestCharWidth <= 0)
    {
      FontMetrics fontMetrics = getFontMetrics(getFont());
      m_widestCharWidth       = fontMetrics.charWidth('W');
      m_fontHeight            = fontMetrics.getHeight();
    }

    // Example: with 'W' 8 pixels wide, 20 columns and a font height of 15, the inner size is 166 x
    // 19 before convertInnerToOuterSize. With zero columns, only the margins remain.
    dim = convertInnerToOuterSize(HORIZONTAL_MARGINS + (m_widestCharWidth * m_colsWide), VERTICAL_MARGINS + m_fontHeight);

    AOLDebug.tracePrint("LAYOUT", "Preferred size is " + dim);

    return dim;
  }

/*===========================================================================
  PRIVATE EVENT-HELPER METHODS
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
          // Without a dialog, a read-only field consumes keys that might change the text and
          // beeps. All other keys pass through.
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
    // below. A true result stops further handling in the key listeners.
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

    if (!e.isConsumed())
    {
      // Same sequence as keyPressed.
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

    if (!e.isConsumed())
    {
      // Same sequence as keyPressed.
      if ( !handleKeyEventFragments(e) &&
           !isBlockingKeyEvent(e)     )
      {
        keyHandleEvent(e);
      }
    }

    AOLDebug.traceExit();
  }

  //---------------------------------------------------------------------------
  //+ This allows this class to be listed as a target for context menu events
  //---------------------------------------------------------------------------
  protected void processMouseEvent(MouseEvent p_Event)
  {
    // Make sure that the event isn't blocked by the dialog
	if (m_dialog == null || !m_dialog.isBlockingMouseEvent(p_Event) )
	{
      // Reached only when no dialog blocks the event; a blocked event is dropped without reaching
      // the superclass. A popup trigger with a menu opens the menu at the pointer and is also kept
      // from the superclass. All other events get the normal handling.
      if (p_Event.isPopupTrigger() && m_pMenu != null)
      {
        // The dialog is told which component owns the menu before the menu opens.
        if (m_dialog != null)
          m_dialog.setPopupMenuComponent(this);
        m_pMenu.popup(this, p_Event.getX(), p_Event.getY());
      }
      else
      {
        super.processMouseEvent(p_Event);
      }
	}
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

    AOLDebug.tracePrint("EVENTS", "Gained Focus: " + e);
    // Focus gain selects the whole text, so typing replaces it.
    selectAll();

    AOLDebug.tracePrint("KEYS", "**** Field's split-target event filtering is now ON.");
    // Re-arms fragment filtering on every focus gain.
    m_waitingForKeyPress = true;
  }

  //---------------------------------------------------------------------------
  //+ public focus-listener method
  //---------------------------------------------------------------------------

  public void focusLost(FocusEvent e)
  {
    AOLDebug.tracePrint("EVENTS", "Lost Focus: " + e);
    // Clears the selection on focus loss, so the highlight from selectAll does not linger.
    select(0, 0);
  }
}
