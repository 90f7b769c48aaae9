/*
 * A checkbox view made of a container holding one LWCheckbox in an EqualRowLayout. IView property,
 * listener and repaint calls go to a VCheckboxDelegate. Appearance, enabled state, mnemonics,
 * focus and input listeners are forwarded to the inner checkbox, where input events and state
 * actually live. Colors, font and name are applied to both the container and the checkbox; the
 * enabled state goes only to the checkbox. Instances are numbered for their default names, with a
 * counter separate from VButton's.
 */
package oracle.forms.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.EventListener;

import oracle.ewt.event.AnyEventListener;
import oracle.ewt.layout.EqualRowLayout;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.painter.Painter;
import oracle.ewt.popup.ToolTipClient;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.delegates.VCheckboxDelegate;

public class VCheckbox extends LWContainer
  implements IView
{
  public VCheckbox()
  {
    // Field initializers run after this super call, so mCheckbox already exists when it is added
    // on the next line.
    super(new EqualRowLayout(0, 0, 1));
    // The inner checkbox is the container's only child and the target of the forwarding methods
    // below.
    add(this.mCheckbox);
    this.mDelegate = new VCheckboxDelegate(this);

    this.mInstance = (sInstanceCounter++);
  }

  public final LWCheckbox getLWCheckBox() {
    return this.mCheckbox;
  }

  public void init(IHandler handler) {
    this.mHandler = handler;
    this.mDelegate.init(handler);
  }

  public void destroy() {
  }

  public void add(Object child, int index) {
  }

  public void remove(Object child) {
  }

  public void removeAll() {
  }

  public Object getProperty(ID id) {
    return this.mDelegate.getProperty(id);
  }

  public boolean setProperty(ID id, Object value) {
    return this.mDelegate.setProperty(id, value);
  }

  public void addListener(Class type, EventListener listener) {
    this.mDelegate.addListener(type, listener);
  }

  public void removeListener(Class type, EventListener listener) {
    this.mDelegate.removeListener(type, listener);
  }

  public void repaint(Rectangle rectangle) {
    this.mDelegate.repaint(rectangle);
  }

  public Painter getFill() {
    return this.mCheckbox.getFill();
  }

  public char getMnemonicChar() {
    return this.mCheckbox.getMnemonicChar();
  }

  public int getMnemonicIndex() {
    return this.mCheckbox.getMnemonicIndex();
  }

  /**
   * The enabled state is read from the checkbox, since setEnabled never changes the container's
   * own flag.
   */
  public boolean isEnabled() {
    return this.mCheckbox.isEnabled();
  }

  /**
   * Set on both, so the area around the checkbox matches it.
   */
  public void setBackground(Color color) {
    super.setBackground(color);
    this.mCheckbox.setBackground(color);
  }

  public void setForeground(Color color) {
    super.setForeground(color);
    this.mCheckbox.setForeground(color);
  }

  public void setEnabled(boolean enabled) {
    this.mCheckbox.setEnabled(enabled);
  }

  public void setFill(Painter painter) {
    this.mCheckbox.setFill(painter);
  }

  public void setFont(Font font) {
    super.setFont(font);
    this.mCheckbox.setFont(font);
  }

  public void setMnemonicChar(char mnemonic) {
    this.mCheckbox.setMnemonicChar(mnemonic);
  }

  public void setMnemonicIndex(int index) {
    this.mCheckbox.setMnemonicIndex(index);
  }

  public void setToolTipValue(ToolTipClient client) {
    this.mCheckbox.setToolTipValue(client);
  }

  /**
   * Focus goes to the inner checkbox so it receives the keyboard input.
   */
  public void requestFocus()
  {
    this.mCheckbox.requestFocus();
  }

  public boolean requestFocusInWindow()
  {
    return this.mCheckbox.requestFocusInWindow();
  }

  public void addAnyEventListener(AnyEventListener listener)
  {
    this.mCheckbox.addAnyEventListener(listener);
  }

  public void removeAnyEventListener(AnyEventListener listener)
  {
    this.mCheckbox.removeAnyEventListener(listener);
  }

  public void addFocusListener(FocusListener listener)
  {
    this.mCheckbox.addFocusListener(listener);
  }

  public void removeFocusListener(FocusListener listener)
  {
    this.mCheckbox.removeFocusListener(listener);
  }

  public void addKeyListener(KeyListener listener)
  {
    this.mCheckbox.addKeyListener(listener);
  }

  public void removeKeyListener(KeyListener listener)
  {
    this.mCheckbox.removeKeyListener(listener);
  }

  /**
   * Listeners attach to the inner checkbox, so their events come from the LWCheckbox as source
   * rather than from this container.
   */
  public void addMouseListener(MouseListener listener)
  {
    this.mCheckbox.addMouseListener(listener);
  }

  public void removeMouseListener(MouseListener listener)
  {
    this.mCheckbox.removeMouseListener(listener);
  }

  public void addMouseMotionListener(MouseMotionListener listener)
  {
    this.mCheckbox.addMouseMotionListener(listener);
  }

  public void removeMouseMotionListener(MouseMotionListener listener)
  {
    this.mCheckbox.removeMouseMotionListener(listener);
  }

  /**
   * Counts from 0 with this class's own counter, independent of VButton's.
   */
  protected String getDefaultName()
  {
    return getBaseClassName() + this.mInstance;
  }

  public void setName(String name)
  {
    super.setName(name);
    // the superclass constructor may call this before mCheckbox is assigned
    if (this.mCheckbox != null)
      this.mCheckbox.setName(name);
  }

  private IView mDelegate = null;
  private IHandler mHandler = null;
  private static int sInstanceCounter = 0;
  private int mInstance;
  /**
   * Built by a field initializer, which runs after the superclass constructor and before the
   * constructor body adds it.
   */
  private LWCheckbox mCheckbox = new LWCheckbox();
}
