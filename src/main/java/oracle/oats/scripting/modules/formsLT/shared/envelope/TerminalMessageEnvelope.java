package oracle.oats.scripting.modules.formsLT.shared.envelope;

import oracle.forms.engine.TerminalMessage;

/**
 * A decoded terminal message (the end of a batch) with the times its first and last bytes were seen.
 */
public class TerminalMessageEnvelope {
	private final TerminalMessage m_message;
	private final long m_firstByteTS;
	private final long m_lastByteTS;

	/**
	 * Same shape as MessageEnvelope, but for the terminal message that ends a batch. The fields
	 * are stored as given, without checks.
	 */
	public TerminalMessageEnvelope(TerminalMessage msg, long firstByteTS, long lastByteTS) {
		m_message = msg;
		m_firstByteTS = firstByteTS;
		m_lastByteTS = lastByteTS;
	}

	public TerminalMessage getMessage() {
		return m_message;
	}

	public long getFirstByteTS() {
		return m_firstByteTS;
	}

	public long getLastByteTS() {
		return m_lastByteTS;
	}
}
