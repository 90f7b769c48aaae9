/* Stand-in for a shared utility library's Integer cache (outside code, not available here). */
package oracle.bali.share.util;

public class IntegerUtils {
  public static Integer getInteger(int i) {
    return Integer.valueOf(i);
  }
}
