/* Stand-in for the lightweight toolkit's container (outside code, not available here). */
package oracle.ewt.lwAWT;

import java.awt.Graphics;
import java.awt.LayoutManager;

public class LWContainer extends LWComponent {
  public LWContainer() {
  }

  public LWContainer(LayoutManager layout) {
    setLayout(layout);
  }

  /** Paints now, without waiting for the repaint manager, over its background as a repaint does. */
  public void paintImmediate() {
    Graphics g = getGraphics();
    if (g != null) {
      try {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        paint(g);
      } finally {
        g.dispose();
      }
    }
  }
}
