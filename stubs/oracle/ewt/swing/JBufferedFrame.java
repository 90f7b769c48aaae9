/* Stand-in for the lightweight toolkit's buffered frame (outside code, not available here): a
 * Swing frame that keeps a mouse grab provider. */
package oracle.ewt.swing;

import java.awt.Component;

import javax.swing.JFrame;

public class JBufferedFrame extends JFrame {
  private Object _grab;

  public JBufferedFrame() {
  }

  public Object getMouseGrabProvider() {
    return _grab;
  }

  public void setMouseGrabProvider(Object provider) {
    _grab = provider;
  }
}
