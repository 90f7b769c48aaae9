/* Stand-in for the lightweight toolkit's border painter type (outside code, not available here):
 * a painter with insets around an inner painter. */
package oracle.ewt.painter;

import java.awt.Insets;

public interface BorderPainter extends Painter {
  Insets getInsets(PaintContext context);
}
