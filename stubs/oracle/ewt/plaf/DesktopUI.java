/* Stand-in for the lightweight toolkit's desktop UI delegate (outside code, not available here):
 * the look and feel's window manager for a desktop (none by default). */
package oracle.ewt.plaf;

import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.WindowManager;

public interface DesktopUI {
  default WindowManager getWindowManager(Desktop desktop) {
    return null;
  }
}
