/* Stand-in for the form runtime's button view delegate (outside code, not available here). */
package oracle.forms.ui.delegates;

import oracle.forms.ui.VButton;

public class VButtonDelegate extends VBeanDelegate {
  public VButtonDelegate(VButton button) {
    super(button);
  }
}
