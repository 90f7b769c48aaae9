/*
 * Implements the Connection interface over HTTP or HTTPS. The constructor uses the runtime's
 * vendor and version, the serverURL argument and applet parameters to choose between the native
 * HTTPNStream and the HTTPStream/HTTPSStream classes, and to pick the proxy handed to the latter.
 * connect opens the chosen stream and exchanges a negotiation int and a random int in each
 * direction, which may install a key built from both random values. It then starts a
 * StreamMessageReader and a StreamMessageWriter over the streams. putMessage, putTerminal, get and
 * the listener methods all go through those two workers, so they need a successful connect first;
 * disconnect stops the workers, closes whichever stream is open and clears every reference.
 */
package oracle.forms.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import oracle.forms.engine.DispatcherEnvironment;
import oracle.forms.engine.FormsDispatcher;
import oracle.forms.engine.Main;
import oracle.forms.engine.Message;
import oracle.forms.engine.RunformException;
import oracle.forms.engine.TerminalMessage;
import oracle.forms.registry.MessageManager;

public class HTTPConnection
  implements Connection
{
  public static final String JINITIATOR_REQUIRED_VERSION = "1.1.8.2";
  public static String NET_DEFAULT_PORT = "9000";
  private static final String PROXY_PORT_ARG = "proxyPort";
  private static final String PROXY_HOST_ARG = "proxyHost";
  private static final String DROP_CONN_ARG = "dropConnection";
  private static final String ORCL_VENDORSTR = "Oracle Corporation";
  private static final String MS_CLASS_NAME = "com.ms.util.SystemVersionManager";
  private static final String JINIT_CLASS = "sun.applet.JinitAppletPanel";
  private static final String JINIT_PROXY_CLASS_NAME = "oracle.jinitiator.ProxySettings";
  private static final String PLUGIN_PROP = "javaplugin.proxy.settings";
  private static final String USE_URLCONN = "useURLConnection";
  /**
   * Handshake words: connect sends NEG_SEND first, and only a reply equal to NEG_RESPONSE installs
   * an encryption key.
   */
  private static int NEG_SEND = 1195663737;
  private static int NEG_RESPONSE = 1298232421;
  private static final int JVM_IE = 1;
  private static final int JVM_RECENT_JINIT = 2;
  private static final int JVM_OLD_JINIT = 3;
  private static final int JVM_OTHER = 4;
  
  /**
   * Decides in connect between HTTPNStream and HTTPStream/HTTPSStream; handleUseURLConnection has
   * the final say.
   */
  private boolean mUseNativeHTTP = false;
  /**
   * True only for JVM type 2 with an explicit server URL, and only HTTPNStream receives it.
   */
  private boolean mDoCookies = false;
  
  private String mProxyHost = null;
  private String mProxyPortStr = null;
  /**
   * 0 when no proxyPort parameter is given, 80 when a proxy entry has no usable port.
   */
  private int mProxyPort;
  private String mServerHost;
  private int mServerPort;
  private URL mServerURL;
  /**
   * Set to 3 when the server URL uses https and 2 otherwise; without native HTTP, connect treats 2
   * as plain HTTP and every other value as HTTPS.
   */
  private int mConnectionType;
  private boolean mDropConn = false;
  private StreamMessageReader mReader;
  private StreamMessageWriter mWriter;
  private int mMessagesSentCount = 0;
  private int mRoundTripsCount = 0;
  /**
   * connect sets at most one of mHs and mHNs, depending on mUseNativeHTTP; closing and byte
   * counting check mHs first.
   */
  private HTTPStream mHs = null;
  private HTTPNStream mHNs = null;
  private DispatcherEnvironment mDispatcherEnvironment;
  private FormsDispatcher mDispatcher;
  /**
   * The writer is not given this queue; it is only returned by getOutputMessageQueue and destroyed
   * in disconnect.
   */
  private MessageQueue mOutputMessageQueue = new MessageQueue();
  private boolean mPrintSrvDetails = true;
  private MessageManager mMsgMgr = new MessageManager("oracle.forms.engine.RunformBundle");
  private Locale mLocale = Locale.getDefault();

  public HTTPConnection(FormsDispatcher dispatcher, String serverHost, int serverPort, String serverURLStr, int connectionType, boolean printSrvDetails)
    throws MalformedURLException, RunformException
  {
    this.mDispatcher = dispatcher;

    // Must be read before getJVMType, which takes vendor and version from this environment's
    // applet and falls back to system properties when it is null.
    this.mDispatcherEnvironment = this.mDispatcher.getDispatcherEnvironment();

    int jvmType = getJVMType();

    this.mServerHost = serverHost;
    this.mServerPort = serverPort;
    this.mConnectionType = connectionType;
    this.mPrintSrvDetails = printSrvDetails;

    this.mDropConn = false;
    this.mUseNativeHTTP = false;

    // A non-empty serverURL is resolved against the code base, and a null code base requires an
    // absolute URL. Its scheme fixes the connection type, and it switches to native HTTP.
    if ((serverURLStr != null) && (!serverURLStr.equals("")))
    {
      URL codeBase = null;
      if (this.mDispatcherEnvironment != null)
      {
        codeBase = this.mDispatcherEnvironment.getCodeBase();
      }
      try
      {
        this.mServerURL = new URL(codeBase, serverURLStr);

        if (this.mServerURL.getProtocol().equalsIgnoreCase("https")) {
          this.mConnectionType = 3; } else {
          this.mConnectionType = 2;
        }
      }
      catch (MalformedURLException e) {
        System.out.println("Applet parameter serverURL=" + serverURLStr + " is invalid !");

        throw e;
      }

      this.mUseNativeHTTP = true;
    }

    // Type 1 always uses native HTTP without cookies, and type 2 with a server URL turns cookies
    // on; neither looks up a proxy.
    if (jvmType == 1)
    {
      this.mUseNativeHTTP = true;
      this.mDoCookies = false;
    }
    else if ((jvmType == 2) && (this.mServerURL != null))
    {
      this.mDoCookies = true;
    }
    else
    {
      // For type 4 the short-circuit skips getJinitProxySettings and reads the proxyHost/proxyPort
      // parameters directly; other types, including 2 without a server URL, read them only when
      // the reflective lookup yields nothing.
      if ((jvmType == 4) || (!getJinitProxySettings()))
      {
        getHttpParameters();
      }

      if (this.mPrintSrvDetails)
      {
        System.out.println("proxyHost=" + this.mProxyHost);
        System.out.println("proxyPort=" + this.mProxyPort);
      }
    }

    // Runs last so a useURLConnection parameter overrides every mUseNativeHTTP choice made above.
    handleUseURLConnection();
  }

  /**
   * Reads the entry after the first "http=" up to the next ';' and splits it at ':'. For
   * "http=hostA:8080;https=hostB:443" the host is hostA and the port 8080. For "http=hostA" the
   * port token is missing and the port becomes 80. An empty entry or a non-numeric port throws,
   * which getJinitProxySettings catches. Returns false only when "http=" is absent.
   */
  private boolean parseProxyStr(String proxyStr)
  {
    int httpIndex;
    if ((httpIndex = proxyStr.indexOf("http=")) != -1)
    {
      StringTokenizer entryTokenizer = new StringTokenizer(proxyStr.substring(httpIndex + 5), ";");

      StringTokenizer hostPortTokenizer = new StringTokenizer(entryTokenizer.nextToken(), ":");

      this.mProxyHost = hostPortTokenizer.nextToken();
      try {
        this.mProxyPortStr = hostPortTokenizer.nextToken();
      }
      catch (NoSuchElementException e) {
        System.out.println("NoSuchElementException while reading proxyPort");
      }

      if ((this.mProxyPortStr == null) || (this.mProxyPortStr.equals("")) || (this.mProxyPortStr.equals("-1")))
      {
        System.out.println("Defaulting proxyPort to 80");
        this.mProxyPort = 80;
      }
      else
      {
        this.mProxyPort = Integer.parseInt(this.mProxyPortStr);
      }

      return true;
    }

    return false;
  }

  /**
   * Accepts true/yes or false/no in any case; any other value, or no parameter, leaves
   * mUseNativeHTTP as the constructor set it.
   */
  private void handleUseURLConnection() {
    String useURLConnection = null;

    if (this.mDispatcherEnvironment != null) {
      useURLConnection = this.mDispatcherEnvironment.getParameter("useURLConnection");
    }

    if (useURLConnection == null) {
      return;
    }

    if ((useURLConnection.equalsIgnoreCase("true")) || (useURLConnection.equalsIgnoreCase("yes")))
    {
      this.mUseNativeHTTP = true;
      System.out.println("Forcing use of native URLConnection");
    }
    else if ((useURLConnection.equalsIgnoreCase("false")) || (useURLConnection.equalsIgnoreCase("no")))
    {
      this.mUseNativeHTTP = false;
      System.out.println("Forcing use of Forms HTTP(S) implementation");
    }
  }

  private int getJVMType()
  {
    String version = null;
    String vendor = null;

    if (this.mDispatcherEnvironment == null)
    {
      version = System.getProperty("java.version");
      vendor = System.getProperty("java.vendor");
    }
    else
    {
      Main applet = this.mDispatcherEnvironment.getApplet();

      version = applet.getJDKVersion();
      vendor = applet.getJDKVendor();
    }

    if (vendor.toUpperCase().indexOf("MICROSOFT") >= 0) {
      return 1;
    }
    if (!vendor.equalsIgnoreCase("Oracle Corporation")) {
      return 4;
    }
    StringTokenizer versionTokenizer = new StringTokenizer(version, ".o");

    StringTokenizer requiredTokenizer = new StringTokenizer("1.1.8.2", ".o");
    try
    {
      int major = Integer.parseInt(versionTokenizer.nextToken());
      int minor = Integer.parseInt(versionTokenizer.nextToken());
      int micro = Integer.parseInt(versionTokenizer.nextToken());
      int patch = Integer.parseInt(versionTokenizer.nextToken());

      int reqMajor = Integer.parseInt(requiredTokenizer.nextToken());
      int reqMinor = Integer.parseInt(requiredTokenizer.nextToken());
      int reqMicro = Integer.parseInt(requiredTokenizer.nextToken());
      int reqPatch = Integer.parseInt(requiredTokenizer.nextToken());

      if (major == reqMajor) {
        if (minor == reqMinor) {
          if (micro == reqMicro) {
            if (patch == reqPatch)
              return 2;
            if (patch > reqPatch)
            {
              return 2;
            }

            return 3;
          }

          if (micro > reqMicro)
          {
            return 2;
          }

          return 3;
        }

        if (minor > reqMinor)
        {
          return 2;
        }

        return 3;
      }

      if (major > reqMajor)
      {
        return 2;
      }

      return 3;
    }
    catch (Exception e)
    {
    }return 3;
  }

  /**
   * The proxy class and method are resolved by reflection at run time, and any Throwable, such as
   * a missing class or method, yields false. The lookup target is mServerURL or, without one, an
   * http URL built from the server host and port. The result is prefixed with "http=" so that
   * parseProxyStr takes all of it, up to the first ';', as the HTTP entry; a null result yields
   * false.
   */
  private boolean getJinitProxySettings()
  {
    try
    {
      Class proxySettingsClass = Class.forName("oracle.jinitiator.ProxySettings");

      Class[] paramTypes = new Class[1];
      paramTypes[0] = Class.forName("java.net.URL");
      Method getProxyMethod = proxySettingsClass.getMethod("getProxyForURL", paramTypes);

      Object[] args = new Object[1];
      URL targetURL = null;
      if (this.mServerURL == null)
      {
        targetURL = new URL("http://" + this.mServerHost + ":" + this.mServerPort);
      }
      else
      {
        targetURL = this.mServerURL;
      }
      args[0] = targetURL;
      String proxyStr = (String)getProxyMethod.invoke(null, args);
      if (proxyStr == null) {
        return false;
      }
      return parseProxyStr("http=" + proxyStr);
    }
    catch (Throwable e) {
    }
    return false;
  }

  /**
   * An empty proxyHost becomes null, and a missing or empty proxyPort gives port 0. A non-numeric
   * port throws NumberFormatException out of the constructor. Without an environment, mProxyHost
   * and mProxyPortStr keep whatever they already hold.
   */
  private void getHttpParameters()
  {
    if (this.mDispatcherEnvironment != null)
    {
      this.mProxyHost = this.mDispatcherEnvironment.getParameter("proxyHost");
    }

    if ((this.mProxyHost == null) || (this.mProxyHost.equals("")))
    {
      this.mProxyHost = null;
    }

    if (this.mDispatcherEnvironment != null)
    {
      this.mProxyPortStr = this.mDispatcherEnvironment.getParameter("proxyPort");
    }

    if ((this.mProxyPortStr == null) || (this.mProxyPortStr.equals("")))
    {
      this.mProxyPort = 0;
    }
    else
    {
      this.mProxyPort = Integer.parseInt(this.mProxyPortStr);
    }
  }

  @Override
  public void connect(FormsDispatcher dispatcher)
    throws Exception
  {
    try
    {
      DataOutputStream dataOut = null;
      HTTPInputStream httpIn = new HTTPInputStream();
      DataInputStream dataIn;
      // The same HTTPInputStream is handed to whichever stream is built and is wrapped as dataIn
      // for the replies.
      if (this.mUseNativeHTTP)
      {
        this.mHNs = new HTTPNStream(this.mDispatcher, httpIn, this.mServerHost, this.mServerPort, this.mServerURL, this.mConnectionType, this.mDoCookies);

        this.mHNs.connect();

        dataOut = new DataOutputStream(this.mHNs);
        dataIn = new DataInputStream(httpIn);
      }
      else if (this.mConnectionType == 2)
      {
        System.out.println("connectMode=HTTP");

        this.mHs = new HTTPStream(this.mProxyHost, this.mProxyPort, httpIn, this.mServerHost, this.mServerPort, this.mServerURL, this.mConnectionType, this.mDropConn);

        this.mHs.connect();

        dataOut = new DataOutputStream(this.mHs);
        dataIn = new DataInputStream(httpIn);
      }
      else
      {
        System.out.println("connectMode=HTTPS");

        this.mHs = new HTTPSStream(this.mProxyHost, this.mProxyPort, httpIn, this.mServerHost, this.mServerPort, this.mServerURL, this.mConnectionType);

        this.mHs.connect();

        dataOut = new DataOutputStream(this.mHs);
        dataIn = new DataInputStream(httpIn);
      }

      // The handshake runs before the reader and writer exist, so it has the streams to itself: a
      // fresh random int follows NEG_SEND, and the flush comes before blocking on the server's
      // response code and random int.
      dataOut.writeInt(NEG_SEND);
      int clientRandom = 0;
      dataOut.writeInt(clientRandom = new SecureRandom().nextInt());
      dataOut.flush();

      int response = dataIn.readInt();
      int serverRandom = dataIn.readInt();
      if (response == NEG_RESPONSE) {
        // Session encryption key built from both sides' random values
        byte[] encryptKey = new byte[5];
        // With clientRandom 0x12345678 and serverRandom 0x0000ABCD, bytes 0, 1, 3 and 4 become
        // 0x56, 0xBC, 0x34 and 0x0A, each the low eight bits left after its shift.
        encryptKey[0] = ((byte)(clientRandom >> 8));
        encryptKey[1] = ((byte)(serverRandom >> 4));
        encryptKey[2] = -82;
        encryptKey[3] = ((byte)(clientRandom >> 16));
        encryptKey[4] = ((byte)(serverRandom >> 12));

        // The key goes to the stream opened above, before any worker starts.
        if (this.mUseNativeHTTP)
        {
          this.mHNs.setEncryptKey(encryptKey);
        }
        else this.mHs.setEncryptKey(encryptKey);
      }
      else if (response == NEG_RESPONSE + 1) {
      }

      // Any other response, including NEG_RESPONSE + 1, leaves the stream without a key, and the
      // reader and writer are still built over the same data streams.
      this.mReader = new StreamMessageReader(this.mDispatcher, dataIn, 512, Message.createMessageCache());

      this.mWriter = new StreamMessageWriter(this.mDispatcher, dataOut, 4, -1);

      this.mReader.start();
      this.mWriter.start();

      this.mReader.setPriority(10);
      this.mWriter.setPriority(1);
    }
    catch (MalformedURLException e)
    {
      // MalformedURLException is an IOException, so it must be caught first; on this path no
      // opened stream is closed.
      System.out.println("HTTP connect(): MalformedURL" + e);
      System.out.println("Your JDK does not natively support https ?");

      throw e;
    }
    catch (IOException e)
    {
      // Closes the stream created before the failure, then rethrows. Checking mHs first is enough
      // because only one of the two is ever set.
      if (this.mHs != null)
      {
        this.mHs.close();
      }
      else if (this.mHNs != null)
      {
        this.mHNs.close();
      }
      throw e;
    }
  }

  @Override
  public void putMessage(Message message)
    throws Exception
  {
    // Needs a prior successful connect, because mWriter is null before it and after disconnect.
    this.mWriter.put(message);
    this.mMessagesSentCount += 1;
  }

  @Override
  public void putTerminal(TerminalMessage message)
    throws Exception
  {
    // A terminal message also counts as one round trip; resetRoundTripsCount clears that count.
    this.mWriter.put(message);
    this.mMessagesSentCount += 1;
    this.mRoundTripsCount += 1;
  }

  @Override
  public Object get()
    throws Exception
  {
    return this.mReader.get();
  }

  @Override
  public void disconnect()
    throws Exception
  {
    // The workers are stopped before the stream is closed. Close errors are only logged, so the
    // queue and the references below are still cleared; a second call finds every field null.
    if (this.mReader != null)
    {
      this.mReader.kill();
      this.mReader = null;
    }

    if (this.mWriter != null)
    {
      this.mWriter.kill();
      this.mWriter = null;
    }
    try
    {
      if (this.mHs != null)
      {
        this.mHs.close();
      }
      else if (this.mHNs != null)
      {
        this.mHNs.close();
      }
    }
    catch (Exception e)
    {
      System.err.println("Error closing socket: " + e.getMessage());
      e.printStackTrace();
    }

    if (this.mOutputMessageQueue != null)
    {
      this.mOutputMessageQueue.destroy();
      this.mOutputMessageQueue = null;
    }

    this.mHs = null;
    this.mHNs = null;
    this.mDispatcher = null;
    this.mDispatcherEnvironment = null;
  }

  @Override
  public void resetRoundTripsCount()
  {
    this.mRoundTripsCount = 0;
  }

  @Override
  public int getRoundTripsCount() {
    return this.mRoundTripsCount;
  }

  @Override
  public int getMessagesSentCount() {
    return this.mMessagesSentCount;
  }

  @Override
  public int getMessagesReceivedCount()
  {
    // Like the other reader delegates below, this needs mReader, which is null before connect and
    // after disconnect.
    return this.mReader.getMessagesReceivedCount();
  }

  @Override
  public void resetBytesCount()
  {
    // Only the native stream's counter is reset; when mHs is set the method returns without
    // resetting anything.
    if (this.mHs != null)
    {
      return;
    }if (this.mHNs != null)
    {
      this.mHNs.resetBytesCount();
      return;
    }
  }

  @Override
  public int getBytesCount()
  {
    // Returns the open stream's single counter, or 0 before connect; the received and sent getters
    // below both report this same value.
    if (this.mHs != null)
    {
      return this.mHs.getBytesCount();
    }if (this.mHNs != null)
    {
      return this.mHNs.getBytesCount();
    }

    return 0;
  }

  @Override
  public int getBytesReceivedCount() {
    return getBytesCount();
  }

  @Override
  public int getBytesSentCount() {
    return getBytesCount();
  }

  @Override
  public MessageQueue getInputMessageQueue()
  {
    return this.mReader.getInputMessageQueue();
  }

  @Override
  public MessageQueue getOutputMessageQueue()
  {
    return this.mOutputMessageQueue;
  }

  @Override
  public synchronized void addMessageListener(Object listener)
  {
    this.mReader.addMessageListener(listener);
  }

  @Override
  public synchronized void removeMessageListener(Object listener)
  {
    this.mReader.removeMessageListener(listener);
  }

  @Override
  public synchronized void removeTerminalListener(Object listener)
  {
    this.mReader.removeTerminalListener(listener);
  }

  @Override
  public synchronized void addTerminalListener(Object listener)
  {
    this.mReader.addTerminalListener(listener);
  }
}
