package oracle.apps.fnd.formsClient;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.BorderLayout;
import java.awt.Image;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.logging.client.AppletLog;
import oracle.ewt.imageCanvas.ImageCanvas;
import oracle.ewt.lwAWT.LWLabel;

/**
* Applet used to launch the Forms applet in a browser window.
* Parameters are:
* <pre>
* icx_ticket - ICX Session ticket
* DBC - database connect string
* session_id - AOL session ID
* jsp_agent - relative base URL of jsp files (eg /OA_HTML)
* other_params - other parameters passed to runform
* forms_url - absolute URL for runform
* error_url - URL for error message to show if there was an error in this applet
* forms_target - target frame name for Forms window (defaults to something unique)
* error_target - target frame name for error window
* launching_msg - message shown during launching phase
* launched_msg - message shown when Forms is launched
* startup_msg - message shown if new Forms instance is started
* </pre>
*
* <ul>
* <li> If the icx_ticket matches an icx_ticket last sent to the Forms socket listener, 
* then do nothing further to avoid back button actions.
* <li> Ping Socket listener w/ icx_ticket.
* <li> If ping fails w/ CONNECT_FAILED, 
* then launch new instance of Forms; on any other failure show an error message.
* <li> If ping succeeds, then send function and responsibility to Forms Socket listener.
* </ul>
*/

public class FormsLauncher extends Applet
{
  /** The CVS revision information. */
  public static final String RCS_ID = "$Header: FormsLauncher.java 120.4.12020000.5 2016/03/24 05:16:22 devuser ship $";
  /** Identifies whether RCS version information has been recorded. */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,  "oracle.apps.fnd.formsClient");

  //////////////////////////////////////////////////////////////////////////
  // startup parameters
  public static final String DBC = "dbc";
  public static final String PORT = "port";
  public static final String HOST = "host";
  public static final String FUNCTION = "function";
  public static final String RESP = "resp";
  public static final String RESP_APP = "resp_app";
  public static final String SEC_GROUP = "sec_group";
  public static final String OTHER = "other_params";
  public static final String FORMS_URL = "forms_url";
  public static final String ERROR_URL = "error_url";
  public static final String FORMS_TARGET = "forms_target";
  public static final String ERROR_TARGET = "error_target";
  public static final String SESSION_ID = "session_id";
  public static final String ICX_TICKET = "icx_ticket";
  public static final String DEBUG = "debug";
  public static final String SERVLET_AGENT = "jsp_agent";
  public static final String WEB_AGENT = "web_agent";

  //////////////////////////////////////////////////////////////////////////
  // message strings for status messages during launch
  private static final String LAUNCHING_MSG = "launching_msg";
  private static final String LAUNCHED_MSG =  "launched_msg";
  private static final String STARTUP_MSG =   "startup_msg";

  private static final String      OK =                                       "OK;";
  private static final String      ALREADY_SENT =                  "ALREADY_SENT;";
  private static final String      SECURITY_EXCEPTION =       "SECURITY_EXCEPTION";
  
  /**
  * The set of ICX tickets that have been previously sent to the Forms listeners.
  */
  private static final int NUM_TICKETS_SAVED = 10;
  /**
   * Circular buffer of the last NUM_TICKETS_SAVED tickets; older entries are overwritten once it
   * wraps, so a ticket from more than ten launches ago is treated as new.
   */
  private String m_sentTickets[] = new String[NUM_TICKETS_SAVED];

  /**
  * ICX tickets are saved in m_sentTickets at the index provided by m_lastIndex.
  */
  private int m_lastIndex = 0;

  /**
  * Information about this session.
  */
  private String m_dbc;
  /**
   * -1 means no session is known; it is sent as-is in the Ping message when no session_id
   * parameter was given.
   */
  private int m_sessionID = -1;    

  /**
  * A boolean indicating whether this JVM is currently sending a ping/resp to the Socket
  * Listener. When this JVM handled a request, it sets this value to true, and sends a ping and
  * resp to the socket listener. When it gets a reply to the ping/resp, it sets this value to
  * false, and thereby indicates it is ready to process another ping/resp.
  */
  private static boolean s_sendInProgress = false;

  /**
  * Whether to bring up client-side debugging options
  */
  private static boolean m_debug = false;

  /**
  * A random identifier for this JVM, used to build a unique default Forms target frame name.
  */
  private static int m_jvmID = (int)(Math.random() * 1000000);

  /**
  * Status message label.
  */
  private LWLabel m_label;

  /**
  * Class logger.
  */
  private static AppletLog s_log = new AppletLog();

  //////////////////////////////////////////////////////////////////////////////////////////////

  /**
  * Applet init - display banner
  */
  public void init() {
    // display application logon banner image 
    try {
      setLayout(new BorderLayout());
      Image bannerImage = getImage(getCodeBase(), "/OA_MEDIA/appslogo_new.gif");
      ImageCanvas bannerCanvas = new ImageCanvas(bannerImage);
      add("Center", bannerCanvas);
    }
    catch(Exception ex)
    {
      error(ex.toString());
    }

    // a status message is added that can be changed based on what state in the process is being executed
    m_label = new LWLabel("");
    add("South", m_label);
    validate();
  }

  /**
  * Applet start
  */
  public void start() 
  {
    // get parameters
    m_dbc = getParameter(DBC);

    // get the session id; if one was passed in, convert to a number
    m_sessionID = -1;
    String s = getSessionString();
    // A non-numeric session_id throws NumberFormatException out of start(), before anything is
    // sent or shown.
    if (s != null) m_sessionID = Integer.parseInt(s);

    // get remaining parameters
    String function = getFunctionName();
    String responsibility = getResponsibilityName();
    String respApp = getRespAppName();
    String securityGroup = getSecurityGroupName();
    String otherParams = getOtherParameters();

    // look for debug parameter (client-side)
    if (otherParams != null)
    {
      // look for debug as only parameter
      String otherParamsLC = otherParams.toLowerCase();
      // The comparison uses the lower-cased copy, so "DEBUG=Client" also matches; the flag only
      // counts as the whole value or as the last "&"-separated parameter.
      if (otherParamsLC.equals(DEBUG + "=client"))
      {
        m_debug = true;
        otherParams = null;
      }
      else
      {
        // if debug is the last parameter, turn debug on and remove from value for other parameters
        if (otherParamsLC.endsWith("&" + DEBUG + "=client"))
        {
          m_debug = true;
          // The 13 characters removed are exactly "&debug=client", so the "&" separator is dropped
          // along with the flag.
          otherParams = otherParams.substring(0, otherParams.length() - 13);
        }
      }

    }

      // Show launching message
    String launchingMsg = getParameter(LAUNCHING_MSG);
    if (launchingMsg != null) { m_label.setText(launchingMsg); validate(); }

    // execute the function w/ the given parameters if this JVM is not currently handling
    // another execution request
    executeFunction(function, responsibility, respApp, securityGroup, otherParams);
  }

  /**
  * Ping the forms existing forms socket listener, and if it succeeds,
  * tell it to launch the given function.  If ping fails, either launch new
  * Forms session, or show error message.
  */
  public void executeFunction(String function, 
                              String responsibility, 
                              String respApp, 
                              String securityGroup, 
                              String otherParams)
  {
    // check to see if there is another request (from this session) being processed
    if (s_sendInProgress)
    {
      // drop this request 
      message("send in progress, ignore request..");
      // s_sendInProgress is static, so this gate is shared by every FormsLauncher instance in the
      // JVM, not only this applet.
      return;
    }

    // The finally block clears the flag even when a step throws, so one failed launch does not
    // block later requests.
    try
    {
      // don't process other requests until we're done
      s_sendInProgress = true;

      // ping the forms socket listener; if it answers, send it the function
      String pingResponse = ping();
  
      // A successful reply looks like "OK;<session>;": the text between "OK;" and the last
      // character is parsed as the session id, e.g. "OK;1234;" gives 1234. A reply without a
      // trailing character after the number would lose its last digit.
      if ((pingResponse != null) && pingResponse.startsWith(OK))
      {
        // forms is running, just change its function & connect it to this session
        String response = pingResponse.substring(OK.length(), pingResponse.length()-1);
        // The listener's session id replaces the one from the parameters, so the function runs in
        // the session the running Forms instance already holds.
        m_sessionID = Integer.parseInt(response);

        // ping succeeded, tell listener to execute the function
        sendFuncAndResp(m_dbc, m_sessionID, function, responsibility, respApp, securityGroup, otherParams);
  
        // show user we sent the message
        String launchedMsg = getParameter(LAUNCHED_MSG);
        if (launchedMsg != null) { m_label.setText(launchedMsg); validate(); }
      }
      else
      {
        // if no forms are running, then launch one
        if ("CONNECT_FAILED".equals(pingResponse))
        {
          // show user that we launching our own forms
          String startupMsg = getParameter(STARTUP_MSG);
          if (startupMsg != null) { m_label.setText(startupMsg); validate(); }
  
          // assume no pending forms for this database
          message("No current forms session running, launching new instance..");
        
          // Redirect the Applet to the Forms URL
          redirect(getFormsURL(), getFormsTarget());
        }
        else 
        {
          // ALREADY_SENT means the page was reached again with a ticket already handled (for
          // example by the back button), so nothing is redirected.
          if (!ALREADY_SENT.equals(pingResponse))
          {
            // show error when ping fails for other reasons
            message("Ping failed - " + pingResponse);
    
            // get error URL
            String errorURL = getErrorURL();
      
            // append the message app & name to the error URL (sometimes there will be
            // parameters on the error URL already, so that's why there is the if
            if (errorURL.indexOf("?") == -1)
              errorURL += "?msg_app=FND&msg_name=FND_LAUNCH_FAILED";
            else
              errorURL += "&msg_app=FND&msg_name=FND_LAUNCH_FAILED";
      
            // Redirect the Applet to the error URL
            redirect(errorURL, getErrorTarget());
          }
        }
      }
    }
    catch (Throwable e)
    {
      error(e.toString());
    }
    finally
    {
      // done trying to send; allow further ping/resp requests
      s_sendInProgress = false;
    }
  } // executeFunction

  /**
  * Ping the given database.  Returns the reply of the socket listener, or
  * ALREADY_SENT if the ICX ticket was already sent.
  */
  public String ping()
  {
    // get the ICX ticket
    String icxTicket = getIcxTicket();

    // if there was an ICX ticket, determine whether it was already sent, and either stop
    // (if it was sent already) or add the ticket to the list of sent tickets
    if (icxTicket != null)
    {
      // The ticket is recorded before the ping is sent, so it counts as sent even if the listener
      // then fails to answer.
      if (checkTicket(icxTicket))
      {
        message("Navigated back to page w/ticket " + icxTicket);

        // nothing else to do, request already processed
        return ALREADY_SENT;
      }
      else
        addTicket(icxTicket);
    }
    else
    {
      // send an empty ticket if none was provided
      icxTicket = "";
    }

    // send the ping message to the Forms socket listener, return the result of the send
    return sendPing(m_dbc, icxTicket, m_sessionID);
  } // ping

  /**
  * Redirect the applet to the url passed in.
  */
  private void redirect(String url, String target)
  {
    try
    {
      // if the url to redirect to is null, redirect to the fnderror.jsp
      if (url == null)
      {
        error("redirected to empty URL");
        // Relative path: it is resolved against the document base below.
        url = "/OA_HTML/html/jsp/fnd/fnderror.jsp";
      }

      // instantiate a URL object using the URL string, resolving relative paths
      URL openURL = new URL(getDocumentBase(), url);

      // if the target is specified, open in the target destination, otherwise use
      // the default destination.
      if (target != null)
        showDocument(openURL, target);
      else
        showDocument(openURL, null);
    }
    catch (MalformedURLException e)
    {
      // if the url is malformed, just log it
      error("Invalid URL - " + e);
    }
  } // redirect

  /**
  * Get function name parameter, with no encoding.
  */
  private String getFunctionName()
  {
    return getParameter(FUNCTION);
  } // getFunctionName

  /**
  * Get responsibility name parameter, with no encoding.  Use empty string if not provided.
  */
  private String getResponsibilityName()
  {
    String r = getParameter(RESP);
    if (r == null) return "";
    return r;
  } // getResponsibilityName

  /**
  * Get responsibility application name parameter, with no encoding.  
  * Use empty string if not provided.
  */
  private String getRespAppName()
  {
    String ra = getParameter(RESP_APP);
    if (ra == null) return "";
    return ra;
  } // getRespAppName

  /**
  * Get security group name parameter, with no encoding.
  */
  private String getSecurityGroupName()
  {
    return getParameter(SEC_GROUP);
  } // getSecurityGroupName

  /**
  * Get other parameters, with no encoding.
  */
  private String getOtherParameters()
  {
    return getParameter(OTHER);
  } // getOtherParameters

  /**
  * Get the jsp agent (base url) value from the applet parameters,
  * making sure it ends with a '/'.
  */
  private String getServletAgent()
  {
    String jspAgent = getParameter(SERVLET_AGENT);

    if (jspAgent != null)
    {
      // make sure that the jspagent ends w/ a '/'
      if (!jspAgent.endsWith("/")) jspAgent += "/";
    }

    // return the resulting path
    return jspAgent;
  } // getServletAgent

  /**
  * Get the web agent (base url) value from the applet parameters,
  * making sure it ends with a '/'.
  */
  private String getWebAgent()
  {
    String webAgent = getParameter(WEB_AGENT);

    if (webAgent != null)
    {
      // make sure that the webagent ends w/ a '/'
      if (!webAgent.endsWith("/")) webAgent += "/";
    }

    // return the resulting path
    return webAgent;
  } // getWebAgent

  /**
  * Compute the URL used to start Forms.  If the forms_url parameter is absent,
  * runforms.jsp under the jsp agent is used, otherwise fnd_icx_launch.runforms
  * under the web agent.  The start parameters are appended to the URL.
  */
  protected String getFormsURL()
  {
    String formsURL = getParameter(FORMS_URL);

    String jspagent;

    if (formsURL == null)
    {
      // construct the runforms.jsp path
      String servletAgent = getServletAgent();
      // If jsp_agent is also absent, getServletAgent returns null and the path becomes
      // "nullrunforms.jsp".
      jspagent = servletAgent + "runforms.jsp";
    }
    else
    {
      String webAgent = getWebAgent();
      jspagent = webAgent + "fnd_icx_launch.runforms";
    }

    // grab the icx ticket
    String icx_ticket = getIcxTicket();
    // The ticket is only put on the runforms.jsp URL; when forms_url is given, an empty ticket is
    // sent instead.
    if (icx_ticket == null || formsURL != null) icx_ticket = "";

    // encode the start parameters
    String startFunc = URLEncoder.encode(getFunctionName() == null ? "" : getFunctionName());
    String startResp = URLEncoder.encode(getResponsibilityName());
    String startRespApp = URLEncoder.encode(getRespAppName());
    String startSecGroup = URLEncoder.encode(getSecurityGroupName() == null ? "" : getSecurityGroupName());
    // Double quotes are replaced before encoding; absent other parameters give an empty value.
    // The debug flag stripped in start() is still present here because the parameter is read again.
    String startOtherParams = URLEncoder.encode(stringReplace(getOtherParameters() == null ? "" : getOtherParameters(), "\"", "~#034;"));

    // calculate the size of the final String (90 covers the characters in the static strings)
    int size = 90 + jspagent.length() + icx_ticket.length() + startRespApp.length() + 
               startResp.length() + startSecGroup.length() + startFunc.length() +
               startOtherParams.length();

    // preallocate the StringBuffer and append the required components
    StringBuffer sb = new StringBuffer(size);
    sb.append(jspagent)
      .append("?icx_ticket=").append(icx_ticket)
      .append("&resp_app=").append(startRespApp)
      .append("&resp_key=").append(startResp)
      .append("&secgrp_key=").append(startSecGroup)
      .append("&start_func=").append(startFunc)
      .append("&other_params=").append(startOtherParams);

    return sb.toString();
  } // getFormsURL

  /**
  * Lookup applet parameter for error URL.  If the error URL wasn't
  * specified, get the URL for the fnderror.jsp.
  */
  private String getErrorURL()
  {
    String errorURL = getParameter(ERROR_URL);
    String jspagent;

    if (errorURL == null)
    {
      // construct the fnderror.jsp path
      String servletAgent = getServletAgent();
      jspagent = servletAgent + "jsp/fnd/fnderror.jsp";
    }
    else
    {
      jspagent = errorURL;
    }

    return jspagent;    
  }

  /**
  * Replaces ALL instances of FROM with TO in STR.
  */
  private String stringReplace(String str, String from, String to)
  {
    int fromIndex = 0;
    // The search resumes from the replacement point, not past the inserted text, so a "to" that
    // contains "from" would loop forever; "~#034;" contains no quote.
    while ((fromIndex = str.indexOf(from, fromIndex)) != -1)
      str = str.substring(0, fromIndex) + to + str.substring(fromIndex + from.length());

    return str;
  } // stringReplace

  /**
  * Returns the name of the frame to be targeted for loading Forms.
  */
  private String getFormsTarget()
  {
    String target = getParameter(FORMS_TARGET);
    if (target == null) 
    {
      // m_jvmID is random per JVM, so the default frame name differs between JVMs but stays the
      // same for every launch with the same dbc within one JVM, reusing one Forms window.
      String s = m_dbc + m_jvmID;
      int i = s.hashCode();
      target = "FORMS" + Integer.toHexString(i);
    }
    return target;
  }

  /**
  * Returns the name of the frame to be targeted for loading error messages.
  */
  private String getErrorTarget()
  {
    String target = getParameter(ERROR_TARGET);
    if (target == null) target = "_blank"; // _blank is a browser construct that loads in a new window
    return target;
  }

  /**
  * Returns the session ID of the current session.
  */
  private String getSessionString()
  {
    String s = getParameter(SESSION_ID);

    // an empty parameter is treated as absent
    if ("".equals(s)) return null;
    return s;
  }

  /**
  * Returns the ICX Session ticket for this request.
  */
  private String getIcxTicket()
  {
    return getParameter(ICX_TICKET);
  }

  /**
  * Adds this ICX ticket to the list of ICX tickets previously sent
  * to the Forms server
  */
  private void addTicket(String newTicket)
  {
    // reset counter to 0 if it's beyond the end of the list
    if (m_lastIndex >= NUM_TICKETS_SAVED)
      m_lastIndex = 0;
    m_sentTickets[m_lastIndex++] = newTicket;
  }

  /**
  * Returns true if the given ticket has been sent previously to the Forms listeners,
  * and false otherwise
  */
  private boolean checkTicket(String ticket)
  {
    // check just the last 10 saved tickets
    for (int i = 0; i < NUM_TICKETS_SAVED; i++)
    {
      // index is computed by rotating backwards from m_lastIndex
      int index = m_lastIndex - 1 - i;
      // Walks newest to oldest; e.g. with m_lastIndex 2 it checks slots 1, 0, 9, 8, ... down to 2.
      if (index < 0) index = NUM_TICKETS_SAVED + index;

      // if there are no more tickets in the list, leave (there's a null in the array)
      if (m_sentTickets[index] == null) return false;
  
      // match found, return
      if (m_sentTickets[index].equals(ticket)) return true;
    }

    // no match found
    return false;
  }

  //////////////////////////////////////////////////////////////////////////////////////////////

  /**
  * Send a ping OACI message to the socket listener for the given DBC.
  */
  private static String sendPing(String dbc, String ticket, int session)
  {
    // at least send an empty ticket if there isn't one
    if (ticket == null) ticket = "";

    // parameter delimeter
    String d = ";";

    // construct the Ping message
    String oaciMessage = "OACIv1.1" + d + "Ping" + d + session + d + ticket + d;

    // send message to Forms socket listener
    return connect(dbc, oaciMessage);
  }

  /**
  * Send a OACI message to the socket listener for the given DBC. Send
  * the commands required to set and execute a function.
  */
  private static String sendFuncAndResp(
    String dbc, 
    int session,
    String function, 
    String responsibility,
    String respApp, 
    String securityGroup,
    String otherParameters)
  {
    // don't send message if the sec group is null 
    if (securityGroup == null)
      return null;

    // if function is null set to blank
    if (function == null) function = "";

    // parameter delimeter
    String d = ";";

    // construct the SetAndExecute message
    String oaciMessage = "OACIv1.1" + d + "SetAndExecute" + d + session + d + 
                         respApp + d + responsibility + d + securityGroup + d + 
                         function + d;

    // only add the other parameters if they were actually sent in
    if (otherParameters == null)
      oaciMessage += d;
    else
      oaciMessage += "'" + otherParameters + "'" + d;

    // send message to Forms socket listener
    return connect(dbc, oaciMessage);
  }

  /**
  * Tell listener to set Debug on or off
  */
  private static String setDebug(String dbc, boolean debugState)
  {
    String d = ";";
    String msg = "OACIv1.1" + d + "SetDebug" + d + debugState;

    String result = connect(dbc, msg);

    // if result is not OK, show a message
    if (result == null || !result.equals(OK))
    {
      message("SocketListener not running, received reply " + result);
    }

    return result;
  } // setDebug

  /**
  * Sends the specified message to the socket listener which is running on
  * the given DBC.  Messages are sent using SocketListener.processOACIMessage().
  */
  private static String connect(String dbc, String s)
  {
    message("FormsLauncher sending " + s);
  
    SocketListener serverSocket = SocketListener.getSocketListener(dbc);

    // if the socket is not creatable or not running, simulate error from it
    if (serverSocket == null) 
    {
      // simulate a connect failure - this will get parsed
      // correctly by executeFunction
      return "CONNECT_FAILED";
    }
    else
    {
      // get reply from Socket Listener
      String x = serverSocket.processOACIMessage(s);

      message("FormsLauncher got reply " + x + "\n");

      return x;
    }
  }

  /**
  * log method
  */
  public static void message(String msg)
  {
    if (s_log.isEnabled(1))
        s_log.write(FormsLauncher.class, msg, 1);
  }

  /**
  * error method
  */
  public static void error(String msg)
  {
    if (s_log.isEnabled(5))
        s_log.write(FormsLauncher.class, msg, 5);
  }

  //
  //
  //  PRIVATE 1.0 Applet interface - no longer used
  //
  //

  /**
  * Port and host of the 1.0 socket listener.
  */
  private int m_port = 6945;
  private String m_host;

  private void init1_0()
  {
    // get port parameter, if one was passed in
    String p = getParameter(PORT);
    // Default port 6945 is kept when the port parameter is absent; a non-numeric value throws
    // NumberFormatException.
    if (p != null) m_port = Integer.parseInt(p);

    // get current hostname
    try
    {
      m_host = InetAddress.getLocalHost().getHostName();
    }
    catch (Throwable e) {}
  }

  /**
  * Send a OACI message to the listener on the current host w/ port m_port. Send
  * the commands required to set and execute a function.
  */
  private void sendFunction1_0()
  {
    // get function name and other parameters
    String function = getFunctionName();
    String otherParams = getOtherParameters();

    // log the event (sending a function name to SocketListener)
    message("sendFunction " + function);

    // don't send message if the function is empty
    if (function == null) return;

    // construct the EXECUTEFUNCTION1_0 message
    String oaciMessage = "OACIv1.0;ExecuteFunction;FUNCTION_NAME='" + function + "';";

    // only add the other parameters if they were actually sent in
    if (otherParams != null)
      oaciMessage += "OTHER_PARAM='" + otherParams + "'";

    // send message to Forms socket listener
    String x = connectSocket(m_host, m_port, oaciMessage);

    // if result is not OK, show a message
    if (x == null || !x.equals(OK))
    {
      message("SocketListener not running, received reply " + x);
    }
  }

  /**
  * Connect to the listener on the current host w/ port m_port. Send
  * the commands required to set the responsibility.
  */
  private void sendResponsibility1_0()
  {
    String resp = getResponsibilityName();
    String respApp = getRespAppName();
    String secGroup = getSecurityGroupName();
    message("sendResponsibility " + resp);

    // if the responsibility, application or security group is null, don't proceeed
    if (resp == null || respApp == null || secGroup == null) return;

    String s = "OACIv1.0;SetContext;SECGROUP='" + secGroup + 
               "';RESPAPP='" + respApp + "';KEY='" + resp + "';";

    String x = connectSocket(m_host, m_port, s);

    // if result is not OK, show a message
    if (x == null || !x.equals(OK))
    {
      message("SocketListener not running, received reply " + x);
    }
  }

  /**
  * Connects to the provided host and port. Sends the indicated message
  * and reads the reply.
  */
  private String connectSocket(String host, int port, String s)
  {
    Socket socket;
    DataInputStream dis;
    DataOutputStream dos;

    try
    {
      message("Connecting to " + host + ":" + port + "..");

      socket = new Socket(host, port);

      dis = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
      dos = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));

      message("Sending: " + s);
      // writeUTF prefixes a two-byte length and limits the encoded message to 65535 bytes; readUTF
      // expects the reply in the same framing.
      dos.writeUTF(s);
      dos.flush();

      String x = dis.readUTF();
      message("Read from server: " + x + "\n");

      // The socket is closed only on success; on an exception it is left for garbage collection.
      socket.close();

      return x;
    }
    catch (ConnectException e)
    {
      // a socket connect failure returns this exact string so that callers
      // can check for this
      return "CONNECT_FAILED";
    }
    catch (SecurityException se) 
    { 
      error("SecurityException raised: " + se);
      // Returned as a reply string rather than thrown, so callers only compare text.
      return SECURITY_EXCEPTION;
    }
    catch (Throwable e)
    {
      error(e.toString());
      return e.toString();
    }
  }
  
  protected void showDocument(URL url, String target)
  {
    AppletContext ctx = getAppletContext();
    ctx.showDocument(url, target);
  }
}
