package oracle.forms.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.security.SecureRandom;

import oracle.forms.engine.FormsDispatcher;
import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;

/**
 ** This class implements the socket based network connection.
 * It holds all the basic things needed for a communication line:
 * MesageReader/Writer, MessageQueue and some statistics.
 **/
public class SocketConnection implements Connection {
  private Socket mSocket;
  private String mServerHost;
  private int mServerPort;
  private StreamMessageReader mReader;
  private StreamMessageWriter mWriter;
  private int mMessagesSentCount = 0;
  private int mRoundTripsCount = 0;
  private EncryptedOutputStream mEOS;
  private EncryptedInputStream mEIS;
  private boolean mPrintSrvDetails = true;
  private MessageQueue mOutputMessageQueue = new MessageQueue();
  private FormsDispatcher mRunform;

  public static String NET_DEFAULT_PORT = "9000";
  private static int NEG_SEND = 1195663737;
  private static int NEG_RESPONSE = 1298232421; // first scheme supported


  public SocketConnection(String serverHost ,int serverPort, boolean printServiceDetails) {
    mServerHost = serverHost;
    mServerPort = serverPort;
    mPrintSrvDetails = printServiceDetails;
  } // End Constructor

  /**
   *** Initializes connection to the forms server with given
   * parameters and creates associated threaded MessageReader and Writer.
   **/
  public void connect(FormsDispatcher forms) throws Exception {
    mRunform = forms;
    int nonce;
    try {
      System.out.println("connectMode=Socket");
      if (mPrintSrvDetails) {
        System.out.println("serverHost=" + mServerHost);
        System.out.println("serverPort=" + mServerPort);
      }

      mSocket = new Socket(mServerHost, mServerPort);
      mEOS = new EncryptedOutputStream(mSocket.getOutputStream());
      mEIS = new EncryptedInputStream(mSocket.getInputStream());
      DataOutputStream dataOut = new DataOutputStream(mEOS);
      DataInputStream dataIn = new DataInputStream(mEIS);

      // drawn before the negotiation starts: the first draw takes long enough to part the two
      // ints on the wire
      SecureRandom random = new SecureRandom();
      nonce = random.nextInt();
      // initiate the negotiation protocol
      dataOut.writeInt(NEG_SEND);
      dataOut.writeInt(nonce);
      dataOut.flush();

      // receive reply back from forms-net-server
      int neg_response = dataIn.readInt();
      int resp_nonce = dataIn.readInt();

      if (neg_response == NEG_RESPONSE) {
      // generate key for v1 algorithm
	byte[] key = new byte[5];
	key[0] = (byte)((nonce >> 8));
	key[1] = (byte)((resp_nonce >> 4));
	key[2] = (byte)0xae;
	key[3] = (byte)((nonce >> 16));
	key[4] = (byte)((resp_nonce >> 12));
        mEIS.setEncryptKey(key);
        mEOS.setEncryptKey(key);
      }
      if (neg_response == NEG_RESPONSE + 1) {
	// dont encrypt in v2
      }

      mReader = new StreamMessageReader(mRunform, dataIn, 100, Message.createMessageCache());

      mWriter = new StreamMessageWriter(mRunform, dataOut, 5, -1);
      mReader.start();
      mWriter.start();
    } catch (IOException ioEx) {
      if (mSocket != null) {
        mSocket.close();
      }
      throw ioEx;
    }
  } // End connect


  /**
	 *** Puts message in output queue for transmission to forms server
	 **/
  public void putMessage(Message msg) throws Exception {
    mWriter.put(msg);
    mMessagesSentCount++;
  }


  /**
	 *** Puts terminal message in output queue for transmission to forms server
	 **/
  public void putTerminal(TerminalMessage msg) throws Exception {
    mWriter.put(msg);
    mMessagesSentCount++;
    mRoundTripsCount++;
  }


  /**
	 *** Gets next message or terminal message from input queue sent by forms server
	 **/
  public Object get() throws Exception {
    return mReader.get();
  }

  /**
	 *** Closes connection and terminates input and output threads
	 **/
  public void disconnect() throws Exception {
    mReader.kill();
    mWriter.kill();
    try {
      if (mSocket != null) {
        mSocket.close();
      }
    } catch (Exception e) {
      // just in case socket has already been closed
      System.err.println("Error closing socket: " + e.getMessage());
      e.printStackTrace();
    }

    mOutputMessageQueue.destroy();

    mEOS = null;
    mEIS = null;
    mReader = null;
    mWriter = null;
    mRunform = null;
    mSocket = null;
    mOutputMessageQueue = null;
  }


  /**
	 *** resets count of round trips to the server
	 **/
  public void resetRoundTripsCount() {
    mRoundTripsCount = 0;
  }


  public int getRoundTripsCount() {
    return mRoundTripsCount;
  }


  public int getMessagesSentCount() {
    return mMessagesSentCount;
  }

  public int getMessagesReceivedCount() {
    return mReader.getMessagesReceivedCount();
  }


  public void resetBytesCount() {
  }


  /**
	 *** returns count of bytes received and sent by server
	 **/
  public int getBytesCount() {
    return mEIS.getBytesCount() + mEOS.getBytesCount();
  }

  public int getBytesReceivedCount() {
    return mEIS.getBytesCount();
  }

  public int getBytesSentCount() {
    return mEOS.getBytesCount();
  }

  /**
	 *** returns the incoming MessageQueue object
	 **/
  public MessageQueue getInputMessageQueue() {
    return mReader.getInputMessageQueue();
  }

  public MessageQueue getOutputMessageQueue() {
    return mOutputMessageQueue;
  }


  public synchronized void addMessageListener(Object dispatchedDevice) {
    mReader.addMessageListener(dispatchedDevice);
  }


  /**
	 *** remove Object from this message waiter list
	 **/
  public synchronized void removeMessageListener(Object dispatchedDevice) {
    mReader.removeMessageListener(dispatchedDevice);
  }


  /**
	 *** remove Object from this terminal waiter list
	 **/
  public synchronized void removeTerminalListener(Object dispatchedDevice) {
    mReader.removeTerminalListener(dispatchedDevice);
  }


  /**
	 *** add Object to list of terminal waiters
	 **/
  public synchronized void addTerminalListener(Object dispatchedDevice) {
    mReader.addTerminalListener(dispatchedDevice);
  }

} // End Class
