package oracle.oats.scripting.modules.formslt.recorder.core.socket;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;

import oracle.oats.scripting.modules.basic.common.api.net.PortManagementUtilities;
import oracle.oats.scripting.modules.formslt.recorder.core.IFormsRecorderListener;
import oracle.oats.scripting.modules.formslt.recorder.core.forms.MessageStreamDecoder;

import org.apache.log4j.Logger;

/**
 * Class used for socket stream redirection and recording the Forms messages
 * between the client and server.
 */
public class SocketProxy extends Thread {

    private Socket m_localIncoming = null;
    private Socket m_remoteOutgoing = null;
    private ServerSocket m_server = null;
    private int m_remotePort = -1;
    private java.net.InetAddress m_remoteHost = null;

    private StreamCopier m_toServer;
    private StreamCopier m_toClient;
    private boolean m_isRunning = false;

    private final IFormsRecorderListener m_FormsRecorderListener;
    private final MessageStreamDecoder m_decoder;
    private final static Logger m_logger = Logger.getLogger(SocketProxy.class.getName());

    /**
     * Single constructor for SocketProxy that takes in all port and host info
     * 
     * @param decoder
     *            Decoder used to process messages on the stream.
     * @param localPort
     *            The port on the local machine to forward requests over
     * @param remoteHost
     *            The machine the traffic should be sent to
     * @param remotePort
     *            The port on the remote machine to send information to
     * @param formsRecorderListener
     *            Listener notified of exceptions and disconnection
     * 
     * @throws UnknownHostException
     *             Thrown if the host cannot be found
     * @throws IOException
     *             Thrown if there is a connection issue
     */
    public SocketProxy(MessageStreamDecoder decoder, int localPort, String remoteHost, int remotePort,
            IFormsRecorderListener formsRecorderListener) throws NumberFormatException, UnknownHostException, IOException {

        if (m_logger.isInfoEnabled()) {
            m_logger.info("Constructing SocketProxy on " + localPort + ", remoteHost=" + remoteHost + ", remotePort=" + remotePort);
        }

        setName("Forms LT SocketProxy");

        m_FormsRecorderListener = formsRecorderListener;
        m_decoder = decoder;

        // Create the server socket
        try {
            // A failure is logged and reported to the caller as an IOException.
            m_server = PortManagementUtilities.openPublicServerSocket(localPort);
        } catch (Exception e) {
            m_logger.error("Failed to open server socket.", e);
            throw new IOException("Failed to open server socket.", e);
        }

        m_remoteHost = InetAddress.getByName(remoteHost);
        m_remotePort = remotePort;

        // Create the output socket, that is, socket between this class and the
        // remote server.
        m_remoteOutgoing = new Socket(m_remoteHost, m_remotePort);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Thread#run()
     */
    @Override
    public void run() {

        try {
            if (m_logger.isInfoEnabled()) {
                m_logger.info("About to accept connections");
            }
            // Accepts exactly one applet connection, and the proxy serves only that connection.
            m_localIncoming = m_server.accept();
        } catch (IOException e) {
            // After this failure the code still goes on, and m_localIncoming stays null.
            m_logger.error("Forms Applet did not connect to SocketProxy running on: " + m_remoteHost + ":" + m_remotePort, e);
        }

        if (m_logger.isInfoEnabled()) {
            m_logger.info("Connected to Forms Applet");
        }

        try {
            // Data written by the applet
            InputStream appletIn = new BufferedInputStream(m_localIncoming.getInputStream());
            // Recorded stream to the server
            OutputStream socketProxyOut = new RecordingOutputStream(new BufferedOutputStream(m_remoteOutgoing.getOutputStream()),
                    m_decoder);
            // Recorded stream from the server
            InputStream socketProxyIn = new RecordingInputStream(new BufferedInputStream(m_remoteOutgoing.getInputStream()),
                    m_decoder);
            // Data read by the applet
            OutputStream serverOut = new BufferedOutputStream(m_localIncoming.getOutputStream());

            // Requests: read from applet, write to server.
            m_toServer = new StreamCopier(appletIn, socketProxyOut, new StreamCopier.IStreamCopierListener() {
                public void onException(Exception e) {
                    m_FormsRecorderListener.onException(e);
                }

                public void onEnded() {
                    if (m_logger.isInfoEnabled()) {
                        m_logger.info("Applet disconnected; stopping recording");
                    }
                    // Either copier ending stops both copiers; stopRecording ignores the second
                    // call.
                    stopRecording();
                }
            }, "Requests");

            // Responses: read from server, write to applet.
            m_toClient = new StreamCopier(socketProxyIn, serverOut, new StreamCopier.IStreamCopierListener() {
                public void onException(Exception e) {
                    m_FormsRecorderListener.onException(e);
                }

                public void onEnded() {
                    if (m_logger.isInfoEnabled()) {
                        m_logger.info("Server disconnected; stop recording");
                    }
                    stopRecording();
                    // Only a server disconnect is reported to the listener as a disconnection.
                    m_FormsRecorderListener.onDisconnected();
                }
            }, "Responses");

            new Thread(m_toServer, "Forms LT StreamCopier Applet to Server (Requests)").start();
            new Thread(m_toClient, "Forms LT StreamCopier Server to Applet (Responses)").start();

            // Set only after both copier threads have started, so a copier that ends very quickly
            // finds m_isRunning false and does not stop the proxy.
            m_isRunning = true;

        } catch (IOException e) {
            m_FormsRecorderListener.onException(e);
        }
    }

    /**
     * Stops this socket proxy by stopping the stream copiers and closing the
     * server socket.
     */
    public synchronized void stopRecording() {
        // The method is synchronized, and this check makes sure the copiers and server socket are
        // shut down only once.
        if (!m_isRunning) {
            // A race condition creates the possibility in which multiple
            // threads may answer this request. Avoid multiple execution.
            return;
        }
        if (m_logger.isInfoEnabled()) {
            m_logger.info("Stopping SocketProxy");
        }
        // Stop the socket proxy streams.
        m_toClient.stopCopying();
        m_toServer.stopCopying();

        m_isRunning = false;

        try {
            // Closes only the listening socket; the accepted socket and m_remoteOutgoing are
            // closed through the copiers' streams.
            m_server.close();
        } catch (IOException e) {
            // Socket probably closed already
        }
        if (m_logger.isInfoEnabled()) {
            m_logger.info("SocketProxy stopped");
        }
    }
}
