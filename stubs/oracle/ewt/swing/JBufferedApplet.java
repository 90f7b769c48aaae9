/* Stand-in for the lightweight toolkit's buffered applet (outside code, not available here): a
 * Swing applet that keeps a mouse grab provider (the component that shows the busy cursor). */
package oracle.ewt.swing;

import javax.swing.JApplet;

public class JBufferedApplet extends JApplet {
  private Object _grab;

  public Object getMouseGrabProvider() {
    return _grab;
  }

  public void setMouseGrabProvider(Object provider) {
    _grab = provider;
  }
}
