package oracle.forms.ui;

import oracle.ewt.lwAWT.lwWindow.LWWindow;

/**
 * Tells the user that the system clipboard could not be used.
 */
public class ClipboardErrorUtils
{
  public static void displayMessage(LWWindow window, boolean allowAlert)
  {
    // Prints only to the error stream, adding the window title when there is one.
    System.err.println("The clipboard is not available to this applet"
                       + (window != null && window.getTitle() != null ? " (" + window.getTitle() + ")" : ""));
  }
}
