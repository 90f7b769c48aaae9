package oracle.forms.ui;

import oracle.ewt.lwAWT.lwWindow.DesktopContainer;

/**
 * The desktop that holds the form windows of the applet.
 */
public class FormDesktopContainer extends DesktopContainer
{
  /**
   * Adds nothing to DesktopContainer; it is a type of its own.
   */
  public FormDesktopContainer()
  {
    super();
  }
}
