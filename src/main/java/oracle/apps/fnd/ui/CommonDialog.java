package oracle.apps.fnd.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.formsClient.FormsMessenger;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.forms.engine.KeyBinder;
import oracle.forms.handler.DialogThread;
import oracle.forms.properties.FormAction;

/**
 * Base of the application's dialogs inside the form client: a lightweight
 * dialog window on the client's desktop with a content area and a button bar.
 * It keeps the tab order of the registered components and the "validation
 * focus" (the field the user is on, as the server knows it), moves between
 * them, and gives every key the registered components receive to
 * handleDialogKeyEvent, which the dialogs override for their bound keys.
 */
public abstract class CommonDialog extends LWWindow implements ActionListener
{
  public static final String RCS_ID = "$Header: CommonDialog.java $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

  /** The messenger that created the dialog and takes its answers. */
  protected FormsMessenger m_msgr;

  private boolean           m_leftRightLayout = true;
  private final Vector      m_tabOrder = new Vector();
  private Component         m_validationFocus;
  private Component         m_popupMenuComponent;
  /**
   * Source of the last KEY_PRESSED; a typed or released part from another source was pressed
   * before the focus moved.
   */
  private Object            m_lastPressSource;
  // button bar slots: 0 left group, 1 center, 2 right group
  private final LWContainer m_buttonBar = new LWContainer();
  /**
   * Slot order is both the order of the button bar and the order of the buttons in the tab order.
   */
  private final Vector[]    m_slots = { new Vector(), new Vector(), new Vector() };

  private final FocusAdapter m_focusTracker = new FocusAdapter()
  {
    public void focusGained(FocusEvent e)
    {
      Component c = e.getComponent();
      // a click or the toolkit moved the focus: the dialog decides whether the user may go there
      if (c != m_validationFocus && isShowing())
        navigateTo(c);
    }
  };

  public CommonDialog(LWWindow parent, FormsMessenger msgr)
  {
    super(parent);
    m_msgr = msgr;
    setType(WindowType.DIALOG);
    m_buttonBar.setLayout(new FlowLayout(FlowLayout.CENTER, 8, 6));
    ((Container)getContent()).add("South", m_buttonBar);
  }

  public static Color getNormalFieldColor()
  {
    return Color.white;
  }

  public void setLeftRightLayout(boolean leftRight)
  {
    m_leftRightLayout = leftRight;
    ((Container)getContent()).applyComponentOrientation(
      leftRight ? ComponentOrientation.LEFT_TO_RIGHT : ComponentOrientation.RIGHT_TO_LEFT);
  }

  public boolean isLeftRightLayout()
  {
    return m_leftRightLayout;
  }

  /** Puts a component in the dialog's tab order (when tabbable) and follows its focus. */
  public void registerComponent(Component c, boolean tabbable)
  {
    // A component registered twice keeps its first place in the tab order.
    if (tabbable && !m_tabOrder.contains(c))
      m_tabOrder.addElement(c);
    // Removing first leaves one listener after repeated registration; two would navigate twice per
    // focus gain.
    c.removeFocusListener(m_focusTracker);
    c.addFocusListener(m_focusTracker);
  }

  /** Adds a button to the button bar at slot 0 (left), 1 (center) or 2 (right). */
  public void addButton(FormButton button, boolean tabbable, int pos)
  {
    // Both edge flags are cleared on every add; firstButtonInGroup and lastButtonInGroup set them
    // after the button is added.
    button.setLeftmost(false);
    button.setRightmost(false);
    // Out-of-range slots are clamped: -1 goes to 0, 5 goes to 2.
    m_slots[Math.max(0, Math.min(2, pos))].addElement(button);
    // The bar is rebuilt from all slots, so a slot-0 button added after a slot-2 button still
    // shows left of it.
    m_buttonBar.removeAll();
    for (int s = 0; s < m_slots.length; s++)
      for (int i = 0; i < m_slots[s].size(); i++)
        m_buttonBar.add((Component)m_slots[s].elementAt(i));
    registerComponent(button, tabbable);
    // buttons are tabbed to after the fields, in bar order
    if (tabbable)
    {
      // registerComponent appended the button at the end; it is taken out to be put back in its
      // place.
      m_tabOrder.removeElement(button);
      // The button goes before the first button of a later slot, else last. For example, [f1, f2,
      // Cancel(2)] plus OK(0) gives [f1, f2, OK, Cancel].
      int at = m_tabOrder.size();
      for (int i = 0; i < m_tabOrder.size(); i++)
        if (m_tabOrder.elementAt(i) instanceof FormButton &&
            slotOf((Component)m_tabOrder.elementAt(i)) > slotOf(button))
        {
          at = i;
          break;
        }
      m_tabOrder.insertElementAt(button, at);
    }
  }

  /** A new button sending command to this dialog, added at slot pos. */
  protected FormButton addButton(String label, String command, int pos)
  {
    FormButton button = new FormButton(label, this);
    button.setActionCommand(command);
    button.addActionListener(this);
    addButton(button, true, pos);
    return button;
  }

  private int slotOf(Component c)
  {
    for (int s = 0; s < m_slots.length; s++)
      if (m_slots[s].contains(c))
        return s;
    // -1 for a component in no slot, so it never counts as a later slot.
    return -1;
  }

  public void firstButtonInGroup(FormButton button)
  {
    button.setLeftmost(true);
  }

  public void lastButtonInGroup(FormButton button)
  {
    button.setRightmost(true);
  }

  /** Centers the dialog on the container it is shown in. */
  public void center()
  {
    Container p = getParent();
    // Without a parent nothing moves. Math.max keeps the corner on the parent: a 500-wide dialog
    // in a 400-wide parent gets x 0, not -50.
    if (p != null)
      setLocation(Math.max(0, (p.getWidth() - getWidth()) / 2),
                  Math.max(0, (p.getHeight() - getHeight()) / 2));
  }

  /** Called once the dialog is shown: the first tabbable component gets the focus. */
  public void postShow()
  {
    // A focus already chosen, as TableBox does before calling this, is kept.
    if (m_validationFocus == null)
    {
      Component first = firstTabbable();
      if (first != null)
        setValidationFocus(first);
    }
  }

  /** Takes the dialog off the desktop; a modal show returns. */
  public void goAway()
  {
    dispose();
  }

  public void setValidationFocus(Component c)
  {
    // Null is ignored, so stepping with an empty tab order leaves the focus where it is.
    if (c == null)
      return;
    // Set before requestFocus, so the focusGained this request causes sees the same component and
    // does not navigate again.
    m_validationFocus = c;
    c.requestFocus();
  }

  public Component getValidationFocus()
  {
    return m_validationFocus;
  }

  public void setPopupMenuComponent(Component c)
  {
    m_popupMenuComponent = c;
  }

  private boolean isTabbable(Component c)
  {
    return c.isVisible() && c.isEnabled();
  }

  private Component firstTabbable()
  {
    for (int i = 0; i < m_tabOrder.size(); i++)
      if (isTabbable((Component)m_tabOrder.elementAt(i)))
        return (Component)m_tabOrder.elementAt(i);
    return null;
  }

  private Component stepTabbable(int step)
  {
    int n = m_tabOrder.size();
    if (n == 0)
      return null;
    // Without a current focus, forward starts before index 0 and backward after the last index, so
    // the first step lands on the first or last entry.
    int at = m_tabOrder.indexOf(m_validationFocus);
    if (at < 0)
      at = (step > 0) ? -1 : 0;
    for (int k = 1; k <= n; k++)
    {
      // The double modulo keeps the index non-negative: at 0, step -1, n 4 gives (-1 % 4 + 4) % 4
      // = 3.
      Component c = (Component)m_tabOrder.elementAt(((at + step * k) % n + n) % n);
      if (isTabbable(c))
        return c;
    }
    // Each position is tried once; when none is tabbable the focus stays, and it may be null.
    return m_validationFocus;
  }

  /** The tabbable component after the validation focus, wrapping round. */
  public Component nextTabbable()
  {
    return stepTabbable(1);
  }

  public Component previousTabbable()
  {
    return stepTabbable(-1);
  }

  public void nextTab()
  {
    setValidationFocus(nextTabbable());
  }

  public void previousTab()
  {
    setValidationFocus(previousTabbable());
  }

  protected void navigateForward()
  {
    nextTab();
  }

  protected void navigateBackward()
  {
    previousTab();
  }

  protected void navigateTo(Component target)
  {
    setValidationFocus(target);
  }

  /** Keys reach a dialog only while it is the active window on its desktop. */
  public boolean isBlockingKeyEvent(KeyEvent e)
  {
    // A dialog not on a desktop never blocks.
    return getDesktop() != null && !isActive();
  }

  public boolean isBlockingMouseEvent(MouseEvent e)
  {
    return getDesktop() != null && !isActive();
  }

  /**
   * A Tab pressed in one component moves the focus, so its typed and released
   * parts arrive at the next one; those parts are swallowed here.
   */
  public boolean handleKeyEventFragments(KeyEvent e)
  {
    if (e.getID() == KeyEvent.KEY_PRESSED)
    {
      m_lastPressSource = e.getSource();
      return false;
    }
    // Only parts whose press went to another component are swallowed; keys that cannot move the
    // focus pass.
    if (e.getSource() != m_lastPressSource && AOLKey.canGenerallyMoveFocus(e))
    {
      e.consume();
      return true;
    }
    return false;
  }

  /**
   * Keys the dialog itself has no binding for: the exit, next and previous
   * field keys and Ctrl+\ become the commands CANCEL, NEXTFIELD, PREVFIELD and
   * DEBUGBOX, Tab and Shift-Tab move between the registered components, Enter
   * on a button presses it, and a key that would change a protected field is
   * refused with a beep.
   */
  public void handleDialogKeyEvent(KeyEvent e, boolean editable)
  {
    if (e.isConsumed())
      return;
    // Without key bindings only Ctrl+\, Tab, Enter and the protected-field check apply.
    FormAction action = KeyBinder.isKeyBindingsAvailable() ? KeyBinder.getFormAction(e) : null;
    String command = null;
    if (action == FormAction.FA_EXIT)
      command = "CANCEL";
    else if (action == FormAction.FA_NEXT_FIELD)
      command = "NEXTFIELD";
    else if (action == FormAction.FA_PREVIOUS_FIELD)
      command = "PREVFIELD";
    else if (e.isControlDown() && e.getKeyCode() == KeyEvent.VK_BACK_SLASH)
      command = "DEBUGBOX";
    if (command != null)
      runCommand(e, command);
    else if (e.getKeyCode() == KeyEvent.VK_TAB || e.getKeyChar() == '\t')
    {
      // All three parts are consumed, so the component never inserts a tab, but only the press
      // navigates, so one Tab moves once.
      e.consume();
      if (e.getID() == KeyEvent.KEY_PRESSED)
      {
        if (e.isShiftDown())
          navigateBackward();
        else
          navigateForward();
      }
    }
    else if (e.getKeyCode() == KeyEvent.VK_ENTER && e.getSource() instanceof Activatable)
    {
      // Same as Tab: consumed in every part, activated once on the press.
      e.consume();
      if (e.getID() == KeyEvent.KEY_PRESSED)
        ((Activatable)e.getSource()).activate();
    }
    else if (!editable && AOLKey.mightUpdateText(e))
    {
      e.consume();
      // One beep per keystroke, not three.
      if (e.getID() == KeyEvent.KEY_PRESSED)
        Toolkit.getDefaultToolkit().beep();
    }
  }

  /** Consumes the key and, on its press, runs the command as an action of this dialog. */
  protected void runCommand(KeyEvent e, String command)
  {
    e.consume();
    // The typed and released parts are consumed too, so the command runs once per key.
    if (e.getID() == KeyEvent.KEY_PRESSED)
      actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command));
  }

  /** The commands every dialog has: moving between fields and the debug box. */
  public void actionPerformed(ActionEvent e)
  {
    String command = e.getActionCommand();
    if ("NEXTFIELD".equals(command))
      navigateForward();
    else if ("PREVFIELD".equals(command))
      navigateBackward();
    else if ("DEBUGBOX".equals(command))
    {
      // The debug box takes this dialog's layout direction.
      AOLDebugBox debugBox = new AOLDebugBox(this, m_msgr, isLeftRightLayout());
      DialogThread.showDialog(debugBox);
      // The first focus is set only after the box is shown.
      debugBox.postShow();
    }
    else
      AOLDebug.tracePrint("GENERAL", "No action for: " + command);
  }
}
