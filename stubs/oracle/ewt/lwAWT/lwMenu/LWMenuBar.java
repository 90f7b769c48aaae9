/* Stand-in for the lightweight toolkit's menu bar (outside code, not available here): menus in a
 * row. */
package oracle.ewt.lwAWT.lwMenu;

import java.awt.FlowLayout;

import oracle.ewt.lwAWT.LWComponent;

public class LWMenuBar extends LWComponent {
  public LWMenuBar() {
    setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
  }
}
