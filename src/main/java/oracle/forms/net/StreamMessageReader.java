package oracle.forms.net;

import java.io.DataInputStream;
import java.util.Vector;

import oracle.forms.engine.FormsDispatcher;
import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;

/**
 *** This class is responsible for the queuing of Messages or a Terminal from
 * a stream of data (called from run form network runtime engine) bytes
 * in its own thread.
 **/
public class StreamMessageReader extends Thread {
  private DataInputStream mDataStream;
  private MessageQueue mQueue;
  private int mCacheId;
  private int mMessagesReceivedCount = 0;
  private Vector mMessageWaitersList = new Vector();
  private Vector mTerminalWaitersList = new Vector();
  private Vector mASyncWaitersList = new Vector();
  private oracle.forms.engine.FormsDispatcher mRunform;
  private boolean mKilled = false;
  private boolean mReaderActive = true;
  private static final boolean DEBUG = false;
  private static final boolean TRACE = false;

  /***
	 * @param cid message and terminal cache id
	 **/
  public StreamMessageReader(FormsDispatcher runform, DataInputStream dataStream, int readTimeout, int cid) {
    super("Forms-StreamMessageReader");
    mRunform = runform;
    mDataStream = dataStream;
    mQueue = new MessageQueue();
    mCacheId = cid;
  } // End Constructor


  /**
	 * get next objectfrom inputMessageQueue
	 **/
  public Object get() throws InterruptedException {
    // Once cleanup has run this returns null at once instead of waiting on the queue.
    if (mReaderActive) {
      return mQueue.get();
    } else {
      return null;
    }
  } // End get


  /**
	 *** Loops reading messages or terminals from the input stream until killed and
	 * queuing them in a MessageQueue
	 **/
  public void run() {
    boolean clientResponseDetected = false;
    Object msg;
    try {
      while (!mKilled) {

        // A null from Message.readDetails means the next item on the stream is read as a terminal.
        // The dispatcher is told before the item is queued.
        if ((msg = Message.readDetails(mCacheId, mDataStream)) != null) {
          mRunform.messageDelivered((Message)msg);
        } else {
          msg = TerminalMessage.readDetails(mDataStream);
          int senderType = ((TerminalMessage)msg).getResponseCode();
          // Response codes 1 and 3 wake the terminal waiters, but only after the terminal is
          // queued, so a woken waiter can find it there.
          if ((senderType == 1) || (senderType == 3)) {
            clientResponseDetected = true;
          }
          mRunform.terminalDelivered((TerminalMessage)msg);
        }

        // Waiters blocked in get() wait on the queue's monitor, so notifyAll must run while
        // holding it.
        synchronized (mQueue) {
          mQueue.add(msg);
          mQueue.notifyAll(); // wakeup all get method waiters
        }

        mMessagesReceivedCount++;
        if (clientResponseDetected) {
          wakeupTerminalWaiters();
          clientResponseDetected = false;
        }

      } // end while(!mKilled)
    } catch (Exception e) {
      // Wakeup the waiters only at end of session.
      try {
        if (mQueue != null) {
          synchronized (mQueue) {
            // The exception itself is queued, so get() can hand callers an Exception instead of a
            // message.
            mQueue.add(e);
            mQueue.notifyAll();
          }
        }
      } catch (Exception ie) {}

      // If there was an exception, send an error terminal to the runform.
      TerminalMessage terminal = new TerminalMessage(-1);
      if (mRunform != null) {
        mRunform.terminalDelivered(terminal);
      }
    }
    // Runs on both the normal and the failure path; the mReaderActive check makes a second call a
    // no-op.
    cleanupReader();
  } // End Run


  public int getMessagesReceivedCount() {
    return mMessagesReceivedCount;
  }

  /**
	 *** add Object to list of message waiters
	 **/
  public synchronized void addMessageListener(Object dispatchedDevice) {
    if (!mReaderActive) {
      return;
    }
    mMessageWaitersList.addElement(dispatchedDevice);
  } // End addMessageListener


  /**
	 *** remove Object from this message waiter list
	 **/
  public synchronized void removeMessageListener(Object dispatchedDevice) {
    if (!mReaderActive) {
      return;
    }
    mMessageWaitersList.removeElement(dispatchedDevice);
  } // End removeMessageListener


  /**
	 *** add Object to list of terminal waiters
	 **/
  public synchronized void addTerminalListener(Object dispatchedDevice) {
    if (!mReaderActive) {
      return;
    }
    mTerminalWaitersList.addElement(dispatchedDevice);
  } // End addTerminalListener


  /**
	 *** remove Object from this terminal waiter list
	 **/
  public synchronized void removeTerminalListener(Object dispatchedDevice) {
    if (!mReaderActive) {
      return;
    }
    mTerminalWaitersList.removeElement(dispatchedDevice);
  } // End removeTerminalListener


  /**
   * mKilled is checked only between items, so a thread blocked in readDetails goes on until that
   * read returns or throws. Cleanup runs here on the caller's thread, so the later call in run()
   * does nothing.
   */
  public void kill() {
    if (mKilled)
      return;
    mKilled = true;
    MessageQueue queue = mQueue;
    if (queue != null)
      queue.destroy();

    // release the message cache
    Message.destroyMessageCache(mCacheId);

    cleanupReader();
  } // End kill


  private synchronized void wakeupMessageWaiters() {
    if (!mReaderActive) {
      return;
    }

    // Call the wakeup method of all objects on the waiters list.
    int messageListeners = mMessageWaitersList.size();
    Object messageListener;
    for (int i = 0; i < messageListeners; i++) {
      messageListener = mMessageWaitersList.elementAt(i);
      // notify() needs the listener's own monitor, or it throws IllegalMonitorStateException; it
      // wakes at most one thread waiting on each listener.
      synchronized (messageListener) {
        messageListener.notify();
      }
    }
  } // End wakeupMessageWaiters


  private synchronized void wakeupTerminalWaiters() {
    if (!mReaderActive) {
      return;
    }

    // Call the wakeup method of all objects on the waiters list.
    int terminalWaiters = mTerminalWaitersList.size();
    Object terminalWaiter;
    for (int i = 0; i < terminalWaiters; i++) {
      terminalWaiter = mTerminalWaitersList.elementAt(i);
      synchronized (terminalWaiter) {
        terminalWaiter.notify();
      }
    }
  } // End wakeupTerminalWaiters


  public MessageQueue getInputMessageQueue() {
    if (mReaderActive == false) {
      return null;
    } else {
      return mQueue;
    }
  }


  /**
	 *** Cleans up the reader and sets reading status to inactive
	 **/
  private synchronized void cleanupReader() {
    // The dispatcher is told the reader is inactive before the waiters are woken, so woken threads
    // see the new state. mReaderActive is cleared last, and get() and getInputMessageQueue are not
    // synchronized, so they can still run until then.
    if (mReaderActive == false) {
      return;
    }

    // Initiate cleanup handshake...
    mRunform.setReaderActive(false);

    // Now wakeup the waiters.
    wakeupMessageWaiters();
    wakeupTerminalWaiters();

    // Now get rid of the waiter list.
    mMessageWaitersList.removeAllElements();
    mMessageWaitersList = null;
    mTerminalWaitersList.removeAllElements();
    mTerminalWaitersList = null;
    mASyncWaitersList.removeAllElements();
    mASyncWaitersList = null;

    // At last...
    mRunform = null;
    mQueue = null;
    mDataStream = null;
    mReaderActive = false;
  } // End cleanupReader

} // End class
