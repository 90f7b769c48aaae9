/* Stand-in for the lightweight toolkit's painter interface (outside code, not available here):
 * draws into a rectangle for a paint context. */
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

public interface Painter {
  void paint(PaintContext context, Graphics g, int x, int y, int width, int height);

  Dimension getMinimumSize(PaintContext context);

  Dimension getPreferredSize(PaintContext context);

  boolean isTransparent(PaintContext context);
}
