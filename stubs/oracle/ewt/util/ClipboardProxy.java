/* Stand-in for the lightweight toolkit's clipboard access (outside code, not available here): the
 * system clipboard, or a private one where there is none (headless). */
package oracle.ewt.util;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;

public class ClipboardProxy {
  private static Clipboard _sLocal;

  public static synchronized Clipboard getSystemClipboard() {
    if (!GraphicsEnvironment.isHeadless()) {
      try {
        return Toolkit.getDefaultToolkit().getSystemClipboard();
      } catch (Exception e) {
      }
    }
    if (_sLocal == null)
      _sLocal = new Clipboard("local");
    return _sLocal;
  }
}
