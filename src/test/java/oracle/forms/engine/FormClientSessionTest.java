/*
 * Runs the form client applet Main inside an AppletHost frame against a WebFormsServer started
 * once for the class, whose ports are read back through getPort and getSocketPort. Socket sessions
 * use an anonymous Main subclass that captures the Runform it creates, so checks can inspect
 * colours, response codes and the status bar. The HTTP and bad-port cases capture System.out and
 * search the printed trace instead. Each session is destroyed and its frame disposed on the event
 * thread.
 */
package oracle.forms.engine;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import oracle.forms.handler.FormStatusBar;
import oracle.forms.host.AppletHost;
import oracle.forms.ui.StatsIndicator;
import standin.WebFormsServer;

/** The form client applet's session and its item views against the stand-in server (needs a display). */
class FormClientSessionTest
{
  /**
   * Shared by every test, it is started before the first test and stopped after the last.
   */
  private static WebFormsServer sServer;

  @BeforeAll
  static void startServer() throws Exception
  {
    sServer = new WebFormsServer("u", "p", 0, 0);
    sServer.start();
  }

  @AfterAll
  static void stopServer()
  {
    sServer.stop();
  }

  /** Starts the applet in its host; start() returns once the server's first reply is handled. */
  private static Main run(Map<String, String> params) throws Exception
  {
    Main main = new Main();
    AppletHost host = new AppletHost(main, params);
    Frame[] frame = new Frame[1];
    // Destroying the session right after show is enough, because show has already waited for the
    // first reply, so the printed trace is complete.
    EventQueue.invokeAndWait(() -> frame[0] = host.show(800, 600));
    EventQueue.invokeAndWait(() -> {
      main.destroy();
      frame[0].dispose();
    });
    return main;
  }

  interface Check { void accept(Runform form) throws Exception; }

  /** A socket session in its host; the check gets its Runform once the server's first reply is handled. */
  private static void socketSession(Check check) throws Exception
  {
    // With no display, the test is skipped rather than failed.
    org.junit.jupiter.api.Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
    Runform[] form = new Runform[1];
    Main main = new Main() {
      // The override records the Runform in form[0], so the check can reach the session's form
      // after show returns.
      protected Runform newRunform(Main applet, Runform master) {
        return form[0] = super.newRunform(applet, master);
      }
    };
    AppletHost host = new AppletHost(main, Map.of("connectMode", "socket", "serverHost", "127.0.0.1",
                                                  "serverPort", "" + sServer.getSocketPort()));
    Frame[] frame = new Frame[1];
    EventQueue.invokeAndWait(() -> frame[0] = host.show(800, 600));
    try {
      // By now form[0] has been set, because show returns only after the first reply has been
      // handled.
      check.accept(form[0]);
    } finally {
      // Teardown runs even when a check fails, so a failing test does not leave its session or
      // frame behind.
      EventQueue.invokeAndWait(() -> {
        main.destroy();
        frame[0].dispose();
      });
    }
  }

  @Test
  void socketSessionSendsTheInitialMessageAndDispatchesTheReply() throws Exception
  {
    socketSession(form -> {
      assertTrue(form.isRunning());
      assertFalse(form.hasErrorOccured());
      assertEquals(1, form.getFormsDispatcher().getLastTerminal().getResponseCode());
      // the stand-in echoes the initial message's colours; the reply appends them to the table
      assertEquals(0, form.getColorEntry(13).getRGB() & 0xffffff);
      // Masking with 0xffffff drops the alpha byte so that only RGB is compared: entry 13 must be
      // black (0) and entry 14 blue (0x0000ff).
      assertEquals(0x0000ff, form.getColorEntry(14).getRGB() & 0xffffff);
    });
  }

  @Test
  void statusBarTheServerMakesCurrentDrawsItsRunningIndicator() throws Exception
  {
    // The property must be set before the session starts, and the finally block clears it so the
    // other tests see the server's default messages.
    System.setProperty("standin.messages", new File(getClass().getResource("statusbar.jsonl").toURI()).getPath());
    try {
      socketSession(form -> {
        FormStatusBar bar = (FormStatusBar)form.getCurrentStatusBar();
        // The indicator is the third child of the status bar's component.
        StatsIndicator indicator = (StatsIndicator)((Container)bar.getComponent()).getComponent(2);
        BufferedImage image = new BufferedImage(indicator.getWidth(), indicator.getHeight(), BufferedImage.TYPE_INT_ARGB);
        EventQueue.invokeAndWait(() -> {
          // Property 8 is switched on only for this paint and then back off. Pixel x=1 on the
          // bottom row lies within the 3-pixel running bar, which proves the bar spans the full
          // height.
          bar.setStatusBarProperty(8, Boolean.TRUE);
          indicator.paint(image.getGraphics());
          bar.setStatusBarProperty(8, Boolean.FALSE);
        });
        // the running indicator's bar is 3 pixels wide, from its left edge, and as high as the indicator
        assertEquals(indicator.getForeground().getRGB(), image.getRGB(1, indicator.getHeight() - 1));
      });
    } finally {
      System.clearProperty("standin.messages");
    }
  }

  @Test
  void httpSessionOverTheClientsOwnHttpKeepsItsSessionCookie() throws Exception
  {
    org.junit.jupiter.api.Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
    PrintStream console = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Autoflush makes every println reach the buffer before it is read below.
    System.setOut(new PrintStream(out, true));
    Main main;
    try {
      main = run(Map.of("serverURL", "http://127.0.0.1:" + sServer.getPort() + "/forms/lservlet",
                        "useURLConnection", "false"));
    } finally {
      // The real console is restored before the assertions, so their failure messages still
      // appear.
      System.setOut(console);
    }
    assertTrue(out.toString().contains("connectMode=HTTP\n"), out.toString());
    // This trace line shows that the initial message reached the server's session.
    assertTrue(out.toString().contains("1 (class 1) action 2: 268=1012003"), "the initial message reached the session");
    assertFalse(out.toString().contains("FRM-"), out.toString());
  }

  @Test
  void wrongPortGivesTheClientsConnectionAlert() throws Exception
  {
    org.junit.jupiter.api.Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
    PrintStream console = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setOut(new PrintStream(out, true));
    try {
      // On port 1 the test expects the connection to fail, so the client must not report running
      // and must print FRM-92050 with the host and port.
      Main main = run(Map.of("connectMode", "socket", "serverHost", "127.0.0.1", "serverPort", "1"));
      assertFalse(main.isRunning());
    } finally {
      System.setOut(console);
    }
    assertTrue(out.toString().contains("FRM-92050: Failed to connect to the Server: 127.0.0.1:1"), out.toString());
  }
}
