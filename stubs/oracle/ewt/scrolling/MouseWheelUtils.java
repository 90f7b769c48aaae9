/* Stand-in for the lightweight toolkit's mouse wheel switch (outside code, not available here). */
package oracle.ewt.scrolling;

public class MouseWheelUtils {
  public void setWheelScrollingEnabled(boolean enabled) {
  }
}
