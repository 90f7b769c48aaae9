/* Stand-in for the lightweight toolkit's button (outside code, not available here). */
package oracle.ewt.lwAWT;

import oracle.ewt.button.PushButton;

public class LWButton extends PushButton {
  public LWButton() {
  }

  public LWButton(String label) {
    super(label);
  }

  public boolean isFocusTraversable() {
    return isEnabled();
  }
}
