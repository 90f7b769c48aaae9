/*
 * Builds encrypted Forms traffic for tests. The static hello packets carry each side's key in
 * clear. Each instance keeps one client and one server EncryptedOutputStream, both keyed in the
 * constructor with FormsSession.deriveKey of the two constants. Each client or server call
 * serialises its records in order and returns only the bytes that call produced. The same stream
 * objects serve every later call, so each side's batches are encrypted in the order they are
 * requested.
 */
package oracle.oats.scripting.modules.formslt.recorder.core.forms;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;
import oracle.forms.net.EncryptedOutputStream;
import standin.FormsSession;

/**
 * Forms traffic as a client and a server send it: the key handshake in clear, then the records of
 * each direction through its own cipher stream keyed as both sides derive the key.
 */
public class FormsTraffic {
	/**
	 * Sent in clear by clientHello and also fed to deriveKey, so both sides end up with the same
	 * key.
	 */
	public static final int CLIENT_KEY = 0x11223344;
	public static final int SERVER_KEY = 0x55667788;

	private final ByteArrayOutputStream m_clientBytes = new ByteArrayOutputStream();
	private final ByteArrayOutputStream m_serverBytes = new ByteArrayOutputStream();
	private final EncryptedOutputStream m_client = new EncryptedOutputStream(m_clientBytes);
	private final EncryptedOutputStream m_server = new EncryptedOutputStream(m_serverBytes);

	public FormsTraffic() {
		byte[] key = FormsSession.deriveKey(CLIENT_KEY, SERVER_KEY);
		m_client.setEncryptKey(key);
		m_server.setEncryptKey(key);
	}

	public static byte[] clientHello() {
		return packet(0x47446179, CLIENT_KEY);
	}

	public static byte[] serverHello() {
		return packet(0x4d617465, SERVER_KEY);
	}

	/**
	 * Returns eight bytes: the magic, then the key, each as a big-endian int as DataOutputStream
	 * writes it.
	 */
	private static byte[] packet(int magic, int key) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			DataOutputStream out = new DataOutputStream(bos);
			out.writeInt(magic);
			out.writeInt(key);
		} catch (IOException e) {
			// Writing to a ByteArrayOutputStream does not fail, so the checked exception is only
			// rethrown unchecked.
			throw new IllegalStateException(e);
		}
		return bos.toByteArray();
	}

	/** The next client batch, encrypted: Messages and TerminalMessages in order. */
	public byte[] client(Object... records) {
		return write(m_client, m_clientBytes, records);
	}

	/** The next server batch, encrypted. */
	public byte[] server(Object... records) {
		return write(m_server, m_serverBytes, records);
	}

	private static byte[] write(EncryptedOutputStream enc, ByteArrayOutputStream bytes, Object... records) {
		try {
			ByteArrayOutputStream plain = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(plain);
			// Any record that is not a Message is cast to TerminalMessage, so a record of another
			// type throws ClassCastException.
			for (Object r : records) {
				if (r instanceof Message) {
					((Message) r).writeDetails(out);
				} else {
					((TerminalMessage) r).writeDetails(out);
				}
			}
			// Clearing the sink first makes the returned array hold only this batch's ciphertext.
			bytes.reset();
			enc.write(plain.toByteArray(), 0, plain.size());
			return bytes.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * propsAndValues alternates an Integer property id with its value; message(2, 0, 9, 268, 5)
	 * adds property 268 with value 5. An odd count fails on the missing value, and action is cut
	 * to a byte.
	 */
	public static Message message(int action, int classId, int handlerId, Object... propsAndValues) {
		Message m = new Message((byte) action, classId, handlerId);
		for (int i = 0; i < propsAndValues.length; i += 2) {
			m.add((Integer) propsAndValues[i], propsAndValues[i + 1]);
		}
		return m;
	}
}
