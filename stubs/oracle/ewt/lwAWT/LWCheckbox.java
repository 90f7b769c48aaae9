/* Stand-in for the lightweight toolkit's check box (outside code, not available here): a box and
 * label, toggled by the mouse or activate(), sending ItemEvents. */
package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;

import oracle.ewt.popup.ToolTipClient;

public class LWCheckbox extends LWComponent implements ItemSelectable {
  private String _label;
  private boolean _state;
  private char _mnemonic;
  private int _mnemonicIndex = -1;
  private ToolTipClient _toolTip;
  private ItemListener _listeners;

  public LWCheckbox() {
    this(null, false);
  }

  public LWCheckbox(String label, boolean state) {
    _label = label;
    _state = state;
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
  }

  public String getLabel() {
    return _label;
  }

  public void setLabel(String label) {
    _label = label;
    repaint();
  }

  public boolean getState() {
    return _state;
  }

  public void setState(boolean state) {
    _state = state;
    repaint();
  }

  public char getMnemonicChar() {
    return _mnemonic;
  }

  public void setMnemonicChar(char c) {
    _mnemonic = c;
  }

  public int getMnemonicIndex() {
    return _mnemonicIndex;
  }

  public void setMnemonicIndex(int i) {
    _mnemonicIndex = i;
  }

  public void setToolTipValue(ToolTipClient client) {
    _toolTip = client;
  }

  public Object[] getSelectedObjects() {
    return _state ? new Object[] { _label } : null;
  }

  public synchronized void addItemListener(ItemListener l) {
    _listeners = AWTEventMulticaster.add(_listeners, l);
  }

  public synchronized void removeItemListener(ItemListener l) {
    _listeners = AWTEventMulticaster.remove(_listeners, l);
  }

  /** Toggles the box as a click would. */
  public void activate(int modifiers) {
    if (!isEnabled())
      return;
    setState(!_state);
    ItemListener l = _listeners;
    if (l != null)
      l.itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, _label,
                                       _state ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
  }

  protected void processMouseEvent(MouseEvent e) {
    if (e.getID() == MouseEvent.MOUSE_CLICKED)
      activate(e.getModifiers());
    super.processMouseEvent(e);
  }

  public Dimension getPreferredSize() {
    FontMetrics fm = getFontMetrics(getFont() != null ? getFont() : DEFAULT_FONT);
    return new Dimension(18 + (_label != null ? fm.stringWidth(_label) : 0), Math.max(16, fm.getHeight()));
  }

  public void paint(Graphics g) {
    super.paint(g);
    int h = getHeight();
    int top = (h - 12) / 2;
    g.setColor(Color.white);
    g.fillRect(1, top, 12, 12);
    g.setColor(isEnabled() ? Color.black : Color.gray);
    g.drawRect(1, top, 12, 12);
    if (_state) {
      g.drawLine(3, top + 6, 6, top + 9);
      g.drawLine(6, top + 9, 11, top + 3);
    }
    if (_label != null) {
      g.setFont(getFont() != null ? getFont() : DEFAULT_FONT);
      FontMetrics fm = g.getFontMetrics();
      g.drawString(_label, 18, (h - fm.getHeight()) / 2 + fm.getAscent());
    }
  }
}
