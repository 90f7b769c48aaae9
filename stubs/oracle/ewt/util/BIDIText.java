/* Stand-in for the lightweight toolkit's bidirectional text settings: a plain stand-in (outside code, not available
 * here) that takes the form client's settings and does nothing with them. */
package oracle.ewt.util;

import java.util.Locale;

public class BIDIText {
  public static void setBIDIClientLocale(Locale locale) {
  }

  public static void setAlwaysInsertVisualControlChar(boolean b) {
  }

  public static void setAlwaysChangeSpaceToNBSpace(boolean b) {
  }

  public static void setDigitSubstitution(int mode) {
  }
}
