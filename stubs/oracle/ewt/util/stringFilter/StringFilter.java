/* Stand-in for the lightweight toolkit's string filter (outside code, not available here). */
package oracle.ewt.util.stringFilter;

public interface StringFilter {
  String convertString(String in);
}
