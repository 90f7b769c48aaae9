/* Stand-in for the lightweight toolkit's word wrapper (outside code, not available here): the
 * shared wrapper object that turns on word wrapping in a text area. */
package oracle.ewt.textWrapper;

public class WordWrapper {
  private static final WordWrapper _sWrapper = new WordWrapper();

  public static Object getTextWrapper() {
    return _sWrapper;
  }
}
