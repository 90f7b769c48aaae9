/* Stand-in for the form runtime's helper for heavyweight beans (outside code, not available
 * here): a heavyweight bean gets its native focus and key events itself, past the lightweight
 * item that hosts it, so they are written to the bean manager's debug log. */
package oracle.forms.handler;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import oracle.forms.ui.BeanManager;

public class HeavyBeanManager {
  public HeavyBeanManager(Component bean, final BeanManager manager) {
    bean.addFocusListener(new FocusListener() {
      public void focusGained(FocusEvent e) { manager.log("focus gained"); }
      public void focusLost(FocusEvent e) { manager.log("focus lost"); }
    });
    bean.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) { manager.log("key " + KeyEvent.getKeyText(e.getKeyCode())); }
    });
  }
}
