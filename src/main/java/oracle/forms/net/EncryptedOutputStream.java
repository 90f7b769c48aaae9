package oracle.forms.net;

import java.io.IOException;
import java.io.OutputStream;

import javax.crypto.Cipher;

/**
 * Encrypts a Forms stream with RC4 once a key is set; until then bytes pass through unchanged
 * (the key handshake goes out in clear). One keystream runs for the life of the stream.
 */
public class EncryptedOutputStream extends OutputStream {
    private final OutputStream mOut;
    private Cipher mCipher;
    private int mBytesCount;

    public EncryptedOutputStream(OutputStream out) {
        mOut = out;
    }

    /** Keys the stream with the 5-byte session key; bytes written from now on are encrypted. */
    public void setEncryptKey(byte[] key) {
        mCipher = EncryptedInputStream.rc4(key);
    }

    public int getBytesCount() {
        return mBytesCount;
    }

    @Override
    public void write(int b) throws IOException {
        // Single bytes go through the array path so they are encrypted as well.
        write(new byte[] { (byte) b }, 0, 1);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        // This also keeps zero-length writes away from Cipher.update, which returns null for empty
        // input.
        if (len <= 0) {
            return;
        }
        // update returns a new array holding just the len bytes, so the offset becomes 0. Without
        // a key, the caller's array and offset are used.
        mOut.write(mCipher == null ? b : mCipher.update(b, off, len), mCipher == null ? off : 0, len);
        mBytesCount += len;
    }

    @Override
    public void flush() throws IOException {
        mOut.flush();
    }

    @Override
    public void close() throws IOException {
        mOut.close();
    }
}
