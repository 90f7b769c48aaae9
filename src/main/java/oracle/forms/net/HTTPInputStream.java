package oracle.forms.net;

import java.io.IOException;
import java.io.InputStream;

/**
 * The server's side of an HTTP connection as one stream: the HTTP streams feed it the (decrypted)
 * bodies of their replies, and the reader thread reads them, waiting while there is nothing to
 * read. A failure of the connection is handed on to the reader.
 */
public class HTTPInputStream extends InputStream
{
  private byte[] mBuffer = new byte[0];
  private int mPos = 0;
  private boolean mClosed = false;
  private IOException mError = null;

  public HTTPInputStream()
  {
  }

  synchronized void feed(byte[] data, int off, int len)
  {
    // Unread bytes are kept ahead of the new ones. For example, a 10-byte buffer at mPos 4 plus 5
    // fed bytes gives 11 bytes at mPos 0.
    byte[] rest = new byte[mBuffer.length - mPos + len];
    System.arraycopy(mBuffer, mPos, rest, 0, mBuffer.length - mPos);
    System.arraycopy(data, off, rest, mBuffer.length - mPos, len);
    mBuffer = rest;
    mPos = 0;
    // This wakes a reader blocked in read().
    notifyAll();
  }

  synchronized void fail(IOException error)
  {
    // The error is kept, so every later read on an empty buffer throws it.
    mError = error;
    notifyAll();
  }

  public synchronized int read() throws IOException
  {
    byte[] one = new byte[1];
    return read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
  }

  public synchronized int read(byte[] b, int off, int len) throws IOException
  {
    // A len of 0 returns 0 at once, even after close or failure.
    if (len == 0)
      return 0;
    // Buffered bytes are handed out before an error or close is reported.
    while (mPos >= mBuffer.length) {
      if (mError != null)
        throw mError;
      if (mClosed)
        return -1;
      try {
        wait();
      } catch (InterruptedException e) {
        // wait() clears the interrupt flag when it throws.
        throw new java.io.InterruptedIOException();
      }
    }
    // This returns what is buffered, up to len, without waiting for more.
    int n = Math.min(len, mBuffer.length - mPos);
    System.arraycopy(mBuffer, mPos, b, off, n);
    mPos += n;
    return n;
  }

  public synchronized int available()
  {
    return mBuffer.length - mPos;
  }

  public synchronized void close()
  {
    mClosed = true;
    notifyAll();
  }
}
