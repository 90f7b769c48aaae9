package oracle.oats.scripting.modules.formslt.recorder.core.socket;

import java.io.IOException;
import java.io.OutputStream;

import oracle.oats.scripting.modules.formslt.recorder.core.forms.MessageStreamDecoder;
import oracle.oats.scripting.modules.formslt.recorder.core.forms.MessageStreamDecoderException;

/**
 * An OutputStream for recording the data transferred between the Forms applet
 * and servlet.
 */
public class RecordingOutputStream extends OutputStream {

    private OutputStream m_out;
    private MessageStreamDecoder m_decoder;
    /**
     * Set by flush() and cleared by the next write, which processes the server stream first.
     */
    private boolean m_flushServer = false;

    /**
     * Constructs the Recording Output Stream.
     * 
     * @param out
     *            The output stream to stream written to this stream to.
     * @param decoder
     *            The decoder used to decode messsages written to this stream.
     */
    public RecordingOutputStream(OutputStream out, MessageStreamDecoder decoder) {
        m_out = out;
        m_decoder = decoder;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.io.OutputStream#close()
     */
    @Override
    public void close() throws IOException {
        // As with the input stream, a decoder failure here leaves m_out open.
        m_decoder.processClientStream();
        m_out.close();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.io.OutputStream#write(int)
     */
    @Override
    public void write(int b) throws IOException {
        throw new IllegalStateException("RecordingOutputStream#write(int) should not be used");
    }

    /**
     * Not supported; use write(byte[], int, int).
     * 
     * @see java.io.OutputStream#write(byte[], int, int)
     */
    @Override
    public void write(byte[] b) throws IOException {
        throw new IllegalStateException("RecordingOutputStream#write(byte[]) should not be used");
    }

    /**
     * Sends a message to the forms servlet.
     * 
     * @see java.io.OutputStream#write(byte[], int, int)
     */
    @Override
    public void write(byte[] b, int off, int len) throws IOException {

        /*
         * A flush only sets a flag; the server stream is processed here, on
         * the next write.
         */
        flushServer();

        // The timestamps bracket the socket write, so they show when the data was handed to the
        // stream, not when it was delivered.
        long beforeByteSent = System.currentTimeMillis();

        m_out.write(b, off, len);

        // Hand the sent data and its timestamps to the decoder.
        long afterByteSent = System.currentTimeMillis();
        // The decoder only sees bytes that the write accepted; if the write throws, the decoder
        // gets nothing.
        m_decoder.toServer(b, off, len, beforeByteSent, afterByteSent);
    };

    /**
     * Flushes the stream to the forms servlet.
     * 
     * @see java.io.OutputStream#flush()
     */
    @Override
    public void flush() throws IOException {
        /*
         * Since there might not be messages bound for the server, we need to
         * give a hint to the decoder to process the client stream at this time.
         */
        m_flushServer = true;
        // The client stream is processed here before the flush, while server processing waits for
        // the next write.
        m_decoder.processClientStream();
        m_out.flush();
    }

    /**
     * Processes the server stream if a flush happened since the last write.
     * 
     * @throws MessageStreamDecoderException
     */
    private void flushServer() throws MessageStreamDecoderException {
        if (m_flushServer) {
            m_decoder.processServerStream();
            m_flushServer = false;
        }
    }
}
