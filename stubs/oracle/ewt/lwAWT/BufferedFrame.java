/* Stand-in for the lightweight toolkit's double-buffered frame (outside code, not available
 * here): an AWT frame (painting is buffered by the platform). */
package oracle.ewt.lwAWT;

import java.awt.Frame;

public class BufferedFrame extends Frame {
  public BufferedFrame() {
  }

  public BufferedFrame(String title) {
    super(title);
  }
}
