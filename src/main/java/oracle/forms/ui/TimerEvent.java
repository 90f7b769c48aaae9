package oracle.forms.ui;

import java.util.EventObject;

import oracle.forms.engine.Message;

/**
 * A form timer has expired: the dispatcher sends the timer's message to the server as a round
 * trip.
 */
public class TimerEvent extends EventObject
{
  /**
   * Set once at construction and carried unchanged to the dispatcher.
   */
  private final Message mTimerMessage;

  public TimerEvent(Object source, Message timerMessage)
  {
    super(source);
    mTimerMessage = timerMessage;
  }

  public Message getTimerMessage()
  {
    return mTimerMessage;
  }
}
