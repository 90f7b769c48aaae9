package oracle.oats.scripting.modules.formsLT.shared.events;

import oracle.oats.scripting.modules.formsLT.shared.IHandler;

/**
 * The server showed a status bar text that a script should verify.
 */
public class ValidateStatusTextEvent implements IHandler {
	private final String m_statusText;

	public ValidateStatusTextEvent(String statusText) {
		m_statusText = statusText;
	}

	public String getStatusTextToVerify() {
		return m_statusText;
	}

	/**
	 * Not a wrapped message, so MessageLogger.log writes this text to the debug log.
	 */
	@Override
	public String toString() {
		return "ValidateStatusTextEvent(" + m_statusText + ")";
	}
}
