package oracle.oats.scripting.modules.formsLT.api.internal.playback.common;

/**
 * End-user monitoring times the server reports for one request: time spent in the forms server
 * and in the database.
 */
public class EUMData {
	private final int m_serverTime;
	private final int m_dbTime;

	/**
	 * No range check; zero or negative times are kept as given.
	 */
	public EUMData(int serverTime, int dbTime) {
		m_serverTime = serverTime;
		m_dbTime = dbTime;
	}

	public int getServerTime() {
		return m_serverTime;
	}

	public int getDBTime() {
		return m_dbTime;
	}
}
