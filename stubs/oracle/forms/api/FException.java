/* Stand-in for the form runtime's checked exception for a refused property or event (outside
 * code, not available here). */
package oracle.forms.api;

public class FException extends Exception {
  public FException() {
  }

  public FException(String message) {
    super(message);
  }
}
