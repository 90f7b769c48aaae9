/*
 * Carries the details of a new forms connection to the recorder's consumers as an IHandler item;
 * it is immutable and holds no logic besides toString.
 */
package oracle.oats.scripting.modules.formsLT.shared.events;

import oracle.oats.scripting.modules.formsLT.shared.IHandler;

/**
 * The form client connected to the forms server; connMode is the recording mode's ordinal
 * (0 socket, 1 HTTP).
 */
public class FormsConnectEvent implements IHandler {
	/**
	 * Stored as the plain ordinal passed in; nothing here checks that it is 0 or 1.
	 */
	private final int m_connMode;
	private final String m_serverHost;
	private final int m_serverPort;
	private final String m_formsUrl;

	public FormsConnectEvent(int connMode, String serverHost, int serverPort, String formsUrl) {
		m_connMode = connMode;
		m_serverHost = serverHost;
		m_serverPort = serverPort;
		m_formsUrl = formsUrl;
	}

	public int getConnMode() {
		return m_connMode;
	}

	public String getServerHost() {
		return m_serverHost;
	}

	public int getServerPort() {
		return m_serverPort;
	}

	public String getFormsUrl() {
		return m_formsUrl;
	}

	@Override
	public String toString() {
		// Example: mode 1, host h, port 9000, url u gives "FormsConnectEvent(1, h:9000, u)".
		return "FormsConnectEvent(" + m_connMode + ", " + m_serverHost + ":" + m_serverPort + ", " + m_formsUrl + ")";
	}
}
