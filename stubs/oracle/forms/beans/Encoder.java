/* Stand-in for the form runtime's bean value encoder (outside code, not available here): turns a
 * property value into the string the server sends and back. */
package oracle.forms.beans;

public interface Encoder {
  String toString(Object value);

  Object fromString(String text);
}
