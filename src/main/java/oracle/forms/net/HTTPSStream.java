/*
 * Runs the forms HTTP protocol over TLS by reusing HTTPStream's request building and replacing
 * only how a connection is opened. Without a proxy it opens a TLS socket straight to the server.
 * With a proxy it sends CONNECT on a plain socket, reads the proxy's reply headers, and then
 * layers TLS over that tunnel. Both paths switch on host name checking before the socket is
 * returned.
 */
package oracle.forms.net;

import java.io.IOException;
import java.net.Socket;
import java.net.URL;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * The forms protocol over the client's own HTTP client on TLS (the JDK's default SSL socket
 * factory and trust store). A proxy is reached with CONNECT.
 */
public class HTTPSStream extends HTTPStream
{
  private final String mProxyHost;
  private final int mProxyPort;
  private final String mHost;
  private final int mPort;

  public HTTPSStream(String proxyHost, int proxyPort, HTTPInputStream in, String host, int port,
                     URL serverURL, int connType)
  {
    // The parent gets no proxy, so its requests name only the path, which is what a server inside
    // a CONNECT tunnel expects; the proxy is kept in this class instead.
    super(null, 0, in, host, port, serverURL, connType, false);
    mProxyHost = proxyHost;
    mProxyPort = proxyPort;
    mHost = serverURL != null ? serverURL.getHost() : host;
    mPort = serverURL != null && serverURL.getPort() != -1 ? serverURL.getPort()
          : serverURL != null ? serverURL.getDefaultPort() : port;
  }

  protected String getScheme()
  {
    return "https";
  }

  protected Socket openSocket() throws IOException
  {
    SSLSocketFactory factory = (SSLSocketFactory)SSLSocketFactory.getDefault();
    if (mProxyHost == null)
      return verifyHost(factory.createSocket(mHost, mPort));
    Socket tunnel = new Socket(mProxyHost, mProxyPort);
    String connect = "CONNECT " + mHost + ":" + mPort + " HTTP/1.1\r\nHost: " + mHost + ":" + mPort + "\r\n\r\n";
    tunnel.getOutputStream().write(connect.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
    java.io.InputStream in = tunnel.getInputStream();
    int state = 0, c;
    StringBuilder status = new StringBuilder();
    // Stops after four CR or LF bytes in a row, the blank line that ends the proxy's headers; any
    // other byte resets the count, and only the first 64 bytes are kept for the status check.
    while (state < 4 && (c = in.read()) != -1) {
      if (status.length() < 64)
        status.append((char)c);
      state = (c == '\r' || c == '\n') ? state + 1 : 0;
    }
    if (status.indexOf(" 200") < 0) {
      tunnel.close();
      throw new IOException("Proxy refused the tunnel: " + status.toString().trim());
    }
    // With autoClose true, closing the TLS socket also closes the tunnel socket under it.
    return verifyHost(factory.createSocket(tunnel, mHost, mPort, true));
  }

  private static Socket verifyHost(Socket s)
  {
    SSLSocket ssl = (SSLSocket)s;
    SSLParameters params = ssl.getSSLParameters();
    params.setEndpointIdentificationAlgorithm("HTTPS");
    ssl.setSSLParameters(params);
    return ssl;
  }
}
