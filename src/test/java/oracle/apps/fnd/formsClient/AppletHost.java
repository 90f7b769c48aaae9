/*
 * Plays the browser for an applet under test. The same object is both its stub and its context, so
 * parameters come from mParams and every showDocument request is appended to mShown for the test
 * to read. The other context services return null, return empty, or do nothing.
 */
package oracle.apps.fnd.formsClient;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** The browser's part for an applet in a test: its parameters, and the documents it shows. */
public class AppletHost implements AppletStub, AppletContext
{
  public final Map<String, String> mParams = new HashMap<>();
  public final List<String> mShown = new ArrayList<>();

  /**
   * Arguments alternate name and value. An odd count fails with an index error at the last name,
   * and a repeated name keeps its later value.
   */
  public AppletHost(String... nameValues)
  {
    for (int i = 0; i < nameValues.length; i += 2)
      mParams.put(nameValues[i], nameValues[i + 1]);
  }

  public boolean isActive() { return true; }
  /**
   * Document base and code base are the same fixed file URL, so a relative URL resolves alike
   * against either.
   */
  public URL getDocumentBase() { return getCodeBase(); }
  public URL getCodeBase()
  {
    try { return new URL("file:/tmp/"); } catch (Exception e) { throw new IllegalStateException(e); }
  }
  public String getParameter(String name) { return mParams.get(name); }
  public AppletContext getAppletContext() { return this; }
  public void appletResize(int width, int height) { }

  public AudioClip getAudioClip(URL url) { return null; }
  public Image getImage(URL url) { return null; }
  public Applet getApplet(String name) { return null; }
  public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }
  /**
   * The one-argument form records a null target, so its entry in mShown starts with "null ".
   */
  public void showDocument(URL url) { showDocument(url, null); }
  public synchronized void showDocument(URL url, String target) { mShown.add(target + " " + url); }
  public void showStatus(String status) { }
  public void setStream(String key, InputStream stream) { }
  public InputStream getStream(String key) { return null; }
  public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
