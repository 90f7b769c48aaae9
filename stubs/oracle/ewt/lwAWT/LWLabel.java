/* Stand-in for the lightweight toolkit's label (outside code, not available here). */
package oracle.ewt.lwAWT;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class LWLabel extends LWComponent {
  /** Alignments: 0 leading, 1 left, 2 centre, 3 right. */
  private String _text;
  private int _alignment;

  public LWLabel() {
    this(null, 1);
  }

  public LWLabel(String text) {
    this(text, 1);
  }

  public LWLabel(String text, int alignment) {
    _text = text;
    _alignment = alignment;
  }

  public String getText() {
    return _text;
  }

  public void setText(String text) {
    _text = text;
    invalidate();
    repaint();
  }

  public void setLabelFor(Component c) {
  }

  public Dimension getPreferredSize() {
    FontMetrics fm = getFontMetrics(getFont() != null ? getFont() : DEFAULT_FONT);
    return new Dimension((_text != null ? fm.stringWidth(_text) : 0) + 4, fm.getHeight() + 2);
  }

  public Dimension getMinimumSize() {
    return getPreferredSize();
  }

  public void paint(Graphics g) {
    super.paint(g);
    if (_text == null)
      return;
    g.setFont(getFont() != null ? getFont() : DEFAULT_FONT);
    g.setColor(getForeground() != null ? getForeground() : java.awt.Color.black);
    FontMetrics fm = g.getFontMetrics();
    int x = 2;
    if (_alignment == 2)
      x = (getWidth() - fm.stringWidth(_text)) / 2;
    else if (_alignment == 3)
      x = getWidth() - fm.stringWidth(_text) - 2;
    g.drawString(_text, x, (getHeight() - fm.getHeight()) / 2 + fm.getAscent());
  }
}
