package oracle.oats.scripting.modules.formslt.recorder.core.socket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.log4j.Logger;

/**
 * The StreamCopier copies an input stream over to an output stream. This is
 * used to transfer messages from one stream to the other.
 */
public class StreamCopier implements Runnable {

    public interface IStreamCopierListener {
        public void onException(Exception e);

        public void onEnded();
    }

    private final InputStream m_in;
    private final OutputStream m_out;
    private final IStreamCopierListener m_listener;
    /**
     * Written by stopCopying on another thread and read in run; it is not volatile.
     */
    private boolean m_stopped = false;
    private final Logger m_logger;

    /**
     * Constructs the StreamCopier for copying an input stream to an output
     * stream: "connecting" the two streams together.
     * 
     * @param in
     *            The input stream.
     * @param out
     *            The output stream.
     * @param listener
     *            The listener.
     * @param desc
     *            The descriptor.
     */
    public StreamCopier(InputStream in, OutputStream out, IStreamCopierListener listener, String desc) {
        m_in = in;
        m_out = out;
        m_listener = listener;
        // The desc value becomes part of the logger name, so each direction logs under its own
        // category.
        m_logger = Logger.getLogger(StreamCopier.class.getName() + '.' + desc);
    }

    /**
     * Runs the copier, transfering data from the input stream to the output
     * stream.
     */
    @Override
    public void run() {
        m_logger.info("Started StreamCopier");

        try {
            copyStream(m_in, m_out);
        } catch (Exception e) {
            // An exception after stopCopying comes from the streams being closed on purpose and is
            // not reported.
            if (m_stopped) {
                m_logger.info("Shutting down");
            } else {
                m_logger.info("StreamCopier interrupted", e);
                onException(e);
            }
        }

        m_logger.info("Ending StreamCopier");
        // Called whether the copy ended normally, failed, or was stopped.
        m_listener.onEnded();
    }

    /**
     * Copies input stream to output stream.
     * 
     * @throws IOException
     *             If there is an error reading/writing to the streams.
     */
    private void copyStream(InputStream in, OutputStream out) throws IOException {
        // Exponential growth of the buffer
        int bufLen = 1024;
        final int MAX_BUF_LEN = bufLen * 50;
        byte[] buf = new byte[bufLen];
        int len = 0;
        while ((len = in.read(buf, 0, bufLen)) != -1) {
            out.write(buf, 0, len);
            // Flushes after every chunk so each message reaches the other side without waiting for
            // the buffer to fill.
            out.flush();

            if (bufLen < MAX_BUF_LEN) {
                // Grows the buffer by half each time: 1024, 1536, 2304 and so on, until it reaches
                // or passes 51200, after which it stays the same size.
                bufLen *= 1.5;
                buf = new byte[bufLen];
            }
        }
    }

    /**
     * Stops streams from being copied.
     */
    public void stopCopying() {
        m_stopped = true;
        try {
            // If m_in.close throws, m_out is never closed.
            m_in.close();
            m_out.close();
        } catch (IOException ignore) {
        }
    }

    /**
     * Notifies creator of error.
     */
    private void onException(Exception e) {
        m_listener.onException(e);
    }
}
