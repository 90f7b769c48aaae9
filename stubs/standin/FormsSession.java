/*
 * Stand-in for one forms server session (part of the stand-in web/forms server, see WebFormsServer):
 * the key exchange and the message records of one client, over HTTP posts or over one socket.
 */
package standin;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;
import oracle.forms.net.EncryptedInputStream;
import oracle.forms.net.EncryptedOutputStream;

public class FormsSession
{
	static final int GDAY = 0x47446179;
	static final int MATE = 0x4D617465;
	static final byte MSG_UPDATE = 2;
	static final int MAX_CHUNK = 64000;
	static final String NULLRESP = "NULLRESP";

	private final String mId;
	private final int mCache = Message.createMessageCache();
	/** Each direction has one cipher stream for the whole session. */
	private final Feed mFeed = new Feed();
	private final EncryptedInputStream mFromClient = new EncryptedInputStream(mFeed);
	private final ByteArrayOutputStream mSink = new ByteArrayOutputStream();
	private final EncryptedOutputStream mToClient = new EncryptedOutputStream(mSink);
	private byte[] mKey;
	/** Decrypted client data not yet answered, and the encrypted reply not yet sent. */
	private final ByteArrayOutputStream mReceived = new ByteArrayOutputStream();
	/** Messages to send (the file named by standin.messages), one line a batch, and their handlers. */
	private final List<List<Message>> mScript = script(System.getProperty("standin.messages"));
	private final Set<Integer> mScriptHandlers = new HashSet<>();
	private byte[] mPending = new byte[0];

	/** The bytes of the current post, read by the decrypting stream. */
	private static class Feed extends InputStream
	{
		private byte[] mBytes = new byte[0];
		private int mPos;

		void set(byte[] bytes)
		{
			mBytes = bytes;
			mPos = 0;
		}

		@Override
		public int read()
		{
			return mPos < mBytes.length ? mBytes[mPos++] & 0xff : -1;
		}

		@Override
		public int read(byte[] b, int off, int len)
		{
			if (mPos >= mBytes.length)
				return -1;
			int n = Math.min(len, mBytes.length - mPos);
			System.arraycopy(mBytes, mPos, b, off, n);
			mPos += n;
			return n;
		}
	}

	public FormsSession(String id)
	{
		mId = id;
	}

	/**
	 * The server's half of the key exchange: for the client's random it returns Mate and the
	 * server's random, and keys both cipher streams with the 5-byte key both sides derive.
	 */
	public byte[] handshake(int clientRandom)
	{
		int serverRandom = new SecureRandom().nextInt();
		byte[] key = deriveKey(clientRandom, serverRandom);
		mFromClient.setEncryptKey(key);
		mToClient.setEncryptKey(key);
		mKey = key;
		WebFormsServer.log("session " + mId + ": key exchange done");
		return ByteBuffer.allocate(8).putInt(MATE).putInt(serverRandom).array();
	}

	public static byte[] deriveKey(int client, int server)
	{
		return new byte[] { (byte) (client >> 8), (byte) (server >> 4), (byte) 0xAE, (byte) (client >> 16),
				(byte) (server >> 12) };
	}

	/**
	 * One POST to the forms servlet: key exchange, NULLPOST poll, or encrypted message records.
	 * Data the client sends in MAX_CHUNK pieces is gathered (each piece but the last answered with
	 * NULLRESP); a reply longer than MAX_CHUNK goes out in such pieces, the rest on NULLPOSTs.
	 */
	public synchronized byte[] post(byte[] body) throws IOException
	{
		if (body.length == 8 && new DataInputStream(new ByteArrayInputStream(body)).readInt() == GDAY)
			return handshake(new DataInputStream(new ByteArrayInputStream(body, 4, 4)).readInt());
		if (new String(body, StandardCharsets.ISO_8859_1).equals("NULLPOST")) {
			WebFormsServer.log("session " + mId + ": NULLPOST, " + mPending.length + " bytes pending");
			return nextChunk();
		}
		if (mKey == null)
			return "ifError:no key exchange".getBytes(StandardCharsets.ISO_8859_1);
		mFeed.set(body);
		mReceived.write(mFromClient.readNBytes(body.length));
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(mReceived.toByteArray()));
		List<Object> received = new ArrayList<>();
		try {
			while (in.available() > 0)
				received.addAll(readBatch(in));
		} catch (EOFException e) {
			if (body.length != MAX_CHUNK)
				throw e;
			// a piece of longer data: the client sends the rest next
			return NULLRESP.getBytes(StandardCharsets.ISO_8859_1);
		}
		mReceived.reset();
		write(answer(received), new DataOutputStream(mToClient));
		mPending = mSink.toByteArray();
		mSink.reset();
		return nextChunk();
	}

	private byte[] nextChunk()
	{
		if (mPending.length == 0)
			return NULLRESP.getBytes(StandardCharsets.ISO_8859_1);
		int n = Math.min(MAX_CHUNK, mPending.length);
		byte[] chunk = Arrays.copyOf(mPending, n);
		mPending = Arrays.copyOfRange(mPending, n, mPending.length);
		return chunk;
	}

	/**
	 * A whole session over one connection (connectMode=socket): the key exchange in clear, then
	 * each batch read and answered, until the client closes.
	 */
	public void serve(Socket socket) throws IOException
	{
		EncryptedInputStream ein = new EncryptedInputStream(socket.getInputStream());
		EncryptedOutputStream eout = new EncryptedOutputStream(new BufferedOutputStream(socket.getOutputStream()));
		DataInputStream in = new DataInputStream(ein);
		DataOutputStream out = new DataOutputStream(eout);
		if (in.readInt() != GDAY)
			throw new IOException("no key exchange");
		out.write(handshake(in.readInt()));
		out.flush();
		ein.setEncryptKey(mKey);
		eout.setEncryptKey(mKey);
		while (true) {
			List<Object> batch;
			try {
				batch = readBatch(in);
			} catch (EOFException e) {
				WebFormsServer.log("session " + mId + ": closed by the client");
				return;
			}
			write(answer(batch), out);
		}
	}

	/** Reads decrypted records up to and with the terminal that closes a batch. */
	public List<Object> readBatch(DataInputStream in) throws IOException
	{
		List<Object> records = new ArrayList<>();
		while (true) {
			Message msg = Message.readDetails(mCache, in);
			if (msg == null) {
				records.add(TerminalMessage.readDetails(in));
				return records;
			}
			records.add(msg);
		}
	}

	/**
	 * The reply to one batch: each received property goes back as an update on the same handler,
	 * closed by a terminal with the response code the client's terminal gave.
	 */
	public List<Object> answer(List<Object> received)
	{
		List<Object> reply = new ArrayList<>();
		int code = 1;
		for (Object record : received) {
			if (record instanceof TerminalMessage) {
				code = ((TerminalMessage) record).getResponseCode();
				WebFormsServer.log("session " + mId + ": terminal " + code);
				continue;
			}
			Message msg = (Message) record;
			WebFormsServer.log("session " + mId + ": " + describe(msg));
			if (msg.size() == 0 || mScriptHandlers.contains(msg.getHandlerId()))
				continue;
			Message update = new Message(MSG_UPDATE, msg.getHandlerClassId(), msg.getHandlerId());
			for (int i = 0; i < msg.size(); i++)
				update.add(msg.getPropertyAt(i), msg.getValueAt(i));
			reply.add(update);
		}
		for (Message next : mScript.isEmpty() ? new ArrayList<Message>() : mScript.remove(0)) {
			mScriptHandlers.add(next.getHandlerId());
			WebFormsServer.log("session " + mId + ": sends " + describe(next));
			reply.add(next);
		}
		reply.add(new TerminalMessage(code));
		return reply;
	}

	/**
	 * Reads the messages to send, a line for each batch answered: a JSON object
	 * {"action":1,"class":200,"handler":1001,"values":[...]}, or an array of them; a value is a
	 * string, an integer, a boolean, an array of strings or an object {"values":[...]} (a message
	 * inside the message); each value goes under property 1, or under the id of an object
	 * {"id":353,"value":...} that holds it.
	 */
	static List<List<Message>> script(String file)
	{
		List<List<Message>> script = new ArrayList<>();
		if (file == null)
			return script;
		try {
			for (String line : java.nio.file.Files.readAllLines(java.nio.file.Paths.get(file))) {
				JSONArray messages = line.trim().startsWith("[") ? new JSONArray(line)
						: line.trim().startsWith("{") ? new JSONArray().put(new JSONObject(line)) : null;
				if (messages == null)
					continue;
				List<Message> batch = new ArrayList<>();
				for (int i = 0; i < messages.length(); i++)
					batch.add(toMessage(messages.getJSONObject(i)));
				script.add(batch);
			}
		} catch (IOException e) {
			throw new IllegalArgumentException("standin.messages: " + e);
		}
		return script;
	}

	private static Message toMessage(JSONObject json)
	{
		Message msg = new Message((byte) json.optInt("action"), json.optInt("class"), json.optInt("handler"));
		JSONArray values = json.getJSONArray("values");
		for (int i = 0; i < values.length(); i++) {
			Object v = values.get(i);
			int id = 1;
			if (v instanceof JSONObject && ((JSONObject) v).has("id")) {
				id = ((JSONObject) v).getInt("id");
				v = ((JSONObject) v).get("value");
			}
			if (v instanceof JSONArray) {
				String[] texts = new String[((JSONArray) v).length()];
				for (int k = 0; k < texts.length; k++)
					texts[k] = ((JSONArray) v).getString(k);
				v = texts;
			} else if (v instanceof JSONObject)
				v = toMessage((JSONObject) v);
			msg.add(id, v);
		}
		return msg;
	}

	public static void write(List<Object> records, DataOutputStream out) throws IOException
	{
		for (Object record : records) {
			if (record instanceof Message)
				((Message) record).writeDetails(out);
			else
				((TerminalMessage) record).writeDetails(out);
		}
		out.flush();
	}

	static String describe(Message msg)
	{
		StringBuilder sb = new StringBuilder("handler " + msg.getHandlerId() + " (class " + msg.getHandlerClassId()
				+ ") action " + msg.getActionCode() + ":");
		for (int i = 0; i < msg.size(); i++) {
			Object value = msg.getValueAt(i);
			String text = value instanceof Message ? "{" + describe((Message) value) + "}"
					: value instanceof String[] ? Arrays.toString((String[]) value) : String.valueOf(value);
			sb.append(" ").append(msg.getPropertyAt(i)).append("=").append(text);
		}
		return sb.toString();
	}
}
