/* The lightweight toolkit's window kinds. */
package oracle.ewt.lwAWT.lwWindow;

/**
 * The constructor is private, so only these three instances exist, and kinds can be compared with
 * ==.
 */
public final class WindowType {
  public static final WindowType DOCUMENT = new WindowType("document");
  public static final WindowType DIALOG = new WindowType("dialog");
  public static final WindowType PALETTE = new WindowType("palette");

  private final String _name;

  private WindowType(String name) {
    _name = name;
  }

  public String toString() {
    return _name;
  }
}
