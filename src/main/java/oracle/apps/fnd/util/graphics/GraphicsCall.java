package oracle.apps.fnd.util.graphics;

import java.awt.Rectangle;

/**
 * One call recorded by a CachingGraphics: its code, the device area it
 * touches (null for a state change) and its argument.
 */
public class GraphicsCall
{
  public int call;
  /**
   * The device area the call touches; null marks a state change that touches no area.
   */
  public Rectangle rect;
  public Object extra;

  public GraphicsCall(int call, Rectangle rect, Object extra)
  {
    this.call = call;
    this.rect = rect;
    this.extra = extra;
  }
}
