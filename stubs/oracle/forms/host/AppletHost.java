/*
 * Stand-in for the browser plug-in that hosts the form client applet (oracle.forms.engine.Main),
 * which cannot be had here. It does the host's part and no more: a frame holding the applet, an
 * AppletStub giving the applet its parameters (name=value arguments, e.g. serverURL, serverHost,
 * serverPort, connectMode), code base and context, a cookie store for the applet's URL
 * connections, then init() and start() on the event thread.
 *
 *   java -cp target/classes oracle.forms.host.AppletHost connectMode=socket serverHost=127.0.0.1 serverPort=9000
 *   java -cp target/classes oracle.forms.host.AppletHost serverURL=http://127.0.0.1:8888/forms/lservlet
 *
 * The code base is where the client's classes are (Registry.dat is found under it), or the URL
 * a codeBase= argument gives (e.g. a folder OA_JAVA/ that holds oracle/forms/registry/Registry.dat).
 */
package oracle.forms.host;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.forms.engine.Main;

public class AppletHost implements AppletStub, AppletContext {
  private final Map<String, String> mParams = new HashMap<>();
  private final URL mCodeBase;
  private final Applet mApplet;

  public AppletHost(Applet applet, Map<String, String> params) throws Exception {
    mApplet = applet;
    mParams.putAll(params);
    URL registry = Main.class.getResource("/oracle/forms/registry/Registry.dat");
    mCodeBase = params.containsKey("codeBase") ? new URL(params.get("codeBase")) : new URL(registry, "../../../");
  }

  /** Shows the applet in a frame and starts it, on the event thread. */
  public Frame show(int width, int height) {
    Frame frame = new Frame(mParams.getOrDefault("webformsTitle", "Forms"));
    frame.setLayout(new BorderLayout());
    frame.add(mApplet, BorderLayout.CENTER);
    frame.setSize(width, height);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        mApplet.stop();
        mApplet.destroy();
        frame.dispose();
      }
    });
    mApplet.setStub(this);
    frame.setVisible(true);
    mApplet.init();
    mApplet.start();
    return frame;
  }

  public static void main(String[] args) throws Exception {
    Map<String, String> params = new HashMap<>();
    for (String arg : args) {
      int eq = arg.indexOf('=');
      if (eq > 0)
        params.put(arg.substring(0, eq), arg.substring(eq + 1));
    }
    if (CookieHandler.getDefault() == null)
      CookieHandler.setDefault(new CookieManager());
    AppletHost host = new AppletHost(new Main(), params);
    EventQueue.invokeLater(() -> host.show(1000, 700));
  }

  // AppletStub
  public boolean isActive() { return true; }
  /**
   * Gives the code base, where a browser gives the URL of the page holding the applet.
   */
  public URL getDocumentBase() { return mCodeBase; }
  public URL getCodeBase() { return mCodeBase; }
  public String getParameter(String name) { return mParams.get(name); }
  public AppletContext getAppletContext() { return this; }
  public void appletResize(int width, int height) { mApplet.setSize(width, height); }

  // AppletContext
  public AudioClip getAudioClip(URL url) { return null; }
  public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
  /**
   * Always null, even for the hosted applet's name; a browser's context finds it.
   */
  public Applet getApplet(String name) { return null; }
  public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.singletonList(mApplet)); }
  public void showDocument(URL url) { showDocument(url, "_self"); }
  public void showDocument(URL url, String target) { System.out.println("showDocument " + url + " in " + target); }
  public void showStatus(String status) { System.out.println(status); }
  /**
   * Streams are dropped, so getStream always gives null; a browser keeps them by key.
   */
  public void setStream(String key, InputStream stream) { }
  public InputStream getStream(String key) { return null; }
  public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
