/* The lightweight toolkit's desktop interface:
 * what a lightweight window asks of the container that holds it. */
package oracle.ewt.lwAWT.lwWindow;

import java.awt.Component;
import java.util.Enumeration;

public interface Desktop {
  void addDesktopListener(DesktopListener l);

  void removeDesktopListener(DesktopListener l);

  void addWindow(LWWindow window);

  void addWindow(LWWindow window, boolean makeVisible);

  void removeWindow(LWWindow window);

  LWWindow getWindow(int index);

  LWWindow getWindowAtStackPosition(int index);

  int getWindowCount();

  Enumeration getWindows();

  WindowManager getWindowManager();

  Component getDesktopComponent();

  /**
   * LWWindow.toFront passes position 0 to raise a window above the others.
   */
  void setWindowPosition(LWWindow window, int position);
}
