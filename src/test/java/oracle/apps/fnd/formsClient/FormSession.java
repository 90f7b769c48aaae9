package oracle.apps.fnd.formsClient;

import java.awt.EventQueue;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import oracle.forms.engine.Main;
import oracle.forms.host.AppletHost;
import standin.WebFormsServer;

/**
 * The form client in its host example against the stand-in server over a socket, the server's
 * messages from a file beside the tests; keeps what the stand-in prints (Xvfb).
 */
class FormSession implements AutoCloseable
{
  final Frame mFrame;
  private final ByteArrayOutputStream mOut = new ByteArrayOutputStream();
  private final PrintStream mConsole = System.out;
  private final WebFormsServer mServer;
  private final Main mMain = new Main();

  /** Starts both, with the client's applet parameters given as name/value pairs. */
  FormSession(String messages, String... params) throws Exception
  {
    System.setOut(new PrintStream(mOut, true));
    System.setProperty("standin.messages",
                       new File(FormSession.class.getResource(messages).toURI()).getPath());
    mServer = new WebFormsServer("u", "p", 0, 0);
    mServer.start();
    // Parameters given by the caller are put after these defaults, so they override them.
    Map<String, String> args = new HashMap<>(Map.of("connectMode", "socket", "serverHost", "127.0.0.1",
                                                    "serverPort", "" + mServer.getSocketPort()));
    for (int i = 0; i < params.length; i += 2)
      args.put(params[i], params[i + 1]);
    AppletHost host = new AppletHost(mMain, args);
    Frame[] frame = new Frame[1];
    // The client's frame is created on the event dispatch thread; the array carries it out of the
    // lambda.
    EventQueue.invokeAndWait(() -> frame[0] = host.show(800, 600));
    mFrame = frame[0];
  }

  String log()
  {
    return mOut.toString();
  }

  public void close() throws Exception
  {
    // The client is torn down before the server stops; System.out is restored last, so output
    // printed during shutdown is still kept.
    EventQueue.invokeAndWait(() -> { mMain.destroy(); mFrame.dispose(); });
    mServer.stop();
    System.clearProperty("standin.messages");
    System.setOut(mConsole);
  }
}
