/*
 * Checks how MessageSender.readReply turns raw reply bodies into JSON records. A server-side
 * BurpExtender encrypts one create message and a terminal, and a client-side extender with the
 * same key decrypts them. Text markers and the first ten bytes of the body each give an empty
 * list. The rest of the body then gives both records, so the same client object must carry the cut
 * record over from one call to the next.
 */
package opkey;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

import burp.BurpExtender;
import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;

/**
 * Reply bodies as MessageSender reads them: plain markers hold no records, and a record cut at
 * the end of one reply is completed by the next.
 */
class MessageSenderReplyTest {
	@Test
	void plainMarkersAndARecordSplitAcrossReplies() throws Exception {
		byte[] key = { 1, 2, (byte) 0xAE, 3, 4 };
		BurpExtender server = new BurpExtender();
		// Both extenders get the same key, so the client can decrypt what the server wrote.
		server.rc4Key = key;
		BurpExtender client = new BurpExtender();
		client.rc4Key = key;
		Message msg = new Message((byte) 1, 12, 28);
		msg.add(116, "Navigator");
		// The terminal code is -1 because the batch already ends in its own terminal with code 2,
		// and only those two records come back.
		byte[] body = server.convertMessagesIntoEncryptedBytes(List.of(msg, new TerminalMessage(2)), -1);

		assertTrue(MessageSender.readReply("NULLRESP".getBytes(StandardCharsets.ISO_8859_1), client).isEmpty());
		assertTrue(MessageSender.readReply("ifError:11/2000".getBytes(StandardCharsets.ISO_8859_1), client).isEmpty());
		// Ten bytes end inside the first record, so nothing is returned yet; the remaining bytes
		// complete it and the terminal.
		assertTrue(MessageSender.readReply(Arrays.copyOf(body, 10), client).isEmpty());
		List<JSONObject> out = MessageSender.readReply(Arrays.copyOfRange(body, 10, body.length), client);

		assertEquals(2, out.size());
		JSONObject m = out.get(0).getJSONObject("message");
		assertEquals(28, m.getInt("mHandlerId"));
		assertEquals("MSG_CREATE", m.getString("mActionString"));
		assertEquals("Navigator", m.getJSONArray("properties").getJSONObject(0).getString("value"));
		assertEquals("terminalMessage", out.get(1).getString("msgType"));
		assertEquals(2, out.get(1).getInt("responseCode"));
	}
}
