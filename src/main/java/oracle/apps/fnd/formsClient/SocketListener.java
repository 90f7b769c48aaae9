/*
 * Runs a loopback TCP server inside an applet and relays each text command it receives to the
 * hosting form as an OACI_EVENT through a UserAreaSender, then writes the form's reply back on the
 * same connection. init binds the server socket, and start launches the thread whose run loop
 * accepts one connection at a time through listen; processOldProtocol then parses the command,
 * sends it, and blocks on m_formsLock until setProperty delivers a matching acknowledgement or
 * m_timeout elapses. m_formsAckMessage is the slot shared between these threads, with null meaning
 * a reply is awaited. exit, reached from destroy or windowClosed, unregisters the instance and
 * wakes any blocked request with CONNECT_FAILED.
 */
package oracle.apps.fnd.formsClient;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Date;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ui.AOLDebug;
import oracle.ewt.lwAWT.LWComponent;

/**
 * Conceptually, a SocketListener listens and receives messages over a
 * socket, translates them into a format which Forms
 * understands and sends them to Forms thru UserArea/UAEvents.
 **/
public class SocketListener extends java.applet.Applet implements
  Runnable, UserAreaReceiver, BeanAreaOccupant, java.awt.event.WindowListener
{

    public static final String RCS_ID="$Header: SocketListener.java 120.1 2005/09/29 13:20:53 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.formsClient");

  /**
   * The version of the OACI protocol.
   */
  static final String OACI_VERSION = "OACIv1.1";
  /**
   * Event name passed to m_sender.send for every forwarded command.
   */
  static final String EVENT_NAME = "OACI_EVENT";
  static final String OACI_ACK = "OACI_ACK";
  /**
   * Reply written to a client while the listener is exiting; also placed in the ack slot to
   * release a request that is still waiting.
   */
  static final String CONNECT_FAILED = "CONNECT_FAILED";
  /**
   * Reply for commands consumed by handleControlMessage; it already carries the trailing
   * delimiter.
   */
  static final String OK = "OK;";

  static final int DEFAULT_PORT = 6945;
  
  // Default timeout is 20 seconds (20K milliseconds)
  private static final int DEFAULT_TIMEOUT = 20000;

  static final String EXEC_COMMAND = "SetAndExecute";
  static final String PING_COMMAND = "Ping";
  static final String DEBUG_COMMAND = "SetDebug";

  /**
   * Separator between the command and its arguments, in requests and in error replies alike.
   */
  static final String DELIMITER = ";";

  /**
   * Upper bound on arguments per request: processOldProtocol rejects more, while
   * processOACIMessage stops reading at this count.
   */
  private final static int MAX_PARAMS = 20;

  /**
  * Socket to get the input from
  */
  private ServerSocket m_serverSocket;
  /**
   * Created once in start and reused; run is its body.
   */
  private Thread m_listenerThread;
  /**
   * Connection currently being served; replaced on each accept and closed by returnACK after the
   * reply is written.
   */
  private Socket m_currSocket;
  private DataOutputStream m_outStream;
  private DataInputStream m_inStream;
  /**
   * Key under which this instance is registered in m_listeners, taken from the applet's dbc
   * parameter.
   */
  private String m_dbc;
  private int m_port = DEFAULT_PORT;
  /**
   * Set once by exit; run and listen check it to stop taking new work.
   */
  private boolean m_exitFlag = false;
  private UserAreaSender m_sender;
  /**
   * Placeholder handed to the host through getUIContainer; its parent chain is how getFormsWindow
   * finds the enclosing window.
   */
  private LWComponent dummy = new LWComponent();
  /**
   * Reply slot shared with setProperty: null means a request is waiting, and any non-null value
   * ends the wait. It starts non-null so that exit reports no failure when nothing is pending.
   */
  private String m_formsAckMessage = "";
  // We lock on m_formsLock to prevent SetAndExecute handlers from being
  // run in parallel (from the remote socket).
  private Object m_formsLock = new Object();
  private java.awt.Window m_formsWindow;
  /**
   * Sequence number attached to events built by processOACIMessage; setProperty compares incoming
   * ack numbers with it.
   */
  private int m_messageNumber =0;
  /**
   * Milliseconds passed to wait in waitForFormsAck; can be changed at runtime through the
   * SetTimeout command.
   */
  private long m_timeout = DEFAULT_TIMEOUT;
  /**
   * Toggled by the SetDebug command; gates most trace output.
   */
  private boolean m_debugFlag = false;


  // static list of the listeners, keyed by dbc.
  private static Hashtable m_listeners = new Hashtable();
  /**
   * Looks up the listener registered for a dbc value; returns null if there is none.
   */
  static SocketListener getSocketListener(String dbc) {
      return (SocketListener) m_listeners.get(dbc);
  }

  /**
   * A later init with the same dbc replaces the earlier entry.
   */
  private void addSocketListener(String dbc, SocketListener listener) {
      m_listeners.put(dbc, listener);
  }

  // Don't ever remove a listener that's not "this" listener, for safety.
  private void removeSocketListener(String dbc) {
      // Remove and re-add run under one lock, so no other thread sees the entry missing. If the
      // entry belonged to a different instance, it is put back unchanged.
      synchronized (m_listeners) {
        SocketListener sl = (SocketListener) m_listeners.remove(dbc);
        if (sl != this && sl != null) { addSocketListener(dbc, sl); }
      }
  }


  // Note that this depends on us being an applet...
  public void init() {
      // Registration happens before the socket is bound, so the instance can be reached through
      // getSocketListener even when binding fails.
      m_dbc = getParameter("dbc");
      addSocketListener(m_dbc, this);
      // Finds a window only if the host has already placed dummy in its component tree; otherwise
      // the result is null and raiseFormsWindow retries later.
      m_formsWindow = getFormsWindow();
      if (m_formsWindow != null)
          m_formsWindow.addWindowListener(this);
      try {
          String tempStr = getParameter("oacisocketlistenerport");
          m_port = DEFAULT_PORT;
          // A non-numeric port throws NumberFormatException, which the Throwable handler below
          // only logs.
          if (tempStr != null) m_port = Integer.parseInt(tempStr);

          // Binds to the loopback address (getByName(null)), so only local processes can connect;
          // a backlog of 0 lets the platform pick its default.
          m_serverSocket = new ServerSocket(m_port, 0, InetAddress.getByName(null));
          // accept gives up every 3 seconds with an InterruptedIOException, which lets run
          // re-check m_exitFlag.
          m_serverSocket.setSoTimeout(3000);
      } catch (java.net.BindException be) {
          // ignore bind exception
      } catch (Throwable e) {
          // Any failure here leaves m_serverSocket null, so start launches no listener thread; a
          // BindException is not even logged.
          debug_private(String.valueOf(e));
      }
  }

    /**
     * Called by the applet container: detaches from the window, then runs the same shutdown as
     * windowClosed.
     */
    public void destroy() {
        if (m_formsWindow != null)
            m_formsWindow.removeWindowListener(this);
        exit();
    }

    /**
     * removeSocketListener runs on every call, the rest only once. If a request is blocked (slot
     * null), CONNECT_FAILED is stored and the waiter notified, so it returns at once rather than
     * after m_timeout. The listener thread stops the next time it sees m_exitFlag, at the latest
     * after the next 3-second accept timeout.
     */
    private void exit() {
        removeSocketListener(m_dbc);
        if (!m_exitFlag) {
            m_exitFlag = true;
            synchronized(m_formsLock) {
                if (m_formsAckMessage == null) {
                    m_formsAckMessage = CONNECT_FAILED;
                    // wake up the processingThread (if any).
                    m_formsLock.notify();
                }
            }
        }
    }


  /**
   * Handle incoming messages.
   *
   * input:
   * OACIv1.0;SetAndExecute;'menu= Navigator'
   */
  String processOACIMessage(String input) {
      // Parses "version;command;arg;arg..." and forwards it, returning the reply text instead of
      // writing to a socket. The version prefix is skipped by length alone. Arguments are either
      // plain tokens ending at ';' or single-quoted strings, which may contain ';' and must be
      // followed by ';' or the end of input. Example: "OACIv1.0;SetAndExecute;'menu= Navigator'"
      // gives the command "SetAndExecute" and one argument, "menu= Navigator".
      String cmmStr;
      int nextSemi, argCount = 0;
      int cmmStrEnd = ';';
      String[] params = new String[MAX_PARAMS];

      // Index just past the separator after the version: 9 for the 8-character version string.
      int firstSemi = OACI_VERSION.length() + 1;

      nextSemi = input.indexOf(';', firstSemi);
      int oldLoc;
      int len = input.length();

      if (m_debugFlag) {
          debug_private("\n==============================================");
          debug_private("Received input: \n" + input);
      }

      // Input no longer than the version prefix has no command.
      if (firstSemi >= len) {
          return "Command missing.";
      } else {
          // Without a further ';' the command runs to the end of the input and there are no
          // arguments.
          if (nextSemi == -1) nextSemi = len;
          cmmStr = input.substring(firstSemi, nextSemi);
          oldLoc = nextSemi+1;
      }
      // get parameter list
      for (int i = 0; i < params.length && oldLoc < len; i++) {
          // For a quoted argument the quote pair is dropped, and oldLoc jumps past the closing
          // quote and its ';'. For example, 'a;b';c yields "a;b" and then c.
          if (input.charAt(oldLoc) == '\'') {
              // Search for a matching ', for general quoting.
              int nextQuote = input.indexOf('\'', oldLoc+1);
              if (nextQuote == -1)
                  return "No matching quote at end of argument " +
                         input.substring(oldLoc);
              else if (nextQuote+1 < len &&
                       input.charAt(nextQuote+1) != ';')
                     return "Improperly formatted argument " +
                         input.substring(oldLoc, nextQuote+2) +
                         ".., quote must be at end of token";
              params[i] = input.substring(oldLoc+1, nextQuote);
              argCount++;
              oldLoc = nextQuote+2;
          }
          else {
              // Just get the token.
              nextSemi = input.indexOf(';', oldLoc);
              // A final token without a ';' is the last argument; input that ends in ';' adds
              // nothing more.
              if (nextSemi == -1) {
                  // No more arguments.
                  if (oldLoc != input.length()) {
                      params[i] = input.substring(oldLoc);
                      argCount++;
                  }
                  break;
              }
              params[i] = input.substring(oldLoc, nextSemi);
              argCount++;
              oldLoc = nextSemi+1;
          }
      }
      // SetDebug and SetTimeout are handled here and answered with OK without reaching the form.
      if (!handleControlMessage(cmmStr, params)) {
          // Holding m_formsLock serializes forwarded commands, and the wait inside waitForFormsAck
          // needs it.
          synchronized(m_formsLock) {
              m_sender.removeAll();
              m_sender.add(cmmStr);
              m_messageNumber++;
              // Keeps the number within 0..1000: after 1000 comes 1001, which resets to 0. The
              // number follows the command as the first value of the event.
              if (m_messageNumber > 1000) m_messageNumber = 0;
              m_sender.add(String.valueOf(m_messageNumber));
              if (m_debugFlag)
                  debug_private(" Command - " + cmmStr + " (" + m_messageNumber + ")");
              for (int i = 0; i < argCount; i++) {
                  m_sender.add(params[i]);
                  if (m_debugFlag)
                      debug_private(" adding param[" + i + "] = " + params[i]);
              }
              if (m_formsWindow != null)
                  m_formsWindow.show();
              // Cleared just before send, after the event is built, so the next value setProperty
              // stores is the ack for this message.
              m_formsAckMessage = null;
              m_sender.send(EVENT_NAME);
              String rval;
              // Returns null only if nothing arrived within m_timeout.
              rval = waitForFormsAck();
              if (rval == null) {
                  return "Timed out waiting for Forms.";
              } else {
                  return rval;
              }
          }
      } else {
          return OK;
      }
  }

  /**
   * Returns true when the command is consumed locally. Both commands read only args[0]; in
   * processOldProtocol that is the value of the first name=value pair, whatever its name. A
   * missing argument leaves args[0] null: SetDebug logs it as invalid, and SetTimeout keeps the
   * current timeout.
   */
  private boolean handleControlMessage(String command, String[] args) {
      if (command.equals(DEBUG_COMMAND)) {
          if ("true".equalsIgnoreCase(args[0]))
              m_debugFlag = true;
          else if ("false".equalsIgnoreCase(args[0]))
              m_debugFlag = false;
          else {
              debug_private("Invalid debug mode - " + args[0] + " passed!");
          }
          return true;
      } else if (command.equals("SetTimeout")) {
        if (args[0] != null)
          {
            try
              {
                // Taken as milliseconds for Object.wait; 0 makes the wait last until notified.
                m_timeout = java.lang.Long.valueOf(args[0]).longValue();
              }
            catch (NumberFormatException e)
              {
                // a number format exception in this place should 
                // be ignored since the old timeout value will be reused
              }
          }
        return true;
      }
      return false;
  }

  /**
   * The caller must hold m_formsLock, because wait needs the monitor. If the ack is already
   * present (for example, when setProperty ran on this same thread during send, which the
   * reentrant monitor allows), it is returned without waiting. Otherwise one timed wait is made,
   * and whatever is in the slot afterwards is returned, null on timeout.
   */
  private String waitForFormsAck() {
      if (m_formsAckMessage != null)
          return m_formsAckMessage;
      else {
          try {
              m_formsLock.wait(m_timeout);
          }
          catch (InterruptedException ie) {
              // interrupted; return whatever ack is present
          }
          return m_formsAckMessage;
      }
  }

    public boolean setProperty(Object value) {
        // Receives acknowledgements as "OACI_ACK:<number>:<reply>" or "OACI_ACK:<reply>", where
        // ':' and '^' both split tokens. If a third token follows, the second must be an integer,
        // and the reply is read up to the next '^'. With exactly two tokens, the second is the
        // reply and the number is taken as -1. Other message types are ignored and still return
        // true; false comes only from a malformed ack.
        String oacimsg = (String) value;

        if (m_debugFlag)
            debug_private("SocketListener.setProperty got value: " + oacimsg + ".");

        String response = "";
        String msgType = ""; // to receive any message type
        String tmpstr = "";
        int receivedMessageNum = -1;
        StringTokenizer st = new StringTokenizer( oacimsg, ":^"); // ':' used as delimiter, '^' used as temporary escape for 'newline' etc
        if ( st.hasMoreTokens())
           msgType = st.nextToken(); // could be any message type, ACK check further down

        // ACK check
        if (msgType.equals(OACI_ACK)) {
            try
            {
            tmpstr =  st.nextToken(":^");   // get a token ... if there is another one we have the message number

               if ( st.hasMoreTokens())
               {
                  // "OACI_ACK:12:x" gives 12, while "OACI_ACK:x:y" fails parsing and the ack is
                  // rejected.
                  receivedMessageNum = Integer.parseInt(tmpstr); // will throw number format exception if problem
                  response = st.nextToken("^"); // rest of stuff
               }
               else
               {
                  receivedMessageNum  = -1; // the message didn't include the message number
                  response = tmpstr;
               }
            }
            catch ( NoSuchElementException e) // can't recover if unable to create proper tokens
            {
                // possibly this should be restated as an error .. info for now
                debug_private( "Invalid OACI Ack - " + " " + oacimsg);
                return false;
            }
            catch ( NumberFormatException e) // can't recover if unable to create proper tokens
            {
                // possibly this should be restated as an error .. info for now
                debug_private( "Invalid OACI Ack message # - " + tmpstr);
                return false;
            }

            // check that received message number is same as current , if not ignore it
            // message number -1 (no number sent) is always accepted
            synchronized(m_formsLock) 
            {
               // An ack for an older message is dropped, and the requester keeps waiting until its
               // timeout; -1 matches whatever request is outstanding.
               if ((receivedMessageNum == m_messageNumber) || ( receivedMessageNum == -1 ) ) 
               {
                  m_formsAckMessage = response;
                  m_formsLock.notify();
               }
               else
               {
                  // Discard the acknowledgement, because it is not for the
                  // message we last sent.  The only way we can recover is
                  // if something times out!
                  if (m_debugFlag)
                  {
                     debug_private( "OACI_ACK did not match last sent message " + m_messageNumber + ", discarding..");
                  }

            }
            }
        }

        if (m_debugFlag)
            debug_private("SocketListener.setProperty response: " + response);

        return true;
    }

  /**
   * The value argument is ignored. A sender must be set before any command is forwarded, since
   * processing calls m_sender directly.
   */
  public void setSender(UserAreaSender sender, String value) {
    m_sender = sender;
  }

  public void setSender(UserAreaSender sender) {
    setSender(sender, null);
  }

  // Emulate BeanUserArea

  public LWComponent getUIContainer() {
      // Returning dummy as the UI container lets the host attach it to its window tree, which
      // getFormsWindow relies on.
      return dummy;
  }

    /**
     * Walks up from dummy to the first Window ancestor; returns null when dummy is not attached or
     * the lookup throws.
     */
    private java.awt.Window getFormsWindow() {
        try {
            java.awt.Component c = dummy.getParent();
            while (!(c instanceof java.awt.Window)) {
                if (c == null)
                    return null;
                c = c.getParent();
            }
            return (java.awt.Window) c;
        } catch (Throwable e) {
            debug_private(String.valueOf(e));
            return null;
        }
    }

    /**
     * Repeats the window lookup when init ran before dummy was attached.
     */
    private void raiseFormsWindow() {
        if (m_formsWindow != null)
            m_formsWindow.show();
        else {
            m_formsWindow = getFormsWindow();
            if (m_formsWindow != null)
                m_formsWindow.show();
        }
    }

    // WindowListener impl

    public void windowOpened(java.awt.event.WindowEvent e) { }
    public void windowClosing(java.awt.event.WindowEvent e) { }
    public void windowIconified(java.awt.event.WindowEvent e) { }
    public void windowDeiconified(java.awt.event.WindowEvent e) { }
    public void windowActivated(java.awt.event.WindowEvent e) { }
    public void windowDeactivated(java.awt.event.WindowEvent e) { }
    /**
     * Closing the hosting window shuts the listener down the same way destroy does.
     */
    public void windowClosed(java.awt.event.WindowEvent e) { exit(); }

    /**
     * Does nothing if binding failed in init; the thread object is created only once.
     */
    public void start() {
        if (m_serverSocket != null) {
            if (m_listenerThread == null)
                m_listenerThread = new Thread(this);
            m_listenerThread.start();
        }
    }

    /**
     * MAIN LOOP.
     */
    public void run() {
        // Each listen call serves one connection. Accept timeouts, and clients that disconnect
        // before sending, loop back to accept. After exit, or on any other exception, the server
        // socket is closed and the thread ends.
        for (;;) {
            try {
                do {
                    listen();
                } while ( !m_exitFlag );
            }
            catch (InterruptedIOException e) {
                if ( !m_exitFlag )
                {
                  // There is not a message within the timeframe, try again!
                  continue;
                }
            } 
            catch (EOFException eof) {
                if ( !m_exitFlag )
                {
                  // The client went away before sending a message, keep listening.
                  try {
                      // Releases the abandoned connection before accepting the next one.
                      if (m_currSocket != null) m_currSocket.close();
                  } catch (IOException ex) { }
                  m_currSocket = null;
                  continue;
                }
            }
            catch (IOException ioe) {
                if (m_debugFlag)
                    debug_private(String.valueOf(ioe));
            }
            catch (Exception e) {
                debug_private("SocketListener raised exception "+e);
                debug_private(String.valueOf(e));
            }
            // done
            try {
                m_serverSocket.close();
                m_serverSocket = null;
            } catch (Throwable ex) { }
            return;
        }
    }

    /**
     * Blocks up to 3 seconds in accept, then reads one string in DataOutputStream.writeUTF format
     * (2-byte length prefix) from the client. Only messages starting with "OACIv1.0;" are
     * processed; a handled message ends with a reply written by returnACK, which also closes the
     * connection.
     */
    private boolean listen() throws IOException {
        String socketStr;
        m_currSocket = m_serverSocket.accept();
        m_inStream = new DataInputStream(m_currSocket.getInputStream());
        m_outStream = new DataOutputStream(m_currSocket.getOutputStream());
        socketStr = m_inStream.readUTF();

        if (m_debugFlag) {
            debug_private("\n==============================================");
            debug_private("Received socket input: \n" + socketStr);
        }

        if (m_exitFlag) {
            returnACK(CONNECT_FAILED);
            // Exit handling of the message
            return false;
        } else if (socketStr.startsWith("OACIv1.0;")) {
            // The first token, taken with ";" only, is the whole version prefix; the tokenizer is
            // left at the ';' before the command for processOldProtocol.
            StringTokenizer st = new StringTokenizer(socketStr, "=;");
            String verStr = null;

            verStr = st.nextToken(";");
            if (m_debugFlag)
                debug_private("verstr: " + verStr);
            processOldProtocol(st);
        } else {
            returnErr("Incorrect version number.");
        }
      return true;
    }

    /**
     * Writes one string and closes the connection. Once the connection is closed, m_outStream is
     * null, so any further reply for it is skipped.
     */
    private void returnACK(String ACKString) {
        if (m_debugFlag)
            debug_private("returnAck: call writeUTF(" + ACKString + ")");
        if (m_outStream != null) {
            try {
                m_outStream.writeUTF(ACKString);
                m_currSocket.close();
                m_currSocket = null;
                m_outStream = null;
                m_inStream = null;
            } catch (IOException ioe) {
                debug_private(ioe + " happen in returnACK");
            }
        }
    }

    private void returnOK() {
        returnACK(OK);
    }

    private void returnErr(String message) {
        // Produces, for example, "ERROR;ERROR_MESSAGE='Command missing.';".
        returnACK("ERROR" + DELIMITER + "ERROR_MESSAGE='" + message + "'" + DELIMITER);
    }

    /**
     * Old protocol support, loops.
     */
    private void processOldProtocol(StringTokenizer st) {
        // Reads "command;name='value';name='value'..." and replies on the socket itself. Example:
        // after "OACIv1.0", the rest ";SetAndExecute;menu='a;b';" gives the command SetAndExecute
        // and the pair menu / "a;b", because stripOffQuote rejoins chunks split on ';' until one
        // ends in a quote.
        String cmmStr;
        int count = 0;
        String[] paramNames = new String[MAX_PARAMS];
        String[] paramVals = new String[MAX_PARAMS];

        if (st.hasMoreTokens()) {
            cmmStr = st.nextToken(DELIMITER);

            if (m_debugFlag)
                debug_private("cmmStr: " + cmmStr);

            try
              {
                while (st.hasMoreTokens()) {
                    if (count >= MAX_PARAMS) {
                        returnErr("Too many arguments.");
                        return;
                    }
                    // The name ends at '=', ';' or a quote, leaving the tokenizer at '=' for
                    // stripOffQuote.
                    paramNames[count] = st.nextToken("=;'");

                    if (m_debugFlag)
                        debug_private(paramNames[count]);

                    paramVals[count] = stripOffQuote(st);
                    // stripOffQuote has already replied with an error
                    if (paramVals[count] == "ERROR FORMAT")
                        return;

                    if (m_debugFlag)
                        debug_private(paramVals[count]);

                    count++;
                }
              }
            catch ( NoSuchElementException e)
              {
                // A pair that is cut short ends the request with this error.
                returnErr("Incorrect argument pairs.");
                return;
              }
        } else {                    // end of if - has more clause
            returnErr("Command missing.");
            return;
        }
 
        // call message handler first
        if (!handleControlMessage(cmmStr, paramVals)) {
  
            // Unlike processOACIMessage, names and values go out in pairs and no message number is
            // added. An ack for these requests is therefore accepted only without a number or with
            // the current m_messageNumber.
            m_sender.removeAll();
            m_sender.add(cmmStr);
  
            for (int i = 0; i < count; i++) {
                m_sender.add(paramNames[i]);
                m_sender.add(paramVals[i]);
            }
            raiseFormsWindow();
            // Cleared before the lock is taken; the ack is then awaited while holding it, so
            // replies to separate requests cannot interleave.
            m_formsAckMessage = null;
            synchronized(m_formsLock) {
                m_sender.send(EVENT_NAME);
                String ack = waitForFormsAck();
                if (ack == null)
                    returnErr("Timed out waiting for Forms.");
                else
                    returnACK(ack);
            }
        } else {
            returnOK();
        }
    }

    //
    // Get the param value, return as a string, strip off the beginning and
    // ending single quotes.
    //
    String stripOffQuote(String value) {
        // Accepts only a value that both starts and ends with a quote, so "'abc'" gives "abc";
        // otherwise the error reply is sent here and "ERROR FORMAT" is returned.
        if (value.startsWith("'") && value.endsWith("'")) {
            return value.substring(1, value.length() - 1);
        } else {
            if (m_debugFlag)
                debug_private(value + "--");
            returnErr("Argument in incorrect format.");
            return "ERROR FORMAT";
        }
    }

    //
    // Get the param value, return as a string, strip off the beginning and
    // ending single quotes.
    //
    String stripOffQuote(StringTokenizer st) {
      // Each chunk up to ';' loses its leading '=' and quote characters, and chunks are joined
      // back with ';' until one ends in a quote, which is dropped. If tokens run out first, the
      // error reply is sent here and "ERROR FORMAT" is returned; processOldProtocol detects it by
      // identity with the same literal.
      boolean error = false;
      String chunk = "";
      String retValue = "";
      if (st.hasMoreTokens()) {
         while (!error) {
            if (st.hasMoreTokens()) {
               chunk = st.nextToken(DELIMITER);
               
               while (chunk.startsWith("=") || chunk.startsWith("'"))
                  chunk = chunk.substring(1, chunk.length());
               
               if (m_debugFlag)
                  debug_private(" chunk: " + chunk + ".");
               
               if (chunk.endsWith("'")) {
                  chunk = chunk.substring(0, chunk.length()-1);
                  retValue +=  chunk;
                  if (m_debugFlag)
                     debug_private(" returning: " + retValue + ".");
                  return retValue;
               } else {
                  retValue += chunk + DELIMITER;
               }                  
            } else {
               error = true;
               returnErr("Argument in incorrect format.");
               break;                  
            }              
         }
      } else {
         error = true;
         returnErr("Argument in incorrect format.");
      }

      return "ERROR FORMAT";
    }

    //
    // Get the param value, return as a string, strip off the beginning and
    // ending single quotes.
    //
    String stripOffQuote2(StringTokenizer st) {
      // Follows the same steps, with the same results, as stripOffQuote(StringTokenizer).
      boolean error = false;
      String chunk = "";
      String retValue = "";
      if (st.hasMoreTokens()) {
         while (!error) {
            if (st.hasMoreTokens()) {
               chunk = st.nextToken(DELIMITER);
               
               while (chunk.startsWith("=") || chunk.startsWith("'"))
                  chunk = chunk.substring(1, chunk.length());
               
               if (m_debugFlag)
                  debug_private(" chunk: " + chunk + ".");
               
               if (chunk.endsWith("'")) {
                  chunk = chunk.substring(0, chunk.length()-1);
                  retValue +=  chunk;
                  if (m_debugFlag)
                     debug_private(" returning: " + retValue + ".");
                  return retValue;
               } else {
                  retValue += chunk + DELIMITER;
               }                  
            } else {
               error = true;
               returnErr("Argument in incorrect format.");
               break;                  
            }              
         }
      } else {
         error = true;
         returnErr("Argument in incorrect format.");
      }

      return "ERROR FORMAT";
    }


    /**
     * Polls the ack slot in a tight loop, without holding or waiting on m_formsLock. Returns the
     * ack, or null once more than m_timeout milliseconds have passed.
     */
    private String waitForFormsAckOld() {
        boolean timerRunning = true;
        String rval = null;
        Date startDT = new Date();
        long startTime = startDT.getTime();
        while (timerRunning) {
            Date curDate = new Date();
            long curTime = curDate.getTime();
            if (curTime - startTime > m_timeout) {
                timerRunning = false;
            }
            if (m_formsAckMessage != null) {
                rval = m_formsAckMessage;
                timerRunning = false;
            }
        }
        return rval;
    }

    private void debug_private(String s) {
        // All trace output goes through AOLDebug.tracePrint.
        AOLDebug.tracePrint(s);
    }
}
