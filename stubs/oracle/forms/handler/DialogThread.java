/* Stand-in for the form runtime's dialog helper (outside code, not available here): shows a
 * lightweight window on the client's desktop and, for showDialog, waits until it is closed
 * (pumping events when called on the event thread). showAlert builds the client's alert: the
 * text, the details when given, and an OK button; the text is also written to the console. */
package oracle.forms.handler;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.GridLayout;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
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
      window.toFront();
    }
  }

  /** Shows the dialog and returns when it has been disposed. */
  public static void showDialog(LWWindow dialog) {
    final Object closed = new Object();
    final boolean[] done = { false };
    final SecondaryLoop loop = EventQueue.isDispatchThread()
        ? Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop() : null;
    dialog.addPropertyChangeListener("closed", e -> {
      synchronized (closed) {
        done[0] = true;
        closed.notifyAll();
      }
      if (loop != null)
        loop.exit();
    });
    dialog.setModal(true);
    show(dialog);
    if (findDesktop(dialog) == null)
      return;
    if (loop != null) {
      loop.enter();
    } else {
      synchronized (closed) {
        while (!done[0])
          try {
            closed.wait();
          } catch (InterruptedException e) {
            return;
          }
      }
    }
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
