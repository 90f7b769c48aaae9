package oracle.apps.fnd.formsClient.jnlp;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

import javax.jnlp.BasicService;
import javax.jnlp.ServiceManager;
import javax.jnlp.UnavailableServiceException;

import oracle.apps.fnd.common.logging.client.AppletLog;
import oracle.apps.fnd.formsClient.FNDApplet;

/**
 * The applet context of an applet or form client started by the JNLP client, where no browser
 * hosts it: documents are shown through the JNLP BasicService, messages are asked of the server
 * the application was loaded from, and the number of form client instances can be capped by the
 * JNLP property jnlp.fnd.maxInstances. Outside the JNLP runtime the services do not answer:
 * getMessage then throws IOException and showDocument hands on to the default context.
 */
public class JNLPAppletContext implements AppletContext, WindowListener
{
  /** The JNLP property (a system property under the JNLP client) capping the instances. */
  static final String MAX_INSTANCES = "jnlp.fnd.maxInstances";

  private static final AppletLog s_log = new AppletLog();
  /**
   * Launches counted by maxInstExceeded across all contexts of the JVM. It is guarded by the class
   * lock and never decremented.
   */
  private static int s_instances = 0;

  private FNDApplet mApplet;
  private AppletContext mDefault;
  private Map<String, String> mTicketMap;

  public JNLPAppletContext()
  {
    // No applet, default context or tickets. showDocument then depends on the JNLP service, and
    // getMessage may send no ticket.
    this(null, null, null);
  }

  JNLPAppletContext(FNDApplet applet, AppletContext defaultContext, Map<String, String> ticketMap)
  {
    mApplet = applet;
    mDefault = defaultContext;
    mTicketMap = ticketMap;
  }

  private static BasicService basicService() throws UnavailableServiceException
  {
    return (BasicService) ServiceManager.lookup("javax.jnlp.BasicService");
  }

  /**
   * Returns the text of message msgName of application appShortName, with tokens given as
   * NAME=value pairs, as the server the application came from answers it.
   */
  public String getMessage(String appShortName, String msgName, String... tokens) throws IOException
  {
    URL codeBase;
    try
    {
      codeBase = basicService().getCodeBase();
    }
    catch (UnavailableServiceException e)
    {
      // The cause is kept only in the message text, since getMessage declares IOException.
      throw new IOException("JNLP BasicService unavailable: " + e.getMessage());
    }
    // Relative to the code base. For example, app "APP", message "X" and one token "A=b" give
    // "fndmessage.jsp?msg_app=APP&msg_name=X&token1=A%3Db". Every value is URL-encoded as UTF-8.
    StringBuilder query = new StringBuilder("fndmessage.jsp?msg_app=")
      .append(URLEncoder.encode(appShortName, "UTF-8"))
      .append("&msg_name=").append(URLEncoder.encode(msgName, "UTF-8"));
    // The ticket map wins over the applet parameter. With neither, the request goes without a
    // ticket.
    String ticket = (mTicketMap == null) ? null : mTicketMap.get(FNDApplet.ICX_TICKET);
    if (ticket == null && mApplet != null)
      ticket = mApplet.getParameter(FNDApplet.ICX_TICKET);
    if (ticket != null)
      query.append("&icx_ticket=").append(URLEncoder.encode(ticket, "UTF-8"));
    // Tokens are numbered from 1, in the order given.
    for (int i = 0; tokens != null && i < tokens.length; i++)
      query.append("&token").append(i + 1).append('=').append(URLEncoder.encode(tokens[i], "UTF-8"));
    InputStream in = new URL(codeBase, query.toString()).openStream();
    try
    {
      BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
      StringBuilder text = new StringBuilder();
      // Lines are joined with "\n" only between them, and the whole text is then trimmed.
      for (String line; (line = r.readLine()) != null; )
        text.append(text.length() > 0 ? "\n" : "").append(line);
      return text.toString().trim();
    }
    finally
    {
      in.close();
    }
  }

  /**
   * Counts this launch and tells whether it goes past the cap; with no cap set it never does.
   */
  public boolean maxInstExceeded()
  {
    synchronized (JNLPAppletContext.class)
    {
      // The count goes up before the cap is read, so launches made while no cap was set count too.
      // A cap of 2 lets launches 1 and 2 pass and refuses the third.
      s_instances++;
      String max = System.getProperty(MAX_INSTANCES);
      if (max == null || max.trim().length() == 0)
        return false;
      try
      {
        return s_instances > Integer.parseInt(max.trim());
      }
      catch (NumberFormatException e)
      {
        // A cap that is not a number is treated as no cap.
        return false;
      }
    }
  }

  public void notifyMaxInstExceeded()
  {
    s_log.write(this, "Maximum number of instances (" + System.getProperty(MAX_INSTANCES)
                + ") exceeded", 5);
  }

  /**
   * Keeps the HTTP cookies the server sets (its session cookie) for the applet's later requests,
   * as the browser would; no browser shares its cookies with the JNLP client.
   */
  public void setHTTPCookie(Applet applet)
  {
    synchronized (JNLPAppletContext.class)
    {
      // Installed at most once per JVM; any handler already installed is kept. The applet argument
      // is not used.
      if (CookieHandler.getDefault() == null)
        CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
    }
  }

  // AppletContext

  public AudioClip getAudioClip(URL url)
  {
    return (mDefault == null) ? null : mDefault.getAudioClip(url);
  }

  public Image getImage(URL url)
  {
    // Without a default context, images still load through the AWT toolkit.
    return (mDefault == null) ? java.awt.Toolkit.getDefaultToolkit().getImage(url)
                              : mDefault.getImage(url);
  }

  public Applet getApplet(String name)
  {
    return (mDefault == null) ? null : mDefault.getApplet(name);
  }

  public Enumeration<Applet> getApplets()
  {
    return (mDefault == null) ? Collections.enumeration(Collections.<Applet>emptyList())
                              : mDefault.getApplets();
  }

  public void showDocument(URL url)
  {
    showDocument(url, null);
  }

  public void showDocument(URL url, String target)
  {
    try
    {
      // The JNLP service ignores the target; it is passed on only to the default context.
      basicService().showDocument(url);
    }
    catch (UnavailableServiceException e)
    {
      // Outside the JNLP runtime and with no default context, the document is not shown and
      // nothing is reported.
      if (mDefault != null)
      {
        if (target == null)
          mDefault.showDocument(url);
        else
          mDefault.showDocument(url, target);
      }
    }
  }

  public void showStatus(String status)
  {
    if (mDefault != null)
      mDefault.showStatus(status);
  }

  public void setStream(String key, InputStream stream) throws IOException
  {
    if (mDefault != null)
      mDefault.setStream(key, stream);
  }

  public InputStream getStream(String key)
  {
    return (mDefault == null) ? null : mDefault.getStream(key);
  }

  public Iterator<String> getStreamKeys()
  {
    return (mDefault == null) ? Collections.<String>emptyIterator() : mDefault.getStreamKeys();
  }

  // WindowListener: closing the applet's window ends the applet

  public void windowClosed(WindowEvent e)
  {
    if (mApplet != null)
    {
      // Stop comes before destroy, as in the applet lifecycle; the frame is disposed last.
      mApplet.stop();
      mApplet.destroy();
      Frame frame = mApplet.getDefaultAppletFrame();
      if (frame != null)
        frame.dispose();
    }
  }

  /**
   * Window events other than windowClosed do nothing; only a closed window ends the applet.
   */
  public void windowOpened(WindowEvent e) { }
  public void windowClosing(WindowEvent e) { }
  public void windowIconified(WindowEvent e) { }
  public void windowDeiconified(WindowEvent e) { }
  public void windowActivated(WindowEvent e) { }
  public void windowDeactivated(WindowEvent e) { }
}
