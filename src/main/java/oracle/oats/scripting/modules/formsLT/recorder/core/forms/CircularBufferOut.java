/*
 * Write side of an in-memory pipe: each write hands its bytes straight to the connected
 * CircularBufferIn, which appends them to its fixed 1024-byte buffer for a later read. A write
 * before connect throws IOException. A write that would overflow the reader's buffer fails there
 * instead of blocking.
 */
package oracle.oats.scripting.modules.formslt.recorder.core.forms;

import java.io.IOException;
import java.io.OutputStream;

class CircularBufferOut extends OutputStream {

    private CircularBufferIn _i = null;

    public CircularBufferOut() {
    }

    public CircularBufferOut(CircularBufferIn i) {
        connect(i);
    }

    public void connect(CircularBufferIn i) {
        _i = i;
    }

    /* (non-Javadoc)
    * @see java.io.OutputStream#write(byte[], int, int)
    */
    @Override
    public void write(byte[] bytes, int offset, int length) throws IOException {
        if (_i == null) throw new IOException("Not connected");

        // The count returned by get is ignored because get either copies all length bytes or
        // throws.
        _i.get(bytes, offset, length);
    }

    /* (non-Javadoc)
    * @see java.io.OutputStream#write(byte[])
    */
    @Override
    public void write(byte[] bytes) throws IOException {
        if (_i == null) throw new IOException("Not connected");
        if (bytes == null) throw new IOException("Byte array cannot be null");

        _i.get(bytes, 0, bytes.length);
    }

    /* (non-Javadoc)
     * @see java.io.OutputStream#write(int)
     */
    @Override
    public void write(int i) throws IOException {
        if (_i == null) throw new IOException("Not connected");
        byte[] b = new byte[]{(byte) i};
        _i.get(b, 0, 1);
    }

    /* (non-Javadoc)
	 * @see java.io.OutputStream#flush()
	 */
    @Override
    public void flush() {
        // Nothing to flush: data is handed to the connected reader on write.
    }


}
