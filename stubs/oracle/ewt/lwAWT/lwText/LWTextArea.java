/* Stand-in for the lightweight toolkit's multi-line text area (outside code, not available here),
 * over a Swing text area; a text wrapper turns on word wrapping. */
package oracle.ewt.lwAWT.lwText;

import javax.swing.JTextArea;

public class LWTextArea extends LWCommonText {
  public LWTextArea() {
    this(null, 0, 0);
  }

  public LWTextArea(String text, int rows, int columns) {
    super(new JTextArea(text, rows, columns));
  }

  public void setTextWrapper(Object wrapper) {
    ((JTextArea)mText).setLineWrap(wrapper != null);
    ((JTextArea)mText).setWrapStyleWord(wrapper != null);
  }
}
