/*
 * Sends each body as its own HTTP POST and returns the whole reply body as bytes; connect only
 * logs the mode, because no connection stays open between posts.
 */
package oracle.forms.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import oracle.forms.engine.FormsDispatcher;

/**
 * The forms protocol over the JDK's URLConnection (the browser's HTTP stack in the applet
 * host), to the server URL or to host:port on the listener path. With doCookies the session
 * cookies of the replies are sent back on the next posts.
 */
public class HTTPNStream extends HTTPTunnel
{
  private final URL mURL;
  private final boolean mDoCookies;
  private final Vector mCookies = new Vector();

  public HTTPNStream(FormsDispatcher dispatcher, HTTPInputStream in, String host, int port,
                     URL serverURL, int connType, boolean doCookies) throws IOException
  {
    super(in);
    // A given serverURL wins; otherwise connType 3 picks https and any other value http, so host
    // h, port 443 and connType 3 give an https URL on h:443 with DEFAULT_PATH.
    mURL = serverURL != null ? serverURL
         : new URL(connType == 3 ? "https" : "http", host, port, HTTPStream.DEFAULT_PATH);
    mDoCookies = doCookies;
  }

  public void connect() throws IOException
  {
    System.out.println("connectMode=" + mURL.getProtocol().toUpperCase() + ", native.");
  }

  protected byte[] post(byte[] body, int pragma) throws IOException
  {
    HttpURLConnection c = (HttpURLConnection)mURL.openConnection();
    try {
      c.setDoOutput(true);
      c.setUseCaches(false);
      c.setRequestMethod("POST");
      c.setRequestProperty("Content-Type", "application/octet-stream");
      c.setRequestProperty("Pragma", Integer.toString(pragma));
      // Reads and updates of mCookies both happen under its lock, so posts running at the same
      // time see a consistent list.
      if (mDoCookies)
        synchronized (mCookies) {
          String cookie = HTTPCookie.makeCookieHeaderValue(mCookies);
          if (cookie != null)
            c.setRequestProperty(HTTPCookie.COOKIE_HEADER, cookie);
        }
      OutputStream out = c.getOutputStream();
      out.write(body);
      out.close();
      // A non-200 reply throws before its cookies are stored or its body is read.
      if (c.getResponseCode() != 200)
        throw new IOException("HTTP error reply: " + c.getResponseCode() + " " + c.getResponseMessage());
      // Header names are compared ignoring case; the map's null key holds the status line and is
      // skipped.
      if (mDoCookies)
        for (Map.Entry<String, List<String>> h : c.getHeaderFields().entrySet())
          if (h.getKey() != null && h.getKey().equalsIgnoreCase(HTTPCookie.SET_COOKIE))
            synchronized (mCookies) {
              for (String v : h.getValue())
                HTTPCookie.parseSetCookieValue(v, mCookies);
            }
      InputStream in = c.getInputStream();
      ByteArrayOutputStream reply = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      int n;
      // Reads until read returns 0 or -1, buffering the whole body before it is returned.
      while ((n = in.read(buf)) > 0)
        reply.write(buf, 0, n);
      in.close();
      return reply.toByteArray();
    } finally {
      // Runs even when the post fails.
      c.disconnect();
    }
  }
}
