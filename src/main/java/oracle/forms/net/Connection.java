/*
 * Only declares the operations; each implementation decides how messages travel and what its
 * counters measure.
 */
package oracle.forms.net;

import oracle.forms.engine.FormsDispatcher;
import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;

/**
 * A communication line to the forms server (socket or HTTP): sends messages and terminals,
 * queues what the server sends, and counts traffic.
 */
public interface Connection
{
  public void connect(FormsDispatcher dispatcher) throws Exception;

  public void putMessage(Message message) throws Exception;

  public void putTerminal(TerminalMessage terminal) throws Exception;

  /**
   * The result is typed Object, so a caller has to test what it received before casting it.
   */
  public Object get() throws Exception;

  public void disconnect() throws Exception;

  /**
   * Each reset zeroes the counters that the matching get methods report afterwards.
   */
  public void resetRoundTripsCount();

  public int getRoundTripsCount();

  public int getMessagesSentCount();

  public int getMessagesReceivedCount();

  public void resetBytesCount();

  public int getBytesCount();

  public int getBytesReceivedCount();

  public int getBytesSentCount();

  public MessageQueue getInputMessageQueue();

  public MessageQueue getOutputMessageQueue();

  /**
   * Listeners are typed Object, so the compiler checks nothing about them and each implementation
   * decides what it accepts.
   */
  public void addMessageListener(Object listener);

  public void removeMessageListener(Object listener);

  public void addTerminalListener(Object listener);

  public void removeTerminalListener(Object listener);
}
