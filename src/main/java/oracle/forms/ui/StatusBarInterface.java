package oracle.forms.ui;

/**
 * A status bar the dispatcher can set: 6 bytes count, 7 round trips, 8 busy (Boolean).
 */
public interface StatusBarInterface
{
  /**
   * One property per call; the value's type depends on the code.
   */
  public void setStatusBarProperty(int property, Object value);
}
