/* Stand-in for the lightweight toolkit's focus helpers (outside code, not available here). The
 * focus subsystem of java.awt (KeyboardFocusManager) is always present. */
package oracle.ewt.util;

import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.util.Collections;

public class FocusUtils {
  public static boolean areNewFocusAPIsAvailable() {
    return true;
  }

  /** Turns off AWT's own Tab/Shift-Tab traversal; the form client moves the focus itself. */
  public static void disableDefaultKeyboardNavigation() {
    KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
    kfm.setDefaultFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, Collections.EMPTY_SET);
    kfm.setDefaultFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, Collections.EMPTY_SET);
  }

  public static void setDefaultFocusTraversalPolicy(Container root) {
    if (root != null)
      root.setFocusTraversalPolicy(new java.awt.ContainerOrderFocusTraversalPolicy());
  }
}
