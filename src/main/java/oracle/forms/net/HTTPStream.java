/*
 * Sends each forms post as one HTTP/1.1 POST on a fresh socket and returns the reply body. post
 * builds the request head, adds the stored cookies, writes the body and hands the stream to
 * readReply. readReply checks the status, collects Set-Cookie headers into the shared cookie list,
 * and reads the body by chunks, by length or to end of stream. openSocket and getScheme are the
 * points a TLS subclass replaces; connect only opens and closes a socket as a reachability test.
 */
package oracle.forms.net;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URL;
import java.util.Vector;

import static java.nio.charset.StandardCharsets.ISO_8859_1;

/**
 * The forms protocol over the client's own HTTP/1.1 client: each post opens a connection to the
 * server (or to the proxy, with the full URL as target), sends the body with Pragma and the
 * session cookies, and reads the reply (Content-Length or chunked). Set-Cookie headers are kept
 * for the next posts. Without a server URL the listener path /forms/lservlet on host:port is used.
 */
public class HTTPStream extends HTTPTunnel
{
  static final String DEFAULT_PATH = "/forms/lservlet";

  private final String mProxyHost;
  private final int mProxyPort;
  private final String mHost;
  private final int mPort;
  private final String mPath;
  private final boolean mDropConn;
  private final Vector mCookies = new Vector();

  public HTTPStream(String proxyHost, int proxyPort, HTTPInputStream in, String host, int port,
                    URL serverURL, int connType, boolean dropConn)
  {
    super(in);
    mProxyHost = proxyHost;
    mProxyPort = proxyPort;
    if (serverURL != null) {
      mHost = serverURL.getHost();
      // A URL without a port gives -1 and falls back to the scheme's default, 80 for http.
      mPort = serverURL.getPort() != -1 ? serverURL.getPort() : serverURL.getDefaultPort();
      mPath = serverURL.getFile().length() > 0 ? serverURL.getFile() : "/";
    } else {
      mHost = host;
      mPort = port;
      mPath = DEFAULT_PATH;
    }
    mDropConn = dropConn;
  }

  /** Checks that the server (or proxy) can be reached. */
  public void connect() throws IOException
  {
    openSocket().close();
  }

  protected Socket openSocket() throws IOException
  {
    return mProxyHost != null ? new Socket(mProxyHost, mProxyPort) : new Socket(mHost, mPort);
  }

  protected String getScheme()
  {
    return "http";
  }

  protected byte[] post(byte[] body, int pragma) throws IOException
  {
    Socket socket = openSocket();
    try {
      String target = mProxyHost != null ? getScheme() + "://" + mHost + ":" + mPort + mPath : mPath;
      StringBuilder head = new StringBuilder();
      head.append("POST ").append(target).append(" HTTP/1.1\r\n");
      head.append("Host: ").append(mHost).append(':').append(mPort).append("\r\n");
      head.append("Content-Type: application/octet-stream\r\n");
      head.append("Pragma: ").append(pragma).append("\r\n");
      head.append("Content-Length: ").append(body.length).append("\r\n");
      // Each post closes its connection, which is what lets readReply read a body with no length
      // up to end of stream.
      head.append("Connection: close\r\n");
      // readReply also writes the cookie list, under the same lock.
      synchronized (mCookies) {
        String cookie = HTTPCookie.makeCookieHeader(mCookies);
        if (cookie != null)
          head.append(cookie);
      }
      head.append("\r\n");
      OutputStream out = socket.getOutputStream();
      out.write(head.toString().getBytes(ISO_8859_1));
      out.write(body);
      out.flush();
      return readReply(new BufferedInputStream(socket.getInputStream()));
    } finally {
      socket.close();
    }
  }

  private byte[] readReply(InputStream in) throws IOException
  {
    String status = readLine(in);
    String[] parts = status.split(" ");
    if (parts.length < 2 || !parts[1].equals("200"))
      throw new IOException("HTTP error reply: " + status);
    int length = -1;
    boolean chunked = false;
    String line;
    while ((line = readLine(in)).length() > 0) {
      String upper = line.toUpperCase();
      // 15 is the length of "CONTENT-LENGTH:"; header names are matched upper-cased, but the value
      // is taken from the original line.
      if (upper.startsWith("CONTENT-LENGTH:"))
        length = Integer.parseInt(line.substring(15).trim());
      else if (upper.startsWith("TRANSFER-ENCODING:") && upper.indexOf("CHUNKED") >= 0)
        chunked = true;
      else if (upper.startsWith(HTTPCookie.SET_COOKIE_PREFIX))
        synchronized (mCookies) {
          HTTPCookie.parseSetCookie(line, mCookies);
        }
    }
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    if (chunked) {
      int size;
      // Each chunk size line is hex with any ;extension dropped, so "1a;x" gives 26; a size of 0
      // ends the body, and the line read after each chunk's data is its closing CRLF.
      while ((size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0) {
        copy(in, body, size);
        readLine(in);
      }
    } else if (length >= 0) {
      copy(in, body, length);
    } else {
      // Neither a length nor chunking was given, so the body runs until the server closes the
      // connection.
      byte[] buf = new byte[4096];
      int n;
      while ((n = in.read(buf)) > 0)
        body.write(buf, 0, n);
    }
    return body.toByteArray();
  }

  private static void copy(InputStream in, ByteArrayOutputStream out, int count) throws IOException
  {
    byte[] buf = new byte[4096];
    while (count > 0) {
      int n = in.read(buf, 0, Math.min(buf.length, count));
      // A body that ends early is an error, not a shortened result.
      if (n < 0)
        throw new IOException("Connection closed in the middle of a reply");
      out.write(buf, 0, n);
      count -= n;
    }
  }

  private static String readLine(InputStream in) throws IOException
  {
    StringBuilder s = new StringBuilder();
    int c;
    while ((c = in.read()) != -1 && c != '\n')
      if (c != '\r')
        s.append((char)c);
    // An empty line before end of stream is returned as "", which ends the header loop; only end
    // of stream with nothing read throws.
    if (c == -1 && s.length() == 0)
      throw new IOException("Connection closed by the server");
    return s.toString();
  }
}
