/* Stand-in for the lightweight toolkit's button (outside code, not available here). */
package oracle.ewt.lwAWT;

import oracle.ewt.button.PushButton;

public class LWButton extends PushButton {
  private boolean _leftmost = true;
  private boolean _rightmost = true;

  public LWButton() {
  }

  public LWButton(String label) {
    super(label);
  }

  /** Marks the button as the first of a row of joined buttons. */
  public void setLeftmost(boolean leftmost) {
    _leftmost = leftmost;
  }

  public void setRightmost(boolean rightmost) {
    _rightmost = rightmost;
  }

  public boolean isFocusTraversable() {
    return isEnabled();
  }
}
