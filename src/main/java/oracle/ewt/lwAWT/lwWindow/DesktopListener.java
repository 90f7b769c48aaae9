/* The lightweight toolkit's desktop listener. */
package oracle.ewt.lwAWT.lwWindow;

import java.util.EventListener;

/**
 * Has one callback for each DesktopEvent id, from 2000 to 2003, in the declared order.
 */
public interface DesktopListener extends EventListener {
  void desktopAdded(DesktopEvent e);

  void desktopRemoved(DesktopEvent e);

  void windowAdded(DesktopEvent e);

  void windowRemoved(DesktopEvent e);
}
