/* Stand-in for the lightweight toolkit's listener list (outside code, not available here). */
package oracle.ewt.event;

import java.util.Enumeration;
import java.util.EventListener;
import java.util.Vector;

public class ListenerManager {
  private final Vector _listeners = new Vector();

  public synchronized void addListener(EventListener listener) {
    if (!_listeners.contains(listener))
      _listeners.addElement(listener);
  }

  public synchronized void removeListener(EventListener listener) {
    _listeners.removeElement(listener);
  }

  /** A snapshot of the listeners, or null when there are none. */
  public synchronized Enumeration getListeners() {
    if (_listeners.isEmpty())
      return null;
    return ((Vector)_listeners.clone()).elements();
  }
}
