/*
 * Covers the JNLP launch path. JNLPParamParser reads the applet params and the form params packed
 * into serverURL. FndFormsEngine starts a form client against a local WebFormsServer over a
 * socket. JNLPFormsLauncher forwards a second launch and a showDocument call. FNDApplet is checked
 * where the JNLP services do not answer. ListenerHost records the events that a running form
 * receives under the name JNLP_DBC and answers them; the launcher tests register one before
 * newActivation, and stop closes it after each test.
 */
package oracle.apps.fnd.formsClient.jnlp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import oracle.apps.fnd.formsClient.FNDApplet;
import oracle.apps.fnd.formsClient.ListenerHost;
import oracle.forms.host.AppletHost;
import standin.WebFormsServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A JNLP client's second launch routed into the running form; the JNLP text read (Xvfb). */
class JnlpLaunchTest
{
  /**
   * form_params inside serverURL is URL-encoded, with %3D for '=' and %2F for '/', so
   * resp%3D'FND%2FSYSADMIN' reads as resp='FND/SYSADMIN'.
   */
  static final String JNLP =
    "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
    + "<jnlp spec=\"1.0+\" codebase=\"http://apps.test/OA_HTML/\">\n"
    + " <applet-desc main-class=\"oracle.apps.fnd.formsClient.jnlp.FndFormsEngine\" name=\"f\" width=\"1\" height=\"1\">\n"
    + "  <param name=\"serverURL\" value=\"/forms/lservlet?ifcfs=/forms/frmservlet&amp;form_params=+icx_ticket%3D'X123ABC'"
    + "+resp%3D'FND%2FSYSADMIN'+start_func%3D'FND_FNDSCSGN'+secgrp%3D'STANDARD'+other_params%3D'a%3D1'+config%3D'JNLP_DBC'\"/>\n"
    + "  <param name=\"networkRetries\" value=\"30\"/>\n"
    + " </applet-desc>\n"
    + "</jnlp>\n";

  private ListenerHost mHost;

  @AfterEach
  void stop()
  {
    if (mHost != null)
      mHost.close();
  }

  @Test
  void jnlpParamsAndFormParamsAreRead()
  {
    JNLPParamParser parser = new JNLPParamParser(JNLP);
    // Ordinary applet params come back by name.
    assertEquals("30", parser.getParams().get("networkRetries"));
    // Each key='value' pair inside form_params becomes its own entry with the quotes dropped,
    // while form_params itself maps to NA.
    assertEquals(Map.of("form_params", "NA", "icx_ticket", "X123ABC", "resp", "FND/SYSADMIN",
                        "start_func", "FND_FNDSCSGN", "secgrp", "STANDARD", "other_params", "a=1",
                        "config", "JNLP_DBC"),
                 parser.getFormsParams());
  }

  @Test
  void engineStartsTheFormClientOutsideTheJnlpRuntimeAndASecondLaunchReachesTheRunningForm() throws Exception
  {
    PrintStream console = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Captures System.out, where the server prints what it receives, so the loop below can tell
    // when the client's message has arrived.
    System.setOut(new PrintStream(out, true));
    WebFormsServer server = new WebFormsServer("u", "p", 0, 0);
    server.start();
    // outside the JNLP runtime the single-instance registration fails and the engine goes on
    FndFormsEngine engine = new FndFormsEngine();
    Frame[] frame = new Frame[1];
    try
    {
      // The socket port the client is given is the one the server reports once started.
      AppletHost host = new AppletHost(engine, Map.of("connectMode", "socket", "serverHost", "127.0.0.1",
                                                      "serverPort", "" + server.getSocketPort()));
      EventQueue.invokeAndWait(() -> frame[0] = host.show(800, 600));
      // Polls for up to about five seconds until the server prints a property with id 268 from a
      // class-1 handler.
      for (int i = 0; i < 100 && !out.toString().contains("(class 1) action 2: 268="); i++)
        Thread.sleep(50);
    }
    finally
    {
      // Runs on the event thread and comes before stopping the server and restoring System.out, so
      // the assert below reads a complete capture.
      EventQueue.invokeAndWait(() -> { engine.destroy(); frame[0].dispose(); });
      server.stop();
      System.setOut(console);
    }
    assertTrue(out.toString().contains("(class 1) action 2: 268="), out.toString());
    // Outside the JNLP runtime, the instance limit is not reported as exceeded.
    assertFalse(new JNLPAppletContext().maxInstExceeded());

    // Replies with the event's second field followed by ^OK;88;, so for example Ping is answered
    // with Ping^OK;88;.
    mHost = new ListenerHost("JNLP_DBC", p -> p.get(1) + "^OK;88;");
    new JNLPFormsLauncher().newActivation(new String[] { JNLP });
    // The second launch pings the running form with the ticket, then sends SetAndExecute carrying
    // the 88 from the Ping reply, the responsibility split at '/', the security group, the
    // function and the other params.
    assertEquals(List.of(List.of("OACI_EVENT", "Ping", "1", "-1", "123ABC"),
                         List.of("OACI_EVENT", "SetAndExecute", "2", "88", "FND", "SYSADMIN", "STANDARD", "FND_FNDSCSGN", "a=1")),
                 mHost.mEvents);
  }

  @Test
  void theClientBrowserCommandGetsTheUrlAsOneArgument(@TempDir File dir) throws Exception
  {
    File args = new File(dir, "args");
    File browser = new File(dir, "browser.sh");
    // The script writes one argument per line to a temporary file and then renames it, so the
    // polling below never reads a half-written file.
    Files.writeString(browser.toPath(), "printf '%s\\n' \"$@\" > " + args + ".tmp && mv " + args + ".tmp " + args + "\n");
    mHost = new ListenerHost("JNLP_DBC", p -> p.get(1) + "^OK;88;");
    JNLPFormsLauncher launcher = new JNLPFormsLauncher();
    // Adds a clientBrowser param naming the script, which showDocument then runs with the URL.
    launcher.newActivation(new String[] { JNLP.replace("<param name=\"networkRetries\"",
      "<param name=\"clientBrowser\" value=\"sh " + browser + "\"/><param name=\"networkRetries\"") });
    launcher.showDocument(new URL("http://apps.test/OA_HTML/OA.jsp?page=Define Users"), null);
    for (int i = 0; i < 100 && !args.exists(); i++)
      Thread.sleep(50);
    // The URL contains a space yet arrives as a single argument, so the command is not split on
    // it.
    assertEquals(List.of("http://apps.test/OA_HTML/OA.jsp?page=Define Users"), Files.readAllLines(args.toPath()));
  }

  @Test
  void productAppletFallsBackWhereTheJnlpServicesDoNotAnswer() throws Exception
  {
    FNDApplet applet = new FNDApplet();
    Frame frame = new Frame();
    frame.add(applet);
    // The stub supplies the icx_ticket parameter with the value T9.
    applet.setStub(new oracle.apps.fnd.formsClient.AppletHost("icx_ticket", "T9"));
    applet.init();
    // Web-start mode is on and the context is a JNLPAppletContext, even though no JNLP service
    // answers.
    assertTrue(FNDApplet.isJavaWebStartEnabled());
    assertTrue(applet.getAppletContext() instanceof JNLPAppletContext);
    assertFalse(frame.getTitle().isEmpty()); // the message is not had: the applet's own title
    assertEquals("T9", applet.getParameter(FNDApplet.ICX_TICKET));
    applet.exitApplet(0);
    // exitApplet(0) leaves the applet's frame no longer displayable.
    assertFalse(frame.isDisplayable());
  }
}
