// Stand-in for the workflow client library's session manager (outside code, no served
// package): opens a URL connection that carries the session cookie.
package oracle.apps.fnd.wf;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class SessionManager
{
  private static final SessionManager sInstance = new SessionManager();

  private String mIcxTicket;
  private String mCookieName;

  public static SessionManager getSessionManager()
  {
    return sInstance;
  }

  public void setIcxTicket(String ticket)
  {
    mIcxTicket = ticket;
  }

  public void setSessionCookieName(String name)
  {
    mCookieName = name;
  }

  public URLConnection getUrlConnection(URL url) throws IOException
  {
    if (url == null)
      throw new IOException("No URL");
    URLConnection connection = url.openConnection();
    if (mCookieName != null && mIcxTicket != null)
      connection.setRequestProperty("Cookie", mCookieName + "=" + mIcxTicket);
    return connection;
  }
}
