/*
 * init must succeed before any send or queue call, because mConnection is assigned only after
 * connect returns. connect receives this dispatcher so the reader thread can report back through
 * messageDelivered, terminalDelivered and setReaderActive. Those report methods and their getters
 * are synchronized, and the reader-active flag is volatile, so the sending thread can poll them
 * without a lock.
 */
package oracle.forms.engine;

import oracle.forms.net.Connection;
import oracle.forms.net.HTTPConnection;
import oracle.forms.net.MessageQueue;
import oracle.forms.net.SocketConnection;

/**
 * Owns the client's connection to the forms server. init opens it by kind (1 socket to
 * host:port, 2 HTTP and 3 HTTPS to serverURL or host:port); Runform then sends through
 * putMessage/putTerminal and reads what the reader queued from getInputMessageQueue. The reader
 * reports each record it queues (messageDelivered/terminalDelivered) and its end
 * (setReaderActive(false)); a terminal with code -1 means the connection failed.
 */
public class FormsDispatcher
{
    public static final int CONNECTION_SOCKET = 1;
    public static final int CONNECTION_HTTP = 2;
    public static final int CONNECTION_HTTPS = 3;

    private Connection mConnection;
    private DispatcherEnvironment mEnvironment;
    /**
     * Volatile because the reader thread writes it and other threads read it without locking.
     */
    private volatile boolean mReaderActive = false;
    private int mMessagesDelivered;
    private int mTerminalsDelivered;
    private TerminalMessage mLastTerminal;

    public FormsDispatcher()
    {
    }

    /**
     * kind must be one of the three CONNECTION_ constants; any other value throws before a
     * connection is created or the reader flag changes.
     */
    public void init(int kind, String host, int port, String serverURL, Object unused,
                     FormsMessageListener listener, DispatcherEnvironment environment,
                     boolean printDetails) throws Exception
    {
        mEnvironment = environment;
        Connection connection;
        switch (kind)
        {
        case CONNECTION_SOCKET:
            connection = new SocketConnection(host, port, printDetails);
            break;
        case CONNECTION_HTTP:
        case CONNECTION_HTTPS:
            connection = new HTTPConnection(this, host, port, serverURL, kind, printDetails);
            break;
        default:
            throw new IllegalArgumentException("Unknown connection kind " + kind);
        }
        // Set before connect so that a reader started during connect already sees itself as
        // active; if connect throws, the flag is cleared again.
        mReaderActive = true;
        try {
            connection.connect(this);
        } catch (Exception e) {
            mReaderActive = false;
            throw e;
        }
        // Assigned only on success. Until then, putMessage, putTerminal and getInputMessageQueue
        // throw NullPointerException on a fresh dispatcher.
        mConnection = connection;
    }

    public Connection getConnection()
    {
        return mConnection;
    }

    public DispatcherEnvironment getDispatcherEnvironment()
    {
        return mEnvironment;
    }

    public void putMessage(Message message) throws Exception
    {
        mConnection.putMessage(message);
    }

    public void putTerminal(TerminalMessage terminal) throws Exception
    {
        mConnection.putTerminal(terminal);
    }

    public MessageQueue getInputMessageQueue()
    {
        return mConnection.getInputMessageQueue();
    }

    public boolean isReaderActive()
    {
        return mReaderActive;
    }

    public void setReaderActive(boolean active)
    {
        mReaderActive = active;
    }

    public synchronized void messageDelivered(Message message)
    {
        mMessagesDelivered++;
    }

    /**
     * Keeps only the most recent terminal; a response code of -1 clears the reader flag, and any
     * other code leaves it unchanged.
     */
    public synchronized void terminalDelivered(TerminalMessage terminal)
    {
        mTerminalsDelivered++;
        mLastTerminal = terminal;
        if (terminal.getResponseCode() == -1)
            mReaderActive = false;
    }

    public synchronized int getMessagesDelivered()
    {
        return mMessagesDelivered;
    }

    public synchronized TerminalMessage getLastTerminal()
    {
        return mLastTerminal;
    }
}
