/* Stand-in for the lightweight toolkit's empty painter (outside code, not available here). */
package oracle.ewt.painter;

import java.awt.Graphics;

public class NullPainter extends AbstractPainter {
  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height) {
  }
}
