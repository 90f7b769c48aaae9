/* Stand-in for the lightweight toolkit's mouse wheel switch (outside code, not available here). */
package oracle.ewt.scrolling;

public class MouseWheelUtils {
  private static boolean _sEnabled;

  public void setWheelScrollingEnabled(boolean enabled) {
    _sEnabled = enabled;
  }

  public static boolean isWheelScrollingEnabled() {
    return _sEnabled;
  }
}
