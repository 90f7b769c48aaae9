package oracle.forms.ui;

import java.util.EventObject;

import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;

/**
 * A named event that a bean raises for the server (or the server for a bean).
 */
public class CustomEvent extends EventObject
{
  private final ID mEventName;

  /**
   * The handler is the source; the ID names the event.
   */
  public CustomEvent(IHandler source, ID eventName)
  {
    super(source);
    mEventName = eventName;
  }

  public ID getEventName()
  {
    return mEventName;
  }
}
