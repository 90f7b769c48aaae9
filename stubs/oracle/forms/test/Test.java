/* Stand-in for the form runtime's test hook interface (outside code, not available here): an
 * object that can list its properties for a test driver. */
package oracle.forms.test;

import java.io.PrintStream;

public interface Test {
  void listProperties(PrintStream out, String indent);
}
