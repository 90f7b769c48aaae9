/* Stand-in for the form runtime's window list in the Window menu (outside code, not available
 * here): each time the menu opens, one item per window of the desktop; choosing one raises it. */
package oracle.forms.ui.mdi;

import java.awt.GridLayout;
import java.util.Enumeration;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;

public class MDIWindowMenu extends LWComponent implements PopupMenuListener {
  private final DesktopContainer mDesktop;

  public MDIWindowMenu(DesktopContainer desktop, LWPopupMenu popup) {
    mDesktop = desktop;
    setLayout(new GridLayout(0, 1));
    popup.addPopupMenuListener(this);
  }

  public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    removeAll();
    if (mDesktop == null)
      return;
    for (Enumeration en = mDesktop.getWindows(); en.hasMoreElements();) {
      final LWWindow w = (LWWindow)en.nextElement();
      LWMenuItem item = new LWMenuItem(w.getTitle() != null ? w.getTitle() : w.getName());
      item.addActionListener(ev -> w.toFront());
      add(item);
    }
  }

  public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
  }

  public void popupMenuCanceled(PopupMenuEvent e) {
  }
}
