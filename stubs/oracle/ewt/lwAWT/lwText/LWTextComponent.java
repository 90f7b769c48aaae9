/* Stand-in for the lightweight toolkit's text component base (outside code, not available here):
 * the caret blink rate shared by all text fields. */
package oracle.ewt.lwAWT.lwText;

import oracle.ewt.lwAWT.LWComponent;

public abstract class LWTextComponent extends LWComponent {
  public static void setBlinkRate(long rate) {
  }
}
