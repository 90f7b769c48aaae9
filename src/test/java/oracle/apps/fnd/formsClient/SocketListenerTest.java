/*
 * Hosts a SocketListener for TEST_DBC in a bean item through ListenerHost, then sends it OACI
 * requests over loopback TCP or straight to processOACIMessage. Each test's answer function plays
 * the form: it receives an event's parameters without the event name and returns the ack, or null
 * for no answer.
 */
package oracle.apps.fnd.formsClient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Open-function requests over loopback TCP and the OACI parsing: the listener hosted as a bean area occupant (needs a display: Xvfb). */
class SocketListenerTest
{
  private ListenerHost mHost;

  private SocketListener host(java.util.function.Function<List<String>, String> answer) throws Exception
  {
    mHost = new ListenerHost("TEST_DBC", answer);
    return mHost.mListener;
  }

  @AfterEach
  void stop()
  {
    if (mHost != null)
      mHost.close();
  }

  private String call(String request) throws Exception
  {
    // One request per connection. writeUTF and readUTF both use a two-byte length prefix, and the
    // ten-second read timeout fails the test instead of hanging when no reply comes.
    try (Socket s = new Socket("127.0.0.1", mHost.mPort))
    {
      s.setSoTimeout(10000);
      new DataOutputStream(s.getOutputStream()).writeUTF(request);
      return new DataInputStream(s.getInputStream()).readUTF();
    }
  }

  @Test
  void tcpRequestsReachTheFormAndOneTimeOutDoesNotEndTheListener() throws Exception
  {
    // Only the SLOW request goes unanswered; after SetTimeout the listener gives up on it and
    // still serves later requests. Events 0, 1 and 2 are the two ExecuteFunction calls and
    // SetContext, so neither SetTimeout nor the wrong-version Ping reached the form.
    host(p -> p.contains("SLOW") ? null : "OK;");
    assertEquals("OK;", call("OACIv1.0;ExecuteFunction;FUNCTION_NAME='FND_FNDSCSGN';OTHER_PARAM='a=1;b=2';"));
    assertEquals("[[OACI_EVENT, ExecuteFunction, FUNCTION_NAME, FND_FNDSCSGN, OTHER_PARAM, a=1;b=2]]",
                 mHost.mEvents.toString());
    assertEquals("OK;", call("OACIv1.0;SetTimeout;T='300';"));
    assertEquals("ERROR;ERROR_MESSAGE='Timed out waiting for Forms.';",
                 call("OACIv1.0;ExecuteFunction;FUNCTION_NAME='SLOW';"));
    assertEquals("ERROR;ERROR_MESSAGE='Incorrect version number.';", call("OACIv2.0;Ping;"));
    assertEquals("OK;", call("OACIv1.0;SetContext;SECGROUP='STANDARD';RESPAPP='FND';KEY='SYSADMIN';"));
    assertEquals("[OACI_EVENT, SetContext, SECGROUP, STANDARD, RESPAPP, FND, KEY, SYSADMIN]",
                 mHost.mEvents.get(2).toString());
  }

  @Test
  void aClientThatLeavesWithoutSendingDoesNotEndTheListener() throws Exception
  {
    host(p -> "OK;");
    // Connects and closes without writing anything.
    new Socket("127.0.0.1", mHost.mPort).close();
    assertEquals("OK;", call("OACIv1.0;ExecuteFunction;FUNCTION_NAME='FND_FNDSCSGN';"));
  }

  @Test
  void oaciMessagesAreSplitIntoTheFormsParametersAndAnsweredByNumber() throws Exception
  {
    // Ping acks with its own request number before "^", so "1^OK;1234;" yields "OK;1234;". Run;OLD
    // acks with 999, which matches no request, so it ends in the timeout message. An ack without
    // "^", as for SetAndExecute, is returned whole.
    SocketListener listener = host(p -> p.get(0).equals("Ping") ? p.get(1) + "^OK;1234;"
                                      : p.get(2).equals("OLD") ? "999^OK;1;" : "ERROR;no such function");
    assertEquals("OK;1234;", listener.processOACIMessage("OACIv1.1;Ping;-1;TICKET;"));
    assertEquals("ERROR;no such function",
                 listener.processOACIMessage("OACIv1.1;SetAndExecute;1234;FND;SYSADMIN;STANDARD;F;'a=1;b=\"x\"';"));
    assertEquals("[[OACI_EVENT, Ping, 1, -1, TICKET], [OACI_EVENT, SetAndExecute, 2, 1234, FND, SYSADMIN, STANDARD, F, a=1;b=\"x\"]]",
                 mHost.mEvents.toString());
    assertEquals("OK;", listener.processOACIMessage("OACIv1.1;SetTimeout;300"));
    assertEquals("Timed out waiting for Forms.", listener.processOACIMessage("OACIv1.1;Run;OLD;"));
    assertEquals("Command missing.", listener.processOACIMessage("OACIv1.1"));
    assertEquals("No matching quote at end of argument 'a=1", listener.processOACIMessage("OACIv1.1;Run;'a=1"));
    assertEquals("Improperly formatted argument 'a'b.., quote must be at end of token",
                 listener.processOACIMessage("OACIv1.1;Run;'a'b;"));
    // Only Ping, SetAndExecute and Run became events; SetTimeout and the malformed messages did
    // not.
    assertEquals(3, mHost.mEvents.size());
  }
}
