/* Stand-in for the lightweight toolkit's echo-character display filter (outside code, not
 * available here): shows every character as the echo character. */
package oracle.ewt.lwAWT.lwText.displayFilter;

public class CharEchoFilter {
  private final char _echo;

  public CharEchoFilter(char echo) {
    _echo = echo;
  }

  public char getEchoChar() {
    return _echo;
  }
}
