package oracle.oats.scripting.modules.formslt.recorder.core.forms;

import java.io.IOException;
import java.io.InputStream;

/**
 * non-blocking buffer for streaming/piping data
 **/
class CircularBufferIn extends InputStream {

  // The buffer
  private final byte[] buffer = new byte[1024];

  // Amount of data currently in buffer
  private int counter = 0;

  // Custom initializer
  public CircularBufferIn(CircularBufferOut o) {


    // Registers this reader with the writer, so bytes written to the writer are appended to this
    // buffer.
    o.connect(this);

  }

  /**
   * Tries to write (append) up to length bytes of data to this buffer, starting
   * at offset in specified array
   *
   * @param out    The byte array to take data from
   * @param offset The offset in out
   * @param length The number of bytes to write
   * @return The number of bytes actually added to buffer
   * @throws IOException
   */
  synchronized int get(byte[] out, int offset, int length) throws IOException {

    // Checks
    if (out == null || offset + length > out.length) {
      throw new IOException("Invalid parameters");
    }

    // Capacity is fixed at 1024 bytes. Writing more before the data is read fails instead of
    // blocking or overwriting.
    if (counter + length > buffer.length) {
      throw new IOException("Buffer size is limited to " + buffer.length + " bytes");
    }

    // Copy data
    System.arraycopy(out, offset, buffer, this.counter, length);
    counter += length;


    // Return number of bytes internally copied
    return length;

  }


  /**
   * Read data from this buffer
   *
   * @param out    The byte array to take data to
   * @param offset The offset of out
   * @param length The number of bytes to read
   * @return The number of bytes actually read from buffer
   * @throws IOException
   */
  public synchronized int read(byte[] out, int offset, int length) throws IOException {

    // Checks
    if (out == null || offset + length > out.length || offset < 0 || length < 0) {
      throw new IOException("Invalid parameters");
    }

    // Returns 0 rather than -1 when empty, so callers cannot tell end-of-stream from "nothing
    // yet".
    if (counter == 0) {
      return 0;
    }

    // Read this much, maximum
    int readThisMuch = length;
    // Copies at most the bytes currently held. For example, with 300 buffered and length 1000, it
    // returns 300.
    if (readThisMuch > counter) {
      readThisMuch = counter;
    }

    // Copy data
    System.arraycopy(buffer, 0, out, offset, readThisMuch);

    // Move what is left to the front, so the next read starts with the next unread byte.
    System.arraycopy(buffer, readThisMuch, buffer, 0, counter - readThisMuch);
    counter -= readThisMuch;


    // Return number of bytes read
    return readThisMuch;

  }


  /*
   * (non-Javadoc)
   *
   * @see java.io.InputStream#read(byte[])
   */
  @Override
  public int read(byte[] out) throws IOException {

    // Checks
    if (out == null) {
      throw new IOException("Byte array cannot be null");
    }

    return read(out, 0, out.length);

  }

  /*
   * (non-Javadoc)
   *
   * @see java.io.InputStream#read()
   */
  @Override
  public synchronized int read() throws IOException {
    byte[] one = new byte[1];
    return read(one, 0, 1) == 0 ? -1 : one[0] & 0xff;
  }

}
