/* Stand-in for the lightweight toolkit's popup menu (outside code, not available here): its items
 * sit in a content container shown in an undecorated AWT window at the requested point; popup
 * listeners hear when it shows and hides. */
package oracle.ewt.lwAWT.lwMenu;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Window;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import oracle.ewt.lwAWT.LWComponent;

public class LWPopupMenu {
  private static boolean _sConsumeGrabEvent = true;
  private final Content _content = new Content();
  private final Vector _listeners = new Vector();
  private Window _window;

  /** The container that holds the items. */
  public class Content extends LWComponent {
    Content() {
      setLayout(new GridLayout(0, 1));
    }

    public LWPopupMenu getMenu() {
      return LWPopupMenu.this;
    }
  }

  public LWPopupMenu() {
  }

  public static void setConsumeGrabEvent(boolean consume) {
    _sConsumeGrabEvent = consume;
  }

  public Component add(Component item) {
    return _content.add(item);
  }

  public Container getContent() {
    return _content;
  }

  public void removeAll() {
    _content.removeAll();
  }

  public void addPopupMenuListener(PopupMenuListener l) {
    _listeners.addElement(l);
  }

  public void removePopupMenuListener(PopupMenuListener l) {
    _listeners.removeElement(l);
  }

  public void popup(Component invoker, int x, int y) {
    hidePopup();
    Object[] ls = _listeners.toArray();
    for (int i = 0; i < ls.length; i++)
      ((PopupMenuListener)ls[i]).popupMenuWillBecomeVisible(new PopupMenuEvent(this));
    Window owner = SwingUtilities.getWindowAncestor(invoker);
    _window = new Window(owner);
    _window.setLayout(new BorderLayout());
    _window.add(_content, BorderLayout.CENTER);
    _window.pack();
    Point p = invoker.getLocationOnScreen();
    _window.setLocation(p.x + x, p.y + y);
    _window.setVisible(true);
  }

  public void hidePopup() {
    if (_window == null)
      return;
    _window.remove(_content);
    _window.dispose();
    _window = null;
    Object[] ls = _listeners.toArray();
    for (int i = 0; i < ls.length; i++)
      ((PopupMenuListener)ls[i]).popupMenuWillBecomeInvisible(new PopupMenuEvent(this));
  }

  public boolean isShowing() {
    return _window != null;
  }
}
