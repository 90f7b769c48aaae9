package oracle.forms.net;

import java.util.Vector;

/**
 * A first-in first-out queue of messages, terminals and reader errors. Users synchronize on the
 * queue and wait on it; add and destroy wake all waiters. After destroy the queue is empty for
 * good and get returns null.
 */
public class MessageQueue
{
  private final Vector mItems = new Vector();
  private boolean mDestroyed = false;

  public synchronized void add(Object item)
  {
    // Items added after destroy are dropped.
    if (mDestroyed)
      return;
    mItems.addElement(item);
    notifyAll();
  }

  /** Waits for the first item and removes it; null once the queue is destroyed. */
  public synchronized Object get() throws InterruptedException
  {
    while (mItems.isEmpty() && !mDestroyed)
      wait();
    // Returns null after destroy even when woken by an add.
    if (mDestroyed)
      return null;
    return mItems.remove(0);
  }

  public synchronized int size()
  {
    return mItems.size();
  }

  /**
   * Indexes stay valid only while the caller holds the queue lock across size, getAt and removeAt.
   */
  public synchronized Object getAt(int index)
  {
    return mItems.elementAt(index);
  }

  public synchronized void removeAt(int index)
  {
    mItems.removeElementAt(index);
  }

  public synchronized void destroy()
  {
    mDestroyed = true;
    mItems.removeAllElements();
    notifyAll();
  }

  public synchronized boolean isDestroyed()
  {
    return mDestroyed;
  }
}
