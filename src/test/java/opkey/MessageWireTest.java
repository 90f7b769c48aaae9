/*
 * Round-trips forms messages through the encrypted wire format.
 * BurpExtender.convertMessagesIntoEncryptedBytes writes each batch, EncryptedInputStream decrypts
 * the joined bytes with the same key, and Message.readDetails or TerminalMessage.readDetails
 * rebuild the objects. One extender writes every batch and one stream reads them all, so writer
 * and reader must stay in step across batch boundaries. assertSameMessage compares action,
 * handler, properties and value classes, recursing into nested messages. The tests cover each
 * value type, a terminal added to a batch that had none, and a batch built by GenericApi from
 * JSON.
 */
package opkey;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import burp.BurpExtender;
import opkey.keywordapi.GenericApi;
import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;
import oracle.forms.net.EncryptedInputStream;

/**
 * Batches written by BurpExtender come back through EncryptedInputStream and
 * Message/TerminalMessage.readDetails unchanged, types included, with one keystream across calls.
 */
class MessageWireTest {
	private static final byte[] KEY = { 0x11, 0x22, (byte) 0xAE, 0x33, 0x44 };

	/** Writes each batch with one extender, reads all back with one stream. */
	private static List<Object> roundTrip(List<List<Object>> batches, int terminalCode) throws Exception {
		BurpExtender extender = new BurpExtender();
		// The extender gets a copy, so the reader at setEncryptKey starts from the same key bytes
		// whatever the writer does with its array.
		extender.rc4Key = KEY.clone();
		ByteArrayOutputStream wire = new ByteArrayOutputStream();
		for (List<Object> batch : batches) {
			wire.write(extender.convertMessagesIntoEncryptedBytes(batch, terminalCode));
		}
		EncryptedInputStream eis = new EncryptedInputStream(new ByteArrayInputStream(wire.toByteArray()));
		eis.setEncryptKey(KEY);
		DataInputStream in = new DataInputStream(eis);
		// One message cache serves every read from this stream.
		int cache = Message.createMessageCache();
		List<Object> read = new ArrayList<>();
		while (in.available() > 0) {
			// A null from Message.readDetails marks a terminal record, which
			// TerminalMessage.readDetails then reads from the same stream.
			Message msg = Message.readDetails(cache, in);
			read.add(msg != null ? msg : TerminalMessage.readDetails(in));
		}
		// Every written byte must have been decrypted; a leftover or an over-read would make this
		// count differ from the wire size.
		assertEquals(wire.size(), eis.getBytesCount());
		return read;
	}

	private static void assertSameMessage(Message expected, Message actual) {
		assertEquals(expected.getActionCode(), actual.getActionCode());
		assertEquals(expected.getHandlerClassId(), actual.getHandlerClassId());
		assertEquals(expected.getHandlerId(), actual.getHandlerId());
		assertEquals(expected.size(), actual.size());
		for (int i = 0; i < expected.size(); i++) {
			assertEquals(expected.getPropertyAt(i), actual.getPropertyAt(i));
			assertEquals(expected.getPropertyTypeAt(i), actual.getPropertyTypeAt(i));
			Object e = expected.getValueAt(i), a = actual.getValueAt(i);
			if (e instanceof Message) {
				assertSameMessage((Message) e, (Message) a);
			} else if (e instanceof String[]) {
				assertArrayEquals((String[]) e, (String[]) a);
			} else if (e instanceof byte[]) {
				assertArrayEquals((byte[]) e, (byte[]) a);
			} else {
				assertEquals(e, a);
				// equals alone could accept a value of another class, so the exact class is
				// checked as well.
				if (e != null) {
					assertEquals(e.getClass(), a.getClass());
				}
			}
		}
	}

	@Test
	void everyValueTypeSurvivesTheEncryptedTrip() throws Exception {
		Message nested = new Message((byte) 2, 0, 1579);
		nested.add(185, new Point(1, 1));
		nested.add(186, (byte) 16);
		Message all = new Message((byte) 5, 7, 1579);
		// Thirteen values, one of each type under test, become properties 100 to 112 in this
		// order.
		Object[] values = { null, Boolean.TRUE, (byte) -1, 'x', 1.5f, 1012003, "NEW ERP \u00e9",
				new String[] { "a", null, "" }, new byte[] { 1, -1 }, new Date(1234567890123L),
				new Point(97, 0), new Rectangle(1, 2, 110, 29), nested };
		for (int i = 0; i < values.length; i++) {
			all.add(100 + i, values[i]);
		}
		// Index 7 holds the String[] and index 12 the nested message; these pin the type codes
		// Message.add gave them before the trip.
		assertEquals(2, all.getPropertyTypeAt(7));
		assertEquals(8, all.getPropertyTypeAt(12));
		Message second = new Message((byte) 4, 0, 28);
		second.add(155, new Rectangle(110, 29));

		// batch 1 ends in its own terminal 3; batch 2 has none and gets 1 for the default -1
		List<Object> read = roundTrip(List.of(List.of(all, new TerminalMessage(3)), List.of(second)), -1);

		// Four records come back: the first message with its own terminal 3, then the second
		// message with the terminal 1 added for the default -1.
		assertEquals(4, read.size());
		assertSameMessage(all, (Message) read.get(0));
		assertEquals(3, ((TerminalMessage) read.get(1)).getResponseCode());
		assertSameMessage(second, (Message) read.get(2));
		assertEquals(1, ((TerminalMessage) read.get(3)).getResponseCode());
	}

	@Test
	void genericApiBatchSurvivesTheEncryptedTrip() throws Exception {
		SessionManager.get().setLoginSucced(true);
		// payloads of opkey.Test: a nested MOUSEDOWN, then the MSG_GET with its terminal 3
		List<Object> batch = new GenericApi().createMessages(
				"[{\"message\":{\"mHandlerId\":1579,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"MOUSEDOWN\",\"messagesss\":{\"message\":{\"mHandlerId\":1579,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"MOUSEDOWN_POS\",\"pointx\":1,\"pointy\":1,\"action\":185,\"type\":\"java.awt.Point\"},{\"actionString\":\"MOUSEDOWN_MOD\",\"action\":186,\"type\":\"java.lang.Byte\",\"value\":16}]}},\"action\":180,\"type\":\"oracle.forms.engine.Message\"}]}},"
				+ "{\"message\":{\"mHandlerId\":1579,\"mActionCode\":4,\"mActionString\":\"MSG_GET\",\"mHandlerClassId\":0,\"properties\":[{\"topleftx\":0,\"toplefty\":0,\"actionString\":\"VISIBLERECT\",\"width\":110,\"action\":155,\"type\":\"java.awt.Rectangle\",\"height\":29}]}},{\"msgType\":\"terminalMessage\",\"responseCode\":3}]");
		// The batch holds two messages and the terminal; the nested MOUSEDOWN stays a property of
		// the first message rather than a record of its own.
		assertEquals(3, batch.size());

		// The batch already ends in a terminal, so three records come back, not four.
		List<Object> read = roundTrip(List.of(batch), 3);

		assertEquals(3, read.size());
		assertSameMessage((Message) batch.get(0), (Message) read.get(0));
		assertSameMessage((Message) batch.get(1), (Message) read.get(1));
		assertEquals(3, ((TerminalMessage) read.get(2)).getResponseCode());
		// Utils.getJson turns the decrypted message back into JSON, and the nested message's
		// second property keeps its name under the messagesss key.
		assertEquals("MOUSEDOWN_MOD", Utils.getJson((Message) read.get(0)).getJSONObject("message")
				.getJSONArray("properties").getJSONObject(0).getJSONObject("messagesss").getJSONObject("message")
				.getJSONArray("properties").getJSONObject(1).getString("actionString"));
	}
}
