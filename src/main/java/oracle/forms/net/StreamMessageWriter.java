package oracle.forms.net;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import oracle.forms.engine.FormsDispatcher;
import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;

/**
 * Writes the messages and terminals put to it onto the stream, in its own thread, in the order
 * put. The stream is flushed after each terminal (one batch for the server), and, when a flush
 * size is given (not -1), whenever that many bytes are waiting. A write failure ends the writer;
 * the next put throws it.
 */
public class StreamMessageWriter extends Thread
{
  private final DataOutputStream mDataStream;
  private final int mFlushSize;
  private final Vector mQueue = new Vector();
  private boolean mKilled = false;
  private IOException mError = null;

  public StreamMessageWriter(FormsDispatcher dispatcher, DataOutputStream dataStream, int priority, int flushSize)
  {
    super("Forms-StreamMessageWriter");
    mDataStream = dataStream;
    mFlushSize = flushSize;
    setPriority(priority);
    // A daemon, so a waiting writer does not keep the JVM running.
    setDaemon(true);
  }

  public synchronized void put(Object msg) throws Exception
  {
    // The write failure is checked first, since a failure also sets mKilled and would otherwise
    // show as a plain close.
    if (mError != null)
      throw mError;
    if (mKilled)
      throw new IOException("The connection to the server is closed");
    if (!(msg instanceof Message) && !(msg instanceof TerminalMessage))
      throw new IllegalArgumentException("Not a message: " + msg);
    mQueue.addElement(msg);
    notifyAll();
  }

  public synchronized void kill()
  {
    mKilled = true;
    notifyAll();
  }

  public void run()
  {
    // size() counts all bytes written to the stream; unflushed marks where the last flush left it.
    int unflushed = mDataStream.size();
    while (true) {
      Object msg;
      synchronized (this) {
        try {
          while (!mKilled && mQueue.isEmpty())
            wait();
        } catch (InterruptedException e) {
          return;
        }
        // Kill ends the thread even with messages queued; those are never written.
        if (mKilled)
          return;
        msg = mQueue.remove(0);
      }
      // Writing happens outside the lock, so put is not held up by I/O.
      try {
        if (msg instanceof Message) {
          ((Message)msg).writeDetails(mDataStream);
          // e.g. with flush size 4096, the stream is flushed once 4100 bytes have been written
          // since the last flush; 0 or -1 turns this off.
          if (mFlushSize > 0 && mDataStream.size() - unflushed >= mFlushSize) {
            mDataStream.flush();
            unflushed = mDataStream.size();
          }
        } else {
          ((TerminalMessage)msg).writeDetails(mDataStream);
          mDataStream.flush();
          unflushed = mDataStream.size();
        }
      } catch (IOException e) {
        synchronized (this) {
          mError = e;
          mKilled = true;
        }
        return;
      }
    }
  }
}
