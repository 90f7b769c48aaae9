/* Stand-in for the lightweight toolkit's menu item (outside code, not available here): a flat
 * button in a menu bar or popup; choosing it sends an ActionEvent and closes its popup. */
package oracle.ewt.lwAWT.lwMenu;

import java.awt.Color;
import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.Graphics;

import oracle.ewt.button.PushButton;

public class LWMenuItem extends PushButton {
  public LWMenuItem() {
  }

  public LWMenuItem(String label) {
    super(label);
  }

  public void activate(int modifiers) {
    for (Container c = getParent(); c != null; c = c.getParent())
      if (c instanceof LWPopupMenu.Content) {
        ((LWPopupMenu.Content)c).getMenu().hidePopup();
        break;
      }
    super.activate(modifiers);
  }

  public void paint(Graphics g) {
    g.setColor(getBackground() != null ? getBackground() : Color.lightGray);
    g.fillRect(0, 0, getWidth(), getHeight());
    if (getLabel() != null) {
      g.setFont(getFont() != null ? getFont() : DEFAULT_FONT);
      FontMetrics fm = g.getFontMetrics();
      g.setColor(isEnabled() ? (getForeground() != null ? getForeground() : Color.black) : Color.gray);
      g.drawString(getLabel(), 6, (getHeight() - fm.getHeight()) / 2 + fm.getAscent());
    }
  }
}
