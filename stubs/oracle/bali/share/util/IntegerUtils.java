/* Stand-in for the shared UI library's integer helper (outside code, not available here). */
package oracle.bali.share.util;

public final class IntegerUtils
{
  private IntegerUtils()
  {
  }

  /** A boxed int, shared for small values. */
  public static Integer getInteger(int i)
  {
    return Integer.valueOf(i);
  }
}
