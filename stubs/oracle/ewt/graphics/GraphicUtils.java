/* Stand-in for the lightweight toolkit's drawing helpers (outside code, not available here). */
package oracle.ewt.graphics;

import java.awt.Graphics;

public class GraphicUtils {
  private GraphicUtils() {
  }

  /** Draws the string with its baseline at y. */
  public static void drawString(Graphics g, String text, int x, int y) {
    if (text != null)
      g.drawString(text, x, y);
  }
}
