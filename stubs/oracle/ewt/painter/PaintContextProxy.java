/* Stand-in for the lightweight toolkit's delegating paint context (outside code, not available
 * here): every call goes to the context that getPaintContext() returns. */
package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Font;

public abstract class PaintContextProxy implements PaintContext {
  protected abstract PaintContext getPaintContext();

  public Color getPaintBackground() {
    PaintContext c = getPaintContext();
    return c != null ? c.getPaintBackground() : null;
  }

  public Color getPaintForeground() {
    PaintContext c = getPaintContext();
    return c != null ? c.getPaintForeground() : null;
  }

  public Font getPaintFont() {
    PaintContext c = getPaintContext();
    return c != null ? c.getPaintFont() : null;
  }

  public Object getPaintData(Object key) {
    PaintContext c = getPaintContext();
    return c != null ? c.getPaintData(key) : null;
  }
}
