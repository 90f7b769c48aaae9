/* Stand-in for the lightweight toolkit's input event helpers (outside code, not available here). */
package oracle.ewt.util;

import java.awt.event.InputEvent;

public class InputEventUtils {
  /** The Shift/Ctrl/Meta/Alt modifier bits of the event (old-style masks). */
  public static int getMods(InputEvent e) {
    return e.getModifiers() & (InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK | InputEvent.META_MASK | InputEvent.ALT_MASK);
  }
}
