package oracle.forms.net;

import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts a Forms stream with RC4 once a key is set; until then bytes pass through unchanged.
 * One keystream runs for the life of the stream.
 */
public class EncryptedInputStream extends InputStream {
    private final InputStream mIn;
    private Cipher mCipher;
    private int mBytesCount;

    public EncryptedInputStream(InputStream in) {
        mIn = in;
    }

    /** Keys the stream with the 5-byte session key; bytes read from now on are decrypted. */
    public void setEncryptKey(byte[] key) {
        // Bytes read before this call stay as they were, and the keystream starts at the first
        // byte read after it.
        mCipher = rc4(key);
    }

    /**
     * EncryptedOutputStream builds its cipher here as well, so both directions are set up the same
     * way.
     */
    static Cipher rc4(byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("ARCFOUR");
            // ENCRYPT_MODE also decrypts, because RC4 XORs the keystream and the operation is the
            // same in both directions.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "ARCFOUR"));
            return cipher;
        } catch (Exception e) {
            throw new IllegalStateException("RC4 is not available", e);
        }
    }

    public int getBytesCount() {
        return mBytesCount;
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        return read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
    }

    /** Reads what the underlying stream has ready, up to len, at least one byte unless at its end. */
    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int n = 0;
        while (n < len) {
            int r = mIn.read(b, off + n, len - n);
            // A 0 or -1 from the underlying stream ends the loop.
            if (r <= 0) {
                break;
            }
            n += r;
            // The loop stops once nothing more is ready, so a read blocks at most for the first
            // chunk. Callers that need len bytes must loop, as readFully does.
            if (mIn.available() <= 0) {
                break;
            }
        }
        // Reading nothing with len > 0 is reported as end of stream, even when the underlying read
        // returned 0.
        if (n == 0 && len > 0) {
            return -1;
        }
        if (n > 0) {
            if (mCipher != null) {
                try {
                    // Decryption is in place. Every byte must pass through the cipher exactly once
                    // and in order, or the keystream falls out of step with the server.
                    mCipher.update(b, off, n, b, off);
                } catch (ShortBufferException e) {
                    throw new IOException(e);
                }
            }
            // Raw byte counts are kept whether or not a key is set.
            mBytesCount += n;
        }
        return n;
    }

    @Override
    public int available() throws IOException {
        return mIn.available();
    }

    @Override
    public void close() throws IOException {
        mIn.close();
    }
}
