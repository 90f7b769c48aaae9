package opkey;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import burp.BurpExtender;
import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;

import org.json.JSONObject;

/**
 * Posts request bodies to the session's forms servlet and turns the replies into JSON objects:
 * one per Message (Utils.getJson) and one per terminal.
 */
public class MessageSender {
	/** The Pragma header of the next forms request. LoginApi resets it at sign-in. */
	public static int pragmaCountre;

	/** Decrypted reply bytes that end in a record the server continues in its next reply. */
	private static byte[] pendingReply = new byte[0];
	/**
	 * The extender that decrypted the bytes in pendingReply. A leftover is joined only to a reply
	 * decrypted by that same extender.
	 */
	private static BurpExtender pendingFor;
	/**
	 * One message cache shared by every reply that is read.
	 */
	private static final int cacheId = Message.createMessageCache();

	public List<JSONObject> sendMessageToServer(Message message, int terminalResponseCode) throws IOException {
		List<Object> msgs = new ArrayList<>();
		msgs.add(message);
		return sendMessageListToServer(msgs, terminalResponseCode);
	}

	/**
	 * Encrypts the batch with the session's request extender, which ends it with a terminal if it
	 * has none, and sends it.
	 */
	public List<JSONObject> sendMessageListToServer(List<Object> msgs, int terminalResponseCode) throws IOException {
		SessionManager session = SessionManager.get();
		// Both directions get the session's key on every request. The extenders restart their
		// keystreams only when the key bytes change.
		session.getBurpExtender().rc4Key = session.getEncryptionKey();
		session.getResponseBurpExtender().rc4Key = session.getEncryptionKey();
		return post(session.getBurpExtender().convertMessagesIntoEncryptedBytes(msgs, terminalResponseCode));
	}

	/** Sends the text as it stands, unencrypted, e.g. the NULLPOST poll for more server data. */
	public List<JSONObject> sendStringMessage(String data) throws IOException {
		// ISO_8859_1 turns each char 0 to 255 into exactly one byte.
		return post(data.getBytes(StandardCharsets.ISO_8859_1));
	}

	private List<JSONObject> post(byte[] body) throws IOException {
		SessionManager session = SessionManager.get();
		HttpURLConnection connection = (HttpURLConnection) new URL(session.getOracleFormsApiUrl()).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setReadTimeout(60000);
		connection.setConnectTimeout(60000);
		connection.setRequestProperty("Content-Type", "application/octet-stream");
		connection.setRequestProperty("User-Agent", "Mozilla/4.0 (Windows 10 10.0) Java/1.8.0_333");
		// Post-increment: this request carries the current count and the next request gets one
		// more.
		connection.setRequestProperty("Pragma", "" + pragmaCountre++);
		connection.setRequestProperty("Cookie", "oracle.uix=0^^GMT+5:30^p;" + session.getProdCookie());
		try (DataOutputStream out = new DataOutputStream(connection.getOutputStream())) {
			out.write(body);
		}
		byte[] reply;
		try (InputStream in = connection.getInputStream()) {
			reply = in.readAllBytes();
		}
		return readReply(reply, session.getResponseBurpExtender());
	}

	/**
	 * NULLRESP (the server waits for more client data) and an ifError notice come in clear and hold
	 * no messages; any other reply is decrypted and read record by record.
	 */
	static List<JSONObject> readReply(byte[] reply, BurpExtender extender) throws IOException {
		List<JSONObject> out = new ArrayList<>();
		String text = new String(reply, StandardCharsets.ISO_8859_1);
		// These clear replies are checked before decrypting, so they do not advance the response
		// keystream.
		if (text.equals("NULLRESP")) {
			return out;
		}
		if (text.startsWith("ifError")) {
			System.out.println(">>Server notice " + text);
			return out;
		}
		byte[] plain = extender.decryptBytes(reply);
		// Bytes left over from an earlier cut record are put before this reply's bytes.
		if (pendingFor == extender && pendingReply.length > 0) {
			byte[] joined = Arrays.copyOf(pendingReply, pendingReply.length + plain.length);
			System.arraycopy(plain, 0, joined, pendingReply.length, plain.length);
			plain = joined;
		}
		pendingFor = extender;
		// Cleared before reading. It is set again only if this reply also ends mid-record.
		pendingReply = new byte[0];
		ByteArrayInputStream bytes = new ByteArrayInputStream(plain);
		DataInputStream in = new DataInputStream(bytes);
		while (bytes.available() > 0) {
			// The offset where the next record starts, so a cut record is kept whole from its
			// start.
			int start = plain.length - bytes.available();
			try {
				// A null message means the next record is a terminal.
				Message msg = Message.readDetails(cacheId, in);
				if (msg != null) {
					out.add(Utils.getJson(msg));
				} else {
					TerminalMessage terminal = TerminalMessage.readDetails(in);
					JSONObject obj = new JSONObject();
					obj.put("msgType", "terminalMessage");
					obj.put("responseCode", terminal.getResponseCode());
					out.add(obj);
				}
			} catch (EOFException e) {
				// a record cut at the end of a chunk: the server's next reply continues it
				pendingReply = Arrays.copyOfRange(plain, start, plain.length);
				// No record after a cut one can be read, so reading stops here.
				break;
			}
		}
		return out;
	}
}
