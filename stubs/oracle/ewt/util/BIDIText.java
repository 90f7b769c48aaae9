/* Stand-in for the lightweight toolkit's bidirectional text settings (outside code, not available
 * here): switches read by the text components. Digit substitution: 0 none, 1 national,
 * 2 context. */
package oracle.ewt.util;

import java.util.Locale;

public class BIDIText {
  private static Locale _sClientLocale;
  private static boolean _sInsertVisualControlChar;
  private static boolean _sSpaceToNBSpace;
  private static int _sDigitSubstitution = 2;

  public static void setBIDIClientLocale(Locale locale) {
    _sClientLocale = locale;
  }

  public static Locale getBIDIClientLocale() {
    return _sClientLocale;
  }

  public static void setAlwaysInsertVisualControlChar(boolean b) {
    _sInsertVisualControlChar = b;
  }

  public static void setAlwaysChangeSpaceToNBSpace(boolean b) {
    _sSpaceToNBSpace = b;
  }

  public static void setDigitSubstitution(int mode) {
    _sDigitSubstitution = mode;
  }

  public static int getDigitSubstitution() {
    return _sDigitSubstitution;
  }
}
