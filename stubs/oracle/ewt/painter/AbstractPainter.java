/* Stand-in for the lightweight toolkit's painter base class (outside code, not available here). */
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

public abstract class AbstractPainter implements Painter {
  public abstract void paint(PaintContext context, Graphics g, int x, int y, int width, int height);

  public Dimension getMinimumSize(PaintContext context) {
    return new Dimension(0, 0);
  }

  public Dimension getPreferredSize(PaintContext context) {
    return getMinimumSize(context);
  }

  public boolean isTransparent(PaintContext context) {
    return true;
  }
}
