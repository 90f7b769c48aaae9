/*
 * Stand-in for one forms server session (part of the stand-in web/forms server, see WebFormsServer):
 * the key exchange and the message posts of one client.
 */
package standin;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

public class FormsSession
{
	static final int GDAY = 0x47446179;
	static final int MATE = 0x4D617465;

	private final String mId;
	private byte[] mKey;

	public FormsSession(String id)
	{
		mId = id;
	}

	/** Whether the key exchange has been done. */
	public boolean isKeyed()
	{
		return mKey != null;
	}

	/**
	 * The server's half of the key exchange: for the client's GDay and random it returns Mate and the
	 * server's random, and keeps the 5-byte key both sides derive from the two randoms.
	 */
	public byte[] handshake(int clientRandom)
	{
		int serverRandom = new SecureRandom().nextInt();
		mKey = deriveKey(clientRandom, serverRandom);
		WebFormsServer.log("session " + mId + ": key exchange done");
		return new byte[] { 'M', 'a', 't', 'e', (byte) (serverRandom >> 24), (byte) (serverRandom >> 16),
				(byte) (serverRandom >> 8), (byte) serverRandom };
	}

	static byte[] deriveKey(int client, int server)
	{
		return new byte[] { (byte) (client >> 8), (byte) (server >> 4), (byte) 0xAE, (byte) (client >> 16),
				(byte) (server >> 12) };
	}

	/** One POST to the forms servlet: key exchange, NULLPOST poll, or encrypted message records. */
	public synchronized byte[] post(byte[] body) throws IOException
	{
		if (body.length == 8 && new DataInputStream(new ByteArrayInputStream(body)).readInt() == GDAY)
			return handshake(new DataInputStream(new ByteArrayInputStream(body, 4, 4)).readInt());
		if (new String(body, StandardCharsets.ISO_8859_1).equals("NULLPOST")) {
			WebFormsServer.log("session " + mId + ": NULLPOST, nothing pending");
			return new byte[0];
		}
		throw new IOException("message posts need the message classes");
	}
}
