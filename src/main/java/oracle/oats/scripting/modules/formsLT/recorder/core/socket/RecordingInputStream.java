package oracle.oats.scripting.modules.formslt.recorder.core.socket;

import java.io.IOException;
import java.io.InputStream;

import oracle.oats.scripting.modules.formslt.recorder.core.forms.MessageStreamDecoder;

/**
 * An InputStream for transferring data to the forms web applet
 * 
 */
public class RecordingInputStream extends InputStream {

    private InputStream m_in;
    private MessageStreamDecoder m_decoder;

    /**
     * Constructs the Recording Input Stream.
     * 
     * @param in
     *            The input stream to read from.
     * @param decoder
     *            The decoder used to decode messsages read from this stream.
     */
    public RecordingInputStream(InputStream in, MessageStreamDecoder decoder) {
        m_in = in;
        m_decoder = decoder;
    }

    /**
     * 
     * Reads a message from the forms servlet. The forms server sends raw data
     * to the Forms applet.
     * 
     * @see java.io.InputStream#read(byte[], int, int)
     */
    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        // Passes through whatever the wrapped stream returns, including a short read or -1.
        int res = m_in.read(b, off, len);
        // Put bytes in server queue for processing.
        if (res > 0) {
            // Only the bytes actually read are given to the decoder, and only when at least one
            // byte arrived.
            m_decoder.fromServer(b, off, res);
        }
        return res;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.io.InputStream#close()
     */
    @Override
    public void close() throws IOException {
        // The decoder processes the server data before the stream is closed, so an exception from
        // the decoder leaves m_in open.
        m_decoder.processServerStream();
        m_in.close();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.io.InputStream#read()
     */
    @Override
    public int read() throws IOException {
        // Only the bulk read is supported, since single-byte reads would not reach the decoder.
        throw new IllegalStateException("RecordingInputStream#read() should not be used");
    }
}
