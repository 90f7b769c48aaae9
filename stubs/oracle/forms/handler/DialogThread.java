/* Stand-in for the form runtime's dialog helper (outside code, not available here): shows a
 * lightweight window on the client's desktop; showDialog shows it modal and returns. showAlert
 * builds the client's alert: the text, the details when given, and an OK button; the text is
 * also written to the console. */
package oracle.forms.handler;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Locale;
import java.util.StringTokenizer;

import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.engine.FormsImageLoader;
import oracle.forms.engine.Main;
import oracle.forms.engine.Runform;
import oracle.forms.registry.MessageManager;

public class DialogThread {
  private static Desktop findDesktop(LWWindow window) {
    for (LWWindow w = window; w != null; w = w.getLeader())
      if (w.getDesktop() != null)
        return w.getDesktop();
    Main applet = FormsImageLoader.sharedInstance().getApplet();
    return applet != null ? applet.getDesktop() : null;
  }

  private static void show(LWWindow window) {
    Desktop desktop = findDesktop(window);
    if (window.getWidth() == 0)
      window.pack();
    if (desktop != null) {
      java.awt.Component d = desktop.getDesktopComponent();
      window.setLocation(Math.max(0, (d.getWidth() - window.getWidth()) / 2),
                         Math.max(0, (d.getHeight() - window.getHeight()) / 3));
      desktop.addWindow(window, true);
      // a window its creator already put on the desktop hidden is shown here
      window.setVisible(true);
      window.toFront();
    }
  }

  /**
   * Shows the dialog as the modal window on its desktop and returns at once: its callers go on
   * to the dialog's postShow(), which needs it shown, and the dialog's own buttons end it.
   */
  public static void showDialog(LWWindow dialog) {
    dialog.setModal(true);
    show(dialog);
  }

  public static void showAlert(LWWindow frame, Runform runform, MessageManager msgMgr, Locale locale,
                               String text, String details) {
    System.out.println(text);
    if (details != null)
      System.out.println(details);
    final LWWindow alert = new LWWindow(frame);
    alert.setTitle("Forms");
    LWComponent lines = new LWComponent();
    lines.setLayout(new GridLayout(0, 1));
    for (StringTokenizer t = new StringTokenizer(text != null ? text : "", "\n"); t.hasMoreTokens();)
      lines.add(new LWLabel(t.nextToken()));
    if (details != null) {
      StringTokenizer t = new StringTokenizer(details, "\n");
      for (int i = 0; i < 3 && t.hasMoreTokens(); i++)
        lines.add(new LWLabel(t.nextToken()));
    }
    LWButton ok = new LWButton("OK");
    ok.addActionListener(e -> alert.dispose());
    alert.add(lines, BorderLayout.CENTER);
    alert.add(ok, BorderLayout.SOUTH);
    alert.pack();
    show(alert);
  }
}
