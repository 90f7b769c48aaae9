/* Stand-in for the lightweight toolkit's menu separator (outside code, not available here). */
package oracle.ewt.lwAWT.lwMenu;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.lwAWT.LWComponent;

public class LWMenuSeparator extends LWComponent {
  public Dimension getPreferredSize() {
    return new Dimension(10, 6);
  }

  public void paint(Graphics g) {
    g.setColor(Color.gray);
    g.drawLine(2, 2, getWidth() - 3, 2);
    g.setColor(Color.white);
    g.drawLine(2, 3, getWidth() - 3, 3);
  }
}
