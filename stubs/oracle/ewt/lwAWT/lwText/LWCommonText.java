/* Stand-in for the lightweight toolkit's common text base (outside code, not available here):
 * the editing is done by a Swing text component inside; its key, focus and mouse events are
 * passed on as this component's own, and document changes as TextEvents. A value filter rewrites
 * text set from code; a maximum length limits typing. */
package oracle.ewt.lwAWT.lwText;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

import oracle.ewt.util.stringFilter.StringFilter;

public abstract class LWCommonText extends LWTextComponent {
  protected final JTextComponent mText;
  private int _maxChars = 0;
  private StringFilter _valueFilter;
  private TextListener _textListeners;

  protected LWCommonText(JTextComponent text) {
    mText = text;
    mText.setDocument(new PlainDocument() {
      public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if (str != null && _maxChars > 0 && getLength() + str.length() > _maxChars)
          str = str.substring(0, Math.max(0, _maxChars - getLength()));
        super.insertString(offs, str, a);
      }
    });
    setLayout(new BorderLayout());
    add(mText, BorderLayout.CENTER);
    mText.getDocument().addDocumentListener(new DocumentListener() {
      public void insertUpdate(DocumentEvent e) { fireTextChanged(); }
      public void removeUpdate(DocumentEvent e) { fireTextChanged(); }
      public void changedUpdate(DocumentEvent e) { }
    });
    mText.addKeyListener(new KeyListener() {
      public void keyTyped(KeyEvent e) { forward(e); }
      public void keyPressed(KeyEvent e) { forward(e); }
      public void keyReleased(KeyEvent e) { forward(e); }
    });
    mText.addFocusListener(new FocusListener() {
      public void focusGained(FocusEvent e) { processEvent(new FocusEvent(LWCommonText.this, e.getID(), e.isTemporary())); }
      public void focusLost(FocusEvent e) { processEvent(new FocusEvent(LWCommonText.this, e.getID(), e.isTemporary())); }
    });
    MouseAdapter mouse = new MouseAdapter() {
      public void mousePressed(MouseEvent e) { forward(e); }
      public void mouseReleased(MouseEvent e) { forward(e); }
      public void mouseClicked(MouseEvent e) { forward(e); }
    };
    mText.addMouseListener(mouse);
  }

  private void forward(KeyEvent e) {
    KeyEvent k = new KeyEvent(this, e.getID(), e.getWhen(), e.getModifiersEx(), e.getKeyCode(), e.getKeyChar(), e.getKeyLocation());
    processEvent(k);
    if (k.isConsumed())
      e.consume();
  }

  private void forward(MouseEvent e) {
    MouseEvent m = SwingUtilities.convertMouseEvent(mText, e, this);
    processEvent(m);
    if (m.isConsumed())
      e.consume();
  }

  private void fireTextChanged() {
    TextListener l = _textListeners;
    if (l != null)
      l.textValueChanged(new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED));
  }

  public synchronized void addTextListener(TextListener l) {
    _textListeners = AWTEventMulticaster.add(_textListeners, l);
  }

  public String getText() {
    return mText.getText();
  }

  public void setText(String text) {
    if (_valueFilter != null)
      text = _valueFilter.convertString(text);
    mText.setText(text);
  }

  public boolean isEditable() {
    return mText.isEditable();
  }

  public void setEditable(boolean editable) {
    mText.setEditable(editable);
  }

  public int getMaximumChars() {
    return _maxChars;
  }

  public void setMaximumChars(int max) {
    _maxChars = max;
  }

  public void setValueStringFilter(StringFilter filter) {
    _valueFilter = filter;
  }

  public void select(int start, int end) {
    mText.select(start, end);
  }

  public void selectAll() {
    mText.selectAll();
  }

  public void requestFocus() {
    mText.requestFocus();
  }

  public boolean requestFocusInWindow() {
    return mText.requestFocusInWindow();
  }

  public void setFont(Font f) {
    super.setFont(f);
    if (mText != null)
      mText.setFont(f);
  }

  public void setBackground(Color c) {
    super.setBackground(c);
    if (mText != null)
      mText.setBackground(c);
  }

  public void setForeground(Color c) {
    super.setForeground(c);
    if (mText != null)
      mText.setForeground(c);
  }

  public void setEnabled(boolean b) {
    super.setEnabled(b);
    if (mText != null)
      mText.setEnabled(b);
  }

  /** The outer size for an inner (text) area of the given size: adds the border insets. */
  public java.awt.Dimension convertInnerToOuterSize(int width, int height) {
    java.awt.Insets in = mText.getInsets();
    return new java.awt.Dimension(width + in.left + in.right, height + in.top + in.bottom);
  }
}
