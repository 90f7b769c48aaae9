/* Stand-in for the lightweight toolkit's input method switch (outside code, not available here):
 * whether text fields use inline (on-the-spot) input method editing. */
package oracle.ewt.lwAWT.lwText.im;

public class InputMethodManager {
  public static void setInlineIMEEnabled(boolean enabled) {
  }
}
