/* Stand-in for the lightweight toolkit's desktop listener (outside code, not available here). */
package oracle.ewt.lwAWT.lwWindow;

import java.util.EventListener;

public interface DesktopListener extends EventListener {
  void desktopAdded(DesktopEvent e);

  void desktopRemoved(DesktopEvent e);

  void windowAdded(DesktopEvent e);

  void windowRemoved(DesktopEvent e);
}
