/* Stand-in for the lightweight toolkit's immutable insets (outside code, not available here). */
package oracle.ewt.util;

import java.awt.Insets;

public class ImmInsets extends Insets {
  public ImmInsets(int top, int left, int bottom, int right) {
    super(top, left, bottom, right);
  }
}
