/* The lightweight toolkit's desktop event: ids
 * 2000 desktop added, 2001 removed, 2002 window added, 2003 window removed. */
package oracle.ewt.lwAWT.lwWindow;

import java.awt.AWTEvent;

public class DesktopEvent extends AWTEvent {
  private final LWWindow _window;

  /**
   * id is one of the four ids listed above; window is the window added or removed.
   */
  public DesktopEvent(Object source, int id, LWWindow window) {
    super(source, id);
    _window = window;
  }

  public LWWindow getWindow() {
    return _window;
  }
}
