/* Stand-in for the form runtime's base of item handlers that own an AWT component (outside code,
 * not available here). */
package oracle.forms.handler;

import java.awt.Component;

public abstract class ComponentItem {
  public abstract Component getComponent();
}
