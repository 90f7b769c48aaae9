/* Stand-in for the lightweight toolkit's border painter base class (outside code, not available
 * here): paints its own border, then the inner painter inside the border's insets. */
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import oracle.ewt.util.ImmInsets;

public abstract class AbstractBorderPainter implements BorderPainter {
  private static final ImmInsets _NONE = new ImmInsets(0, 0, 0, 0);
  private final Painter _inner;

  public AbstractBorderPainter() {
    this(null);
  }

  public AbstractBorderPainter(Painter inner) {
    _inner = inner;
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height) {
    paintBorder(context, g, x, y, width, height);
    if (_inner != null) {
      Insets in = getOwnInsets(context);
      _inner.paint(context, g, x + in.left, y + in.top, width - in.left - in.right,
                   height - in.top - in.bottom);
    }
  }

  public Insets getInsets(PaintContext context) {
    Insets own = getOwnInsets(context);
    if (_inner instanceof BorderPainter) {
      Insets in = ((BorderPainter)_inner).getInsets(context);
      return new Insets(own.top + in.top, own.left + in.left, own.bottom + in.bottom, own.right + in.right);
    }
    return own;
  }

  public Dimension getMinimumSize(PaintContext context) {
    Insets in = getInsets(context);
    return new Dimension(in.left + in.right, in.top + in.bottom);
  }

  public Dimension getPreferredSize(PaintContext context) {
    return getMinimumSize(context);
  }

  public boolean isTransparent(PaintContext context) {
    return isBorderTransparent(context) && (_inner == null || _inner.isTransparent(context));
  }

  protected void paintBorder(PaintContext context, Graphics g, int x, int y, int width, int height) {
  }

  protected ImmInsets getOwnInsets(PaintContext context) {
    return _NONE;
  }

  protected boolean isBorderTransparent(PaintContext context) {
    return true;
  }
}
