/* Stand-in for the lightweight toolkit's push button (outside code, not available here): a
 * label or image drawn over an optional painter, pressed by the mouse or by activate(), sending
 * ActionEvents. */
package oracle.ewt.button;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;

public class PushButton extends LWComponent {
  private String _label;
  private Image _image;
  private Painter _painter;
  private String _command;
  private char _mnemonic;
  private boolean _pressed;
  private ActionListener _listeners;
  private boolean _leftmost = true;
  private boolean _rightmost = true;

  public PushButton() {
    this(null);
  }

  public PushButton(String label) {
    _label = label;
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
  }

  /** Marks the button as the first of a row of joined buttons. */
  public void setLeftmost(boolean leftmost) {
    _leftmost = leftmost;
  }

  public void setRightmost(boolean rightmost) {
    _rightmost = rightmost;
  }

  public String getLabel() {
    return _label;
  }

  public void setLabel(String label) {
    _label = label;
    invalidate();
    repaint();
  }

  public Image getImage() {
    return _image;
  }

  public void setImage(Image image) {
    _image = image;
    invalidate();
    repaint();
  }

  public Painter getPainter() {
    return _painter;
  }

  public void setPainter(Painter painter) {
    _painter = painter;
    repaint();
  }

  public String getActionCommand() {
    return _command != null ? _command : _label;
  }

  public void setActionCommand(String command) {
    _command = command;
  }

  public char getMnemonicChar() {
    return _mnemonic;
  }

  public void setMnemonicChar(char mnemonic) {
    _mnemonic = mnemonic;
  }

  public synchronized void addActionListener(ActionListener l) {
    _listeners = java.awt.AWTEventMulticaster.add(_listeners, l);
  }

  public synchronized void removeActionListener(ActionListener l) {
    _listeners = java.awt.AWTEventMulticaster.remove(_listeners, l);
  }

  /** Presses the button: sends an ActionEvent with the given modifiers. */
  public void activate(int modifiers) {
    if (!isEnabled())
      return;
    ActionListener l = _listeners;
    if (l != null)
      l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getActionCommand(),
                                        System.currentTimeMillis(), modifiers));
  }

  protected void processMouseEvent(MouseEvent e) {
    switch (e.getID()) {
      case MouseEvent.MOUSE_PRESSED:
        _pressed = true;
        repaint();
        break;
      case MouseEvent.MOUSE_RELEASED:
        if (_pressed && contains(e.getPoint()))
          activate(e.getModifiers());
        _pressed = false;
        repaint();
        break;
    }
    super.processMouseEvent(e);
  }

  public Dimension getPreferredSize() {
    FontMetrics fm = getFontMetrics(getFont() != null ? getFont() : DEFAULT_FONT);
    int w = 12, h = fm.getHeight() + 8;
    if (_label != null)
      w += fm.stringWidth(_label);
    if (_image != null) {
      w += Math.max(0, _image.getWidth(this)) + 4;
      h = Math.max(h, _image.getHeight(this) + 8);
    }
    return new Dimension(w, h);
  }

  public void paint(Graphics g) {
    int w = getWidth(), h = getHeight();
    Color bg = getBackground() != null ? getBackground() : Color.lightGray;
    g.setColor(bg);
    g.fill3DRect(0, 0, w, h, !_pressed);
    if (_painter != null)
      _painter.paint(getPaintContext(), g, 0, 0, w, h);
    int x = 6;
    if (_image != null) {
      g.drawImage(_image, x, (h - _image.getHeight(this)) / 2, this);
      x += _image.getWidth(this) + 4;
    }
    if (_label != null) {
      g.setFont(getFont() != null ? getFont() : DEFAULT_FONT);
      FontMetrics fm = g.getFontMetrics();
      g.setColor(isEnabled() ? (getForeground() != null ? getForeground() : Color.black) : Color.gray);
      if (_image == null)
        x = (w - fm.stringWidth(_label)) / 2;
      g.drawString(_label, x, (h - fm.getHeight()) / 2 + fm.getAscent());
    }
  }
}
