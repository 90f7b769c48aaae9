/* Stand-in for the form runtime's border bevel values (outside code, not available here). */
package oracle.forms.properties;

public final class BorderBevel {
  public static final BorderBevel NONE = new BorderBevel("NONE");
  public static final BorderBevel RAISED = new BorderBevel("RAISED");
  public static final BorderBevel LOWERED = new BorderBevel("LOWERED");

  private final String mName;

  private BorderBevel(String name) {
    mName = name;
  }

  public String toString() {
    return mName;
  }
}
