package oracle.oats.scripting.modules.formsLT.shared.envelope;

import oracle.forms.engine.Message;

/**
 * A decoded message with the times its first and last bytes were seen.
 */
public class MessageEnvelope {
	private final Message m_message;
	private final long m_firstByteTS;
	private final long m_lastByteTS;

	/**
	 * Nothing is checked or copied. The message and both times are stored exactly as given.
	 */
	public MessageEnvelope(Message msg, long firstByteTS, long lastByteTS) {
		m_message = msg;
		m_firstByteTS = firstByteTS;
		m_lastByteTS = lastByteTS;
	}

	public Message getMessage() {
		return m_message;
	}

	public long getFirstByteTS() {
		return m_firstByteTS;
	}

	public long getLastByteTS() {
		return m_lastByteTS;
	}
}
