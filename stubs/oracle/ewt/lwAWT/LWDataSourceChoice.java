/* Stand-in for the lightweight toolkit's data-bound choice (outside code, not available here):
 * only the type-ahead delay that the form client sets for all such lists. */
package oracle.ewt.lwAWT;

public class LWDataSourceChoice extends LWChoice {
  public static void setDefaultTypeAheadDelay(long delay) {
  }
}
