package oracle.forms.ui;

import java.util.EventListener;

/**
 * Hears the custom events of a bean item.
 */
public interface CustomListener extends EventListener
{
  /**
   * Called once per dispatched event, in the order listeners were added.
   */
  public void customActionPerformed(CustomEvent event);
}
