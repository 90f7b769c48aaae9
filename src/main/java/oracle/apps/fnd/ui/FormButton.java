package oracle.apps.fnd.ui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWButton;

/**
 * A lightweight button that can be tied to a CommonDialog. It listens to its own key and focus
 * events so that the leftover parts of a Tab or Shift-Tab pressed in another component are
 * swallowed here. Everything else is handed to the dialog.
 */
public class FormButton extends LWButton
                        implements Activatable, FocusListener, KeyListener
{
  public static final String RCS_ID = "$Header: FormButton.java 120.0 2005/05/07 11:14:01 builder ship $";
  /**
   * Evaluated once, when the class is initialized. That call is what registers the header string
   * under this package.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

  /**
   * True from focus gain until this button receives its own KEY_PRESSED. While true, typed and
   * released events that could move focus are treated as leftovers of a key pressed elsewhere and
   * are swallowed. It starts true so the same rule holds before the first focus event.
   */
  private boolean       m_waitingForKeyPress = true;
  private CommonDialog  m_dialog = null;
  private boolean       m_focusTraversable = true;

/*===========================================================================
  PUBLIC CONSTRUCTOR METHODS
  ===========================================================================*/

  //-------------------------------------------------------------------------
  //+ public constructor
  //-------------------------------------------------------------------------

  public FormButton(String l)
  {
    // A null dialog turns off every dialog hand-off, and key events are then only filtered here.
    this (l, null);
  }

  //-------------------------------------------------------------------------
  //+ public constructor
  //-------------------------------------------------------------------------

  public FormButton(String l, CommonDialog d)
  {
    super(l);

    // /General Description:
    // Sets the m_dialog property to the CommonDialog passed in.  If not
    // applicable for this button, pass null.
    //
    // The superclass constructor is called and this class is registered
    // as the KeyListener and FocusListener.

    m_dialog = d;
    // The button is its own listener. Both registrations are needed: focus gain sets the waiting
    // flag and the first press clears it.
    addKeyListener(this);
    addFocusListener(this);
  }

/*===========================================================================
  PUBLIC TRAVERSAL METHODS
  ===========================================================================*/


  //---------------------------------------------------------------------------
  //+ public method
  //---------------------------------------------------------------------------

  public boolean isFocusTraversable()
  {
    // Returns only this flag and never consults the superclass answer.
    return m_focusTraversable;
  }

  //---------------------------------------------------------------------------
  //+ public method
  //---------------------------------------------------------------------------

  public synchronized void setFocusTraversable(boolean b)
  {
    AOLDebug.tracePrint("TABS", "Setting button to be "
                              + (b ? "" : "non-")
                              + "traversable.");
    m_focusTraversable = b;
  }

/*===========================================================================
  PRIVATE EVENT-HELPER METHODS
  ===========================================================================*/

  //---------------------------------------------------------------------------
  //+ private event-helper method
  //---------------------------------------------------------------------------

  private boolean handleKeyEventFragments(KeyEvent e)
  {
    // Returns true when the event is a stray fragment, either by the dialog's own check or by the
    // rule below. A true result makes the key listeners skip the blocking check and the dispatch.
    // The dialog is asked first and on every event, so its answer still counts when this method
    // also consumes the event.
    boolean check = false;
    int     id    = e.getID();

    //---------------------------------------------------------------------
    // The splitting of tab and shift-tab into press/type/release "fragments"
    // should be transparent for this type of object, which is only interested
    // if you want to move the focus out of the button--not how.
    //---------------------------------------------------------------------

    AOLDebug.traceEntry();

    if (m_dialog != null)
      check = m_dialog.handleKeyEventFragments(e);

    // Any press received by this button ends the filtering until focus is gained again. The press
    // itself is never consumed here.
    if (id == KeyEvent.KEY_PRESSED)
    {
      AOLDebug.tracePrint("KEYS", "**** Key-pressed event turning button's"
                                + " split-target event filtering OFF.");
      m_waitingForKeyPress = false;
    }
    else if (m_waitingForKeyPress)
    {
      int code = e.getKeyCode();
      char c   = e.getKeyChar();

      // Enter, newline and carriage return are never swallowed, even while waiting, so they still
      // reach the blocking check and the dialog.
      if ((code != KeyEvent.VK_ENTER)    &&
          (c != '\n')                    &&
          (c != '\r')                    &&
          AOLKey.canGenerallyMoveFocus(e))
      {
        AOLDebug.tracePrint("KEYS", "**** Consuming split-target"
                                  + " key event: " + e);

        e.consume();
        check = true;
      }
    }

    AOLDebug.traceExit();

    return check;
  }

  //---------------------------------------------------------------------------
  //+ private event-helper method
  //---------------------------------------------------------------------------

  private boolean isBlockingKeyEvent(KeyEvent e)
  {
    boolean check = false;

    // With no dialog, nothing is blocked.
    if (m_dialog != null)
      check =  m_dialog.isBlockingKeyEvent(e);

    return check;
  }

  //---------------------------------------------------------------------------
  //+ private event-helper method
  //---------------------------------------------------------------------------

  private void keyHandleEvent(KeyEvent e)
  {
    AOLDebug.traceEntry();

    //---------------------------------------------------------------------
    // If the event hasn't been consumed by now (i.e., you reach this call
    // here), then it hasn't been blocked and it's certainly not a
    // mnemonic.  The only thing left to do with it:  get it to the dialog.
    //---------------------------------------------------------------------

    if (!e.isConsumed())
    {
      if (m_dialog != null)
      {
        AOLDebug.tracePrint("KEYS", "Giving dialog first stab at the event...");
        // A button always reports itself to the dialog as editable (true).
        m_dialog.handleDialogKeyEvent(e, true);
      }
      else
        AOLDebug.tracePrint("KEYS", "No dialog present to handle its own event.");
    }

    AOLDebug.traceExit();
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

    // An event that is already consumed on entry is skipped entirely, so a consumed KEY_PRESSED
    // does not clear the waiting flag. The order matters: fragment filtering must run first, and
    // && stops at the first true, so a swallowed fragment is never checked for blocking or sent to
    // the dialog.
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
    // if you want to move the focus out of the button--not how.
    //---------------------------------------------------------------------

    AOLDebug.tracePrint("EVENTS", "Gained Focus: " + e);
    AOLDebug.tracePrint("KEYS", "**** Button's split-target event filtering is now ON.");
    // Re-arms the filter on every focus gain, so a Tab released after focus arrives here is not
    // acted on by this button.
    m_waitingForKeyPress = true;
  }

  //---------------------------------------------------------------------------
  //+ public focus-listener method
  //---------------------------------------------------------------------------

  public void focusLost(FocusEvent e)
  {
    AOLDebug.tracePrint("EVENTS", "Lost Focus: " + e);
  }

//---------------------------------------------------------------------------
//+ implementation of Activatable interface
//---------------------------------------------------------------------------

  public void activate(int newAction)
  {

    // /General Description:
    // This may be implemented in the instantiable objects to define
    // active/inactive states for the object.  If implemented, then
    // the activate() could be called elsewhere with a particular
    // action that instructs the object how to do it's "active" and
    // "inactive" states.  This is sort of analagous to the notion of
    // an repaint() call--the caller doesn't really tell the object
    // how to paint itself--it just triggers the action to take place.

    super.activate(newAction);
  }

  public void activate()
  {
    // Routes through activate(int) with action 0, so an override of activate(int) also covers this
    // form.
    activate(0);
  }

}
