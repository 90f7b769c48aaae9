package burp;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.List;

import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;
import oracle.forms.net.EncryptedOutputStream;

/**
 * Turns a batch of Forms messages into the encrypted bytes of one request body, and decrypts
 * reply bodies. The session keeps one instance per direction: the RC4 keystream of an instance
 * runs on across calls, as the server's stream does, and starts afresh only when rc4Key is
 * given another key. While rc4Key is null, bytes pass unencrypted.
 */
public class BurpExtender {
	/**
	 * Set before each call. A key whose bytes differ from the ones in use restarts the keystream
	 * at the next crypt.
	 */
	public byte[] rc4Key;

	private byte[] cipherKey;
	private final ByteArrayOutputStream streamBytes = new ByteArrayOutputStream();
	private EncryptedOutputStream stream;

	/**
	 * Writes the messages and terminal messages in order. A batch that does not end in a terminal
	 * gets one with terminalResponseCode, or 1 (the sender is done) when that is -1. The result is
	 * encrypted with this instance's keystream.
	 */
	public byte[] convertMessagesIntoEncryptedBytes(List<Object> messages, int terminalResponseCode) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			Object last = null;
			for (Object item : messages) {
				if (item instanceof Message) {
					((Message) item).writeDetails(out);
				} else if (item instanceof TerminalMessage) {
					((TerminalMessage) item).writeDetails(out);
				} else {
					throw new IllegalArgumentException("Not a Forms message: " + item);
				}
				last = item;
			}
			// last stays null for an empty list, so an empty batch still sends one terminal.
			if (!(last instanceof TerminalMessage)) {
				new TerminalMessage(terminalResponseCode == -1 ? 1 : terminalResponseCode).writeDetails(out);
			}
			out.flush();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return crypt(bytes.toByteArray());
	}

	/**
	 * Decrypts a reply body with this instance's keystream.
	 */
	public byte[] decryptBytes(byte[] encrypted) {
		return crypt(encrypted);
	}

	private byte[] crypt(byte[] data) {
		if (rc4Key == null) {
			return data;
		}
		// Keys are compared by content, not by reference. Giving the same key bytes again in
		// another array keeps the keystream running.
		if (stream == null || !Arrays.equals(rc4Key, cipherKey)) {
			// A copy, so that a later change to the caller's array is seen by Arrays.equals as a
			// new key.
			cipherKey = rc4Key.clone();
			stream = new EncryptedOutputStream(streamBytes);
			stream.setEncryptKey(cipherKey);
		}
		// The stream writes into streamBytes, so it is emptied first and only this call's bytes
		// are returned.
		streamBytes.reset();
		try {
			stream.write(data, 0, data.length);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return streamBytes.toByteArray();
	}
}
