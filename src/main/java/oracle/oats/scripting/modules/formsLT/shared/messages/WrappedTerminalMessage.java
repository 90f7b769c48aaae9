package oracle.oats.scripting.modules.formsLT.shared.messages;

import java.awt.Rectangle;

import oracle.forms.engine.TerminalMessage;

/**
 * A decoded terminal message: the end of a batch of messages in one direction.
 */
public class WrappedTerminalMessage implements ITerminalMessageHandler {
	/**
	 * All fields are final and set once. The Rectangle is kept as passed, not copied.
	 */
	private final TerminalMessage m_message;
	private final boolean m_isClient;
	private final Rectangle m_screenShotRec;
	private final long m_startTS;
	private final long m_endTS;

	public WrappedTerminalMessage(TerminalMessage message, boolean isClient, Rectangle screenShotRec, long startTS,
			long endTS) {
		m_message = message;
		m_isClient = isClient;
		m_screenShotRec = screenShotRec;
		m_startTS = startTS;
		m_endTS = endTS;
	}

	public boolean isClientMessage() {
		return m_isClient;
	}

	/**
	 * The repeat callbacks are decided by comparing this code with the previous batch's code from
	 * the same side.
	 */
	public int getResponseCode() {
		return m_message.getResponseCode();
	}

	/** The screen area of the active window when the batch ended, or null when it is not known. */
	public Rectangle getScreenShotRec() {
		return m_screenShotRec;
	}

	public long getStartTS() {
		return m_startTS;
	}

	public long getEndTS() {
		return m_endTS;
	}

	public String toXML() {
		// No trailing CRLF here; MessageLogger adds one before the closing element.
		return "<TerminalMessage responseCode=\"" + getResponseCode() + "\"/>";
	}

	@Override
	public String toString() {
		return "WrappedTerminalMessage" + (m_isClient ? " from client" : " from server") + " responseCode "
				+ getResponseCode();
	}
}
