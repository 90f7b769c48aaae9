package oracle.forms.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import static java.nio.charset.StandardCharsets.ISO_8859_1;

import javax.crypto.Cipher;

/**
 * The forms protocol over HTTP, shared by HTTPStream (own HTTP client) and HTTPNStream (the
 * JDK's URLConnection). What the client writes is kept until flush, then POSTed (encrypted once a
 * key is set) with a Pragma header counting the posts. Data longer than MAX_CHUNK goes in
 * MAX_CHUNK pieces; the server answers all but the last with NULLRESP ("send more"). A reply of
 * exactly MAX_CHUNK bytes is continued: the client fetches the rest with an unencrypted NULLPOST.
 * A reply starting "ifError" is a server notice and ends the connection; NULLRESP carries no
 * data; any other reply is decrypted and fed to the HTTPInputStream.
 */
abstract class HTTPTunnel extends OutputStream
{
  /**
   * Also the size at which a reply is taken as cut: a reply of exactly 64000 bytes is followed by
   * NULLPOSTs.
   */
  static final int MAX_CHUNK = 64000;
  static final byte[] NULLPOST = { 'N', 'U', 'L', 'L', 'P', 'O', 'S', 'T' };
  static final String NULLRESP = "NULLRESP";
  static final String IFERROR = "ifError";

  protected final HTTPInputStream mIn;
  private final ByteArrayOutputStream mPending = new ByteArrayOutputStream();
  private Cipher mEncrypt;
  private Cipher mDecrypt;
  private int mPragma = 0;
  private int mBytesCount = 0;
  private boolean mClosed = false;

  HTTPTunnel(HTTPInputStream in)
  {
    mIn = in;
  }

  /** POSTs the body with the given Pragma value and returns the reply body. */
  protected abstract byte[] post(byte[] body, int pragma) throws IOException;

  public void setEncryptKey(byte[] key)
  {
    // Two cipher objects, so each direction keeps its own key stream position.
    mEncrypt = EncryptedInputStream.rc4(key);
    mDecrypt = EncryptedInputStream.rc4(key);
  }

  public synchronized int getBytesCount()
  {
    return mBytesCount;
  }

  public synchronized void resetBytesCount()
  {
    mBytesCount = 0;
  }

  public synchronized void write(int b) throws IOException
  {
    if (mClosed)
      throw new IOException("HTTP stream closed");
    mPending.write(b);
  }

  public synchronized void write(byte[] b, int off, int len) throws IOException
  {
    if (mClosed)
      throw new IOException("HTTP stream closed");
    mPending.write(b, off, len);
  }

  public synchronized void flush() throws IOException
  {
    if (mPending.size() == 0)
      return;
    byte[] data = mPending.toByteArray();
    mPending.reset();
    // The whole batch is encrypted once before splitting, so the chunks must reach the server in
    // this order.
    if (mEncrypt != null)
      data = mEncrypt.update(data);
    try {
      byte[] reply = null;
      // e.g. 150000 bytes go as 64000, 64000 and 22000, and the first two replies must be
      // NULLRESP. Data is never empty here, so the loop sets reply.
      for (int off = 0; off < data.length; off += MAX_CHUNK) {
        int len = Math.min(MAX_CHUNK, data.length - off);
        byte[] chunk = new byte[len];
        System.arraycopy(data, off, chunk, 0, len);
        reply = send(chunk);
        if (off + len < data.length && !isNullResp(reply))
          throw new IOException("Server did not ask for the rest of the data");
      }
      receive(reply);
      while (reply.length == MAX_CHUNK) {
        reply = send(NULLPOST);
        receive(reply);
      }
    } catch (IOException e) {
      // Tells the reader side before rethrowing, so a thread waiting for input sees the failure
      // too.
      mIn.fail(e);
      throw e;
    }
  }

  private byte[] send(byte[] body) throws IOException
  {
    byte[] reply = post(body, mPragma++);
    mBytesCount += body.length + reply.length;
    return reply;
  }

  private static boolean isNullResp(byte[] reply)
  {
    return reply.length == NULLRESP.length() && NULLRESP.equals(new String(reply, ISO_8859_1));
  }

  private void receive(byte[] reply) throws IOException
  {
    if (isNullResp(reply) || reply.length == 0)
      return;
    // NULLRESP and ifError are matched on the raw bytes before decrypting, so the decrypt state
    // advances only on data replies.
    if (reply.length >= IFERROR.length() && new String(reply, 0, IFERROR.length(), ISO_8859_1).equals(IFERROR))
      throw new IOException("Server notice: " + new String(reply, ISO_8859_1).trim());
    if (mDecrypt != null)
      reply = mDecrypt.update(reply);
    mIn.feed(reply, 0, reply.length);
  }

  public synchronized void close()
  {
    // Data written but not yet flushed is not sent.
    mClosed = true;
    mIn.close();
  }
}
