/* Stand-in for the lightweight toolkit's one-line text field (outside code, not available here),
 * over a Swing password field whose echo character is off unless a display filter sets one. */
package oracle.ewt.lwAWT.lwText;

import javax.swing.JPasswordField;

import oracle.ewt.lwAWT.lwText.displayFilter.CharEchoFilter;

public class LWTextField extends LWCommonText {
  public LWTextField() {
    this(null, 0);
  }

  public LWTextField(int columns) {
    this(null, columns);
  }

  public LWTextField(String text, int columns) {
    super(new JPasswordField(columns));
    ((JPasswordField)mText).setEchoChar((char)0);
    if (text != null)
      setText(text);
  }

  public static void setTextAlwaysLeftAligned(boolean left) {
  }

  public void setDisplayStringFilter(CharEchoFilter filter) {
    ((JPasswordField)mText).setEchoChar(filter != null ? filter.getEchoChar() : (char)0);
  }
}
