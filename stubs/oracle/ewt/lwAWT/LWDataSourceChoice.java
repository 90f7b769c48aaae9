/* Stand-in for the lightweight toolkit's data-bound choice (outside code, not available here):
 * only the type-ahead delay that the form client sets for all such lists. */
package oracle.ewt.lwAWT;

public class LWDataSourceChoice extends LWChoice {
  private static long _sTypeAheadDelay = 1000;

  public static void setDefaultTypeAheadDelay(long delay) {
    _sTypeAheadDelay = delay;
  }

  public static long getDefaultTypeAheadDelay() {
    return _sTypeAheadDelay;
  }
}
