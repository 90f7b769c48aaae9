/* Stand-in for the lightweight toolkit's listener told of the start and end of every event a
 * component processes (outside code, not available here). */
package oracle.ewt.event;

import java.util.EventListener;
import java.util.EventObject;

public interface AnyEventListener extends EventListener {
  void processEventStart(EventObject event);

  void processEventEnd(EventObject event);
}
