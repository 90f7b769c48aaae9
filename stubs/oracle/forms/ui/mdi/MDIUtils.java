/* Stand-in for the form runtime's MDI window arrangement (outside code, not available here):
 * cascade and tile the visible windows of a desktop. */
package oracle.forms.ui.mdi;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;

public class MDIUtils {
  private static Vector visibleWindows(DesktopContainer desktop) {
    Vector v = new Vector();
    for (Enumeration e = desktop.getWindows(); e.hasMoreElements();) {
      LWWindow w = (LWWindow)e.nextElement();
      if (w.isVisible())
        v.addElement(w);
    }
    return v;
  }

  public static void cascadeWindows(DesktopContainer desktop, int dx, int dy) {
    Vector v = visibleWindows(desktop);
    for (int i = v.size() - 1, step = 0; i >= 0; i--, step++)
      ((LWWindow)v.elementAt(i)).setLocation(step * dx, step * dy);
  }

  public static void tileWindowsHorizontally(DesktopContainer desktop) {
    Vector v = visibleWindows(desktop);
    int n = v.size();
    for (int i = 0; i < n; i++)
      ((LWWindow)v.elementAt(i)).setBounds(0, i * desktop.getHeight() / n, desktop.getWidth(), desktop.getHeight() / n);
  }

  public static void tileWindowsVertically(DesktopContainer desktop) {
    Vector v = visibleWindows(desktop);
    int n = v.size();
    for (int i = 0; i < n; i++)
      ((LWWindow)v.elementAt(i)).setBounds(i * desktop.getWidth() / n, 0, desktop.getWidth() / n, desktop.getHeight());
  }
}
