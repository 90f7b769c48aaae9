package oracle.apps.fnd.formsClient;

import java.awt.Frame;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * A form window hosting a SocketListener for one dbc, and the form's part: it records each
 * OACI_EVENT's parameters and answers with the ack the given function makes (none for null).
 */
public class ListenerHost implements UserAreaSender
{
  public final List<List<String>> mEvents = new ArrayList<>();
  private final List<String> mQueue = new ArrayList<>();
  private final Function<List<String>, String> mAnswer;
  final SocketListener mListener = new SocketListener();
  final Frame mFrame = new Frame();
  final int mPort;

  public ListenerHost(String dbc, Function<List<String>, String> answer) throws Exception
  {
    try (ServerSocket free = new ServerSocket(0))
    {
      mPort = free.getLocalPort();
    }
    mAnswer = answer;
    mFrame.add(mListener.getUIContainer());
    mListener.setStub(new AppletHost("dbc", dbc, "oacisocketlistenerport", "" + mPort));
    mListener.init();
    mListener.start();
    mListener.setSender(this);
  }

  public void close()
  {
    mListener.destroy();
    mFrame.dispose();
  }

  public void add(String value) { mQueue.add(value); }
  public void removeAll() { mQueue.clear(); }
  public void send(String event)
  {
    List<String> sent = new ArrayList<>(mQueue);
    mEvents.add(sent);
    String ack = mAnswer.apply(sent);
    if (ack != null)
      mListener.setProperty("OACI_ACK:" + ack);
  }
  public java.applet.AppletContext getAppletContext() { return null; }
  public BAContext getContext() { return null; }
}
