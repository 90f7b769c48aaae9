package oracle.apps.fnd.formsClient;

import java.net.ServerSocket;
import java.util.List;
import java.util.function.Function;

/**
 * A SocketListener for one dbc hosted by a form's bean item (ComponentAdapter); the form
 * answers each OACI_EVENT with the ack the given function makes of its parameters (cmd,
 * number, ...), or not at all for null.
 */
public class ListenerHost
{
  public final List<List<String>> mEvents;
  final SocketListener mListener;
  final int mPort;
  private final FormItem mItem;

  public ListenerHost(String dbc, Function<List<String>, String> answer) throws Exception
  {
    // Port 0 picks a free port, which is released so the listener can bind it.
    try (ServerSocket free = new ServerSocket(0))
    {
      mPort = free.getLocalPort();
    }
    mItem = new FormItem(SocketListener.class.getName(),
                         p -> { String ack = answer.apply(p.subList(1, p.size()));
                                return ack == null ? null : "OACI_ACK:" + ack; },
                         "dbc", dbc, "oacisocketlistenerport", "" + mPort);
    mEvents = mItem.mEvents;
    // The listener is looked up by dbc after the bean has created it.
    mListener = SocketListener.getSocketListener(dbc);
  }

  public void close()
  {
    mItem.close();
  }
}
