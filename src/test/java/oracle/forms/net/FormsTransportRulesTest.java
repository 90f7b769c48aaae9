/*
 * Checks the transport under a form session: StreamMessageReader filling a MessageQueue and
 * updating a FormsDispatcher, StreamMessageWriter holding messages until a terminal arrives,
 * SocketConnection closing its socket after the server ends the session, and HTTPTunnel splitting
 * posts and polling for more reply data. Each test builds in-memory streams, a loopback socket or
 * a scripted tunnel, starts the thread under test, then waits with bounded joins or polling loops
 * so a failure ends the test instead of hanging it. Expected bytes come from the same writeDetails
 * calls the code under test uses, through the records helper.
 */
package oracle.forms.net;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import oracle.forms.engine.FormsDispatcher;
import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;

/** The rules the form client's session rests on: reader, writer, dispatcher and HTTP tunnel. */
class FormsTransportRulesTest
{
  /**
   * Serializes each item in argument order into one buffer; anything that is not a Message is cast
   * to TerminalMessage, so another type fails with ClassCastException.
   */
  private static byte[] records(Object... items) throws IOException
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    for (Object item : items) {
      if (item instanceof Message)
        ((Message)item).writeDetails(out);
      else
        ((TerminalMessage)item).writeDetails(out);
    }
    return bytes.toByteArray();
  }

  /**
   * Builds an update with action code 2 and handler ids 1 and 1 carrying a single property;
   * calling it twice with the same arguments gives the same bytes, which the writer test relies
   * on.
   */
  private static Message update(int prop, Object value)
  {
    Message m = new Message((byte)2, 1, 1);
    m.add(prop, value);
    return m;
  }

  @Test
  void readerQueuesRecordsInOrderAndReportsTheEndOfTheStreamAsError() throws Exception
  {
    FormsDispatcher dispatcher = new FormsDispatcher();
    // The flag is set before the reader starts, so the final assertFalse shows that the reader
    // itself cleared it when the stream ran out.
    dispatcher.setReaderActive(true);
    // The stream holds one update, then one terminal with response code 1, then ends.
    byte[] data = records(update(286, "working"), new TerminalMessage(1));
    StreamMessageReader reader = new StreamMessageReader(dispatcher,
        new DataInputStream(new ByteArrayInputStream(data)), 100, Message.createMessageCache());
    MessageQueue queue = reader.getInputMessageQueue();
    reader.start();
    // The reader stops on its own at end of stream; the 5000 ms bound only keeps a broken reader
    // from hanging the test.
    reader.join(5000);

    assertEquals("working", ((Message)queue.getAt(0)).getValueAt(0));
    assertEquals(1, ((TerminalMessage)queue.getAt(1)).getResponseCode());
    assertTrue(queue.getAt(2) instanceof IOException, "end of stream is queued as the error");
    assertEquals(1, dispatcher.getMessagesDelivered());
    // The last terminal seen by the dispatcher has code -1, not the 1 from the data, so end of
    // stream is reported to it after the real terminal.
    assertEquals(-1, dispatcher.getLastTerminal().getResponseCode());
    assertFalse(dispatcher.isReaderActive());
  }

  @Test
  void writerSendsABatchWhenItsTerminalIsPutAndFailsAfterAWriteError() throws Exception
  {
    List<byte[]> flushed = new ArrayList<>();
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    // Everything written between two flushes becomes one entry, so the list size counts sends and
    // each entry is one whole batch.
    OutputStream sink = new OutputStream() {
      public void write(int b) { buffer.write(b); }
      public void flush() { flushed.add(buffer.toByteArray()); buffer.reset(); }
    };
    StreamMessageWriter writer = new StreamMessageWriter(null, new DataOutputStream(sink), 5, -1);
    writer.start();
    writer.put(update(268, 1012003));
    // The pause gives the writer thread time to send if it were going to; only after it does the
    // empty check show the lone update was held back.
    Thread.sleep(200);
    assertTrue(flushed.isEmpty(), "a message alone is not sent");
    writer.put(new TerminalMessage());
    // Polls up to 500 times 20 ms, ten seconds in all, for the batch to appear.
    for (int i = 0; i < 500 && flushed.isEmpty(); i++)
      Thread.sleep(20);
    assertEquals(1, flushed.size());
    // The one send holds the update and the terminal back to back, byte for byte as records writes
    // them.
    assertArrayEquals(records(update(268, 1012003), new TerminalMessage()), flushed.get(0));
    writer.kill();

    // Every byte written throws, so the first attempt to send a batch fails.
    StreamMessageWriter broken = new StreamMessageWriter(null, new DataOutputStream(new OutputStream() {
      public void write(int b) throws IOException { throw new IOException("line down"); }
    }), 5, -1);
    broken.start();
    broken.put(new TerminalMessage());
    // Waits for the writer thread to end after its write error.
    broken.join(5000);
    // Once the writer has failed, put throws IOException instead of queueing the message.
    assertThrows(IOException.class, () -> broken.put(new TerminalMessage()));
  }

  @Test
  void disconnectAfterTheServerEndedTheSessionClosesTheSocket() throws Exception
  {
    // Port 0 lets the system pick a free port; the server listens only on loopback with a backlog
    // of one.
    try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      Thread serverSide = new Thread(() -> {
        try (Socket s = server.accept()) {
          DataInputStream in = new DataInputStream(s.getInputStream());
          // Reads the first eight bytes the client sends before answering.
          in.readLong();
          DataOutputStream out = new DataOutputStream(s.getOutputStream());
          out.writeInt(1298232422); // key exchange answered without encryption
          out.writeInt(0);
          s.shutdownOutput(); // the server ends the session
          in.read(); // until the client closes
        } catch (IOException e) { }
      });
      // Daemon, so a server thread stuck in accept or read does not keep the JVM running.
      serverSide.setDaemon(true);
      serverSide.start();
      FormsDispatcher dispatcher = new FormsDispatcher();
      dispatcher.setReaderActive(true);
      SocketConnection connection = new SocketConnection("127.0.0.1", server.getLocalPort(), false);
      connection.connect(dispatcher);
      // Waits up to 250 times 20 ms for the client's reader to see the closed stream and clear the
      // dispatcher's reader flag.
      for (int i = 0; i < 250 && dispatcher.isReaderActive(); i++)
        Thread.sleep(20);
      // The server thread can only leave its blocking read once the client closes its end, so its
      // being alive after the join shows the socket stayed open.
      connection.disconnect();
      serverSide.join(5000);
      assertFalse(serverSide.isAlive(), "the client closed its socket");
    }
  }

  /** A tunnel whose server answers from a script and records the bodies posted. */
  private static class ScriptedTunnel extends HTTPTunnel
  {
    final List<byte[]> posted = new ArrayList<>();
    /**
     * Replies are consumed front to back, one per post.
     */
    final List<byte[]> replies;

    ScriptedTunnel(HTTPInputStream in, byte[]... replies)
    {
      super(in);
      this.replies = new ArrayList<>(Arrays.asList(replies));
    }

    /**
     * Takes the place of the HTTP round trip: records the body and returns the next scripted
     * reply; a post beyond the script throws IndexOutOfBoundsException.
     */
    protected byte[] post(byte[] body, int pragma)
    {
      posted.add(body);
      return replies.remove(0);
    }
  }

  @Test
  void httpTunnelSplitsLongDataPollsForContinuedRepliesAndEndsOnServerNotice() throws Exception
  {
    HTTPInputStream in = new HTTPInputStream();
    byte[] full = new byte[HTTPTunnel.MAX_CHUNK];
    // The first chunk is answered with NULLRESP, the second with a reply of exactly MAX_CHUNK
    // bytes, and the continuation poll with a single byte.
    ScriptedTunnel tunnel = new ScriptedTunnel(in, "NULLRESP".getBytes(), full, new byte[] { 7 });
    // MAX_CHUNK + 10 bytes go out as one post of MAX_CHUNK and one of 10.
    tunnel.write(new byte[HTTPTunnel.MAX_CHUNK + 10]);
    tunnel.flush();
    assertEquals(3, tunnel.posted.size());
    assertEquals(HTTPTunnel.MAX_CHUNK, tunnel.posted.get(0).length);
    assertEquals(10, tunnel.posted.get(1).length);
    // The second reply filled a whole chunk, so the tunnel posts NULLPOST to fetch the rest, which
    // brings the single byte.
    assertEquals("NULLPOST", new String(tunnel.posted.get(2)), "a full reply is continued");
    // MAX_CHUNK bytes from the full reply plus 1 from the continuation; the NULLRESP reply added
    // no data to the stream.
    assertEquals(HTTPTunnel.MAX_CHUNK + 1, in.available());

    HTTPInputStream in2 = new HTTPInputStream();
    // A reply starting with ifError: ends the session.
    ScriptedTunnel refused = new ScriptedTunnel(in2, "ifError:session ended".getBytes());
    refused.write(1);
    assertThrows(IOException.class, refused::flush);
    // The same failure is handed to the input stream, so a thread reading the tunnel's replies
    // also gets an IOException.
    assertThrows(IOException.class, () -> in2.read(), "the reader gets the failure");
  }
}
