/* Stand-in for the form runtime's helper for heavyweight beans (outside code, not available
 * here): a heavyweight bean gets its own native events, so its focus and key events are passed on
 * to the bean manager, which hands them to the server as the item's events. */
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
      public void focusGained(FocusEvent e) { manager.dispatchEvent(e); }
      public void focusLost(FocusEvent e) { manager.dispatchEvent(e); }
    });
    bean.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) { manager.dispatchEvent(e); }
    });
  }
}
