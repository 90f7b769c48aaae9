/*
 * Checks that byte streams in both directions come out as decoded messages, in arrival order, at a
 * listener. Each test feeds the decoder bytes with toServer or fromServer, then calls the matching
 * process method, and the Collector turns each message it receives into a short string. A hello in
 * each direction always comes first, and the traffic built by one FormsTraffic instance only makes
 * sense after both. Other tests cover the byte pipe, the timestamped block streams and the HTTP
 * handler on their own.
 */
package oracle.oats.scripting.modules.formslt.recorder.core.forms;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;
import oracle.oats.scripting.modules.formsLT.shared.envelope.MessageEnvelope;
import oracle.oats.scripting.modules.formsLT.shared.envelope.TerminalMessageEnvelope;
import oracle.oats.scripting.modules.formslt.recorder.core.HTTPStreamHandler;

import org.junit.jupiter.api.Test;

class MessageStreamDecoderTest {

	/** What the decoder hands on, in order: "c:"/"s:" and the message's text or response code. */
	static class Collector implements IMessageStreamDecoderListener {
		/**
		 * One entry per listener call in both directions, so a test can compare the whole order
		 * with one list.
		 */
		final List<String> seen = new ArrayList<String>();
		/**
		 * Keeps only full client envelopes, so tests can check their timestamps and values.
		 */
		final List<MessageEnvelope> client = new ArrayList<MessageEnvelope>();

		public void toServer(TerminalMessageEnvelope m) {
			seen.add("c:T" + m.getMessage().getResponseCode());
		}

		public void toServer(MessageEnvelope m) {
			client.add(m);
			seen.add("c:" + text(m.getMessage()));
		}

		public void fromServer(TerminalMessageEnvelope m) {
			seen.add("s:T" + m.getMessage().getResponseCode());
		}

		public void fromServer(MessageEnvelope m) {
			seen.add("s:" + text(m.getMessage()));
		}

		/**
		 * Builds the handler id, then " property=value" for each entry. Any string longer than 20
		 * chars shows only its length, so a 2500-char value prints as "131=2500 chars".
		 */
		static String text(Message m) {
			StringBuilder sb = new StringBuilder(m.getHandlerId() + "");
			for (int i = 0; i < m.size(); i++) {
				Object v = m.getValueAt(i);
				sb.append(' ').append(m.getPropertyAt(i)).append('=').append(v instanceof String && ((String) v).length() > 20 ? ((String) v).length() + " chars" : v);
			}
			return sb.toString();
		}
	}

	/**
	 * Builds repeating letters so the value can be compared exactly, for example index 27 gives
	 * 'b'.
	 */
	private static String longText(int n) {
		char[] c = new char[n];
		for (int i = 0; i < n; i++) {
			c[i] = (char) ('a' + i % 26);
		}
		return new String(c);
	}

	@Test
	void handshakeKeysBothDirections() throws Exception {
		Collector out = new Collector();
		MessageStreamDecoder decoder = new MessageStreamDecoder(out);
		FormsTraffic t = new FormsTraffic();
		byte[] hello = FormsTraffic.clientHello();
		// The last two arguments are first- and last-byte timestamps. The hello's pair (1, 2) must
		// not leak onto later messages.
		decoder.toServer(hello, 0, hello.length, 1, 2);
		decoder.processClientStream();
		hello = FormsTraffic.serverHello();
		decoder.fromServer(hello, 0, hello.length);
		decoder.processServerStream();
		// The expected "c:1 268=1012003" shows the third argument printed as the handler id, then
		// the property and its value.
		byte[] c = t.client(FormsTraffic.message(2, 0, 1, 268, 1012003), new TerminalMessage(1));
		decoder.toServer(c, 0, c.length, 10, 11);
		decoder.processClientStream();
		byte[] s = t.server(FormsTraffic.message(1, 2, 5, 103, "STATUS"), new TerminalMessage(1));
		decoder.fromServer(s, 0, s.length);
		decoder.processServerStream();
		assertEquals(Arrays.asList("c:1 268=1012003", "c:T1", "s:5 103=STATUS", "s:T1"), out.seen);
		// The envelope carries the timestamps of the read that held its bytes (10 and 11), not
		// those of the hello.
		assertEquals(10, out.client.get(0).getFirstByteTS());
		assertEquals(11, out.client.get(0).getLastByteTS());
	}

	@Test
	void decryptsRecordsSplitAcrossReadsAndLongerThanThePipe() throws Exception {
		Collector out = new Collector();
		MessageStreamDecoder decoder = new MessageStreamDecoder(out);
		FormsTraffic t = new FormsTraffic();
		// Only the first 8 bytes of each hello are fed, and the test expects that to be enough for
		// the later records to decode.
		decoder.toServer(FormsTraffic.clientHello(), 0, 8, 0, 0);
		decoder.processClientStream();
		decoder.fromServer(FormsTraffic.serverHello(), 0, 8);
		decoder.processServerStream();
		byte[] c = t.client(FormsTraffic.message(2, 0, 7, 131, longText(2500)), new TerminalMessage(1));
		// read in pieces with their own times, the record split between two reads
		decoder.toServer(c, 0, 300, 100, 101);
		decoder.processClientStream();
		assertTrue(out.seen.isEmpty());
		// Two reads, each with its own times, are queued before one process call, so the decoder
		// must join them in order.
		decoder.toServer(c, 300, 1500, 200, 201);
		decoder.toServer(c, 1800, c.length - 1800, 300, 301);
		decoder.processClientStream();
		byte[] s = t.server(FormsTraffic.message(2, 0, 7, 131, longText(3000)), new TerminalMessage(1));
		decoder.fromServer(s, 0, 1200);
		decoder.processServerStream();
		decoder.fromServer(s, 1200, s.length - 1200);
		decoder.processServerStream();
		assertEquals(Arrays.asList("c:7 131=2500 chars", "c:T1", "s:7 131=3000 chars", "s:T1"), out.seen);
		assertEquals(longText(2500), out.client.get(0).getMessage().getValueAt(0));
		// The last byte came in the third read, so the envelope takes that read's last timestamp,
		// 301.
		assertEquals(301, out.client.get(0).getLastByteTS());
	}

	@Test
	void recordCutInTheMiddleEndsInTheDecodersException() throws Exception {
		MessageStreamDecoder decoder = new MessageStreamDecoder(new Collector());
		java.io.ByteArrayOutputStream plain = new java.io.ByteArrayOutputStream();
		// Shows that a message with no properties still writes a header that can be cut.
		FormsTraffic.message(2, 0, 7).writeDetails(new java.io.DataOutputStream(plain));
		// cut inside the last int of the record's header
		byte[] cut = Arrays.copyOf(plain.toByteArray(), plain.size() - 2);
		// the record waits for more bytes; asked again with none, the stream was cut
		decoder.toServer(cut, 0, cut.length, 0, 0);
		decoder.processClientStream();
		// The first call returns quietly while waiting. Only the second call, with no new bytes,
		// counts the stream as cut.
		assertThrows(MessageStreamDecoderException.class, decoder::processClientStream);
		decoder.fromServer(cut, 0, cut.length);
		decoder.processServerStream();
		assertThrows(MessageStreamDecoderException.class, decoder::processServerStream);
	}

	@Test
	void pipeKeepsOrderAcrossPartialAndSingleByteReads() throws Exception {
		CircularBufferOut out = new CircularBufferOut();
		CircularBufferIn in = new CircularBufferIn(out);
		// Six bytes written at once are read back in three different-sized pieces.
		out.write("abcdef".getBytes(), 0, 6);
		byte[] two = new byte[2];
		assertEquals(2, in.read(two, 0, 2));
		assertArrayEquals("ab".getBytes(), two);
		assertEquals('c', in.read());
		byte[] rest = new byte[10];
		// Asking for 10 gives back only the 3 bytes left, not a blocking wait.
		assertEquals(3, in.read(rest, 0, 10));
		assertEquals("def", new String(rest, 0, 3));
		assertEquals(-1, in.read());
	}

	@Test
	void timestampedStreamKeepsItsBlockWhenSkippedToTheEndAndResetToAMark() {
		TimestampedByteArrayOutputStream blocks = new TimestampedByteArrayOutputStream();
		// Three blocks of 4, 6 and 5 bytes, each with its own (first, last) timestamp pair.
		blocks.write(new byte[4], 0, 4, 1, 2);
		blocks.write(new byte[6], 0, 6, 3, 4);
		blocks.write(new byte[5], 0, 5, 5, 6);
		TimestampedByteArrayInputStream in = new TimestampedByteArrayInputStream(blocks);
		byte[] b = new byte[16];
		// Each read stops at a block boundary even when the buffer has room for more.
		assertEquals(4, in.read(b, 0, 16));
		assertEquals(6, in.read(b, 0, 16));
		assertEquals(2, in.read(b, 0, 2));
		// The mark sits 2 bytes into the third block.
		in.mark(0);
		// Skip also stops at the block's end, so it gives 3 and not the 16 asked for.
		assertEquals(3, in.skip(16));
		assertEquals(-1, in.read());
		in.reset();
		assertEquals(3, in.read(b, 0, 16));
		// After reset, the third block's first-byte timestamp, 5, is reported again.
		assertEquals(5, in.getLastReadFirstByteTS());
	}

	@Test
	void httpHoldsChunksOfTheContinuationSizeAndSkipsPollingMarkers() throws Exception {
		Collector out = new Collector();
		MessageStreamDecoder decoder = new MessageStreamDecoder(out);
		HTTPStreamHandler http = new HTTPStreamHandler(decoder);
		FormsTraffic t = new FormsTraffic();
		http.readRequest(FormsTraffic.clientHello(), 0, 0);
		http.readResponse(FormsTraffic.serverHello());
		byte[] c = t.client(FormsTraffic.message(2, 0, 9, 131, longText(100000)), new TerminalMessage(1));
		// A request of exactly 64000 bytes is held as possibly unfinished, so nothing is decoded
		// yet.
		http.readRequest(Arrays.copyOfRange(c, 0, 64000), 1, 2);
		assertTrue(out.seen.isEmpty(), "a 64000-byte request may continue");
		// This response adds nothing to the output between the two halves of the request.
		http.readResponse("NULLRESP".getBytes());
		http.readRequest(Arrays.copyOfRange(c, 64000, c.length), 3, 4);
		assertEquals(Arrays.asList("c:9 131=100000 chars", "c:T1"), out.seen);
		// The request adds no entry, and only the following server record shows up, as "s:T3".
		http.readRequest("NULLPOST".getBytes(), 5, 6);
		byte[] s = t.server(new TerminalMessage(3));
		http.readResponse(s);
		assertEquals(Arrays.asList("c:9 131=100000 chars", "c:T1", "s:T3"), out.seen);
	}
}
