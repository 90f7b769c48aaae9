/* Stand-in for the lightweight toolkit's fixed-inset border painter (outside code, not available
 * here): moves the inner painter by fixed insets (negative insets widen it). */
package oracle.ewt.painter;

import oracle.ewt.util.ImmInsets;

public class FixedBorderPainter extends AbstractBorderPainter {
  private final ImmInsets _insets;

  public FixedBorderPainter(Painter inner, int top, int left, int bottom, int right) {
    super(inner);
    _insets = new ImmInsets(top, left, bottom, right);
  }

  protected ImmInsets getOwnInsets(PaintContext context) {
    return _insets;
  }
}
