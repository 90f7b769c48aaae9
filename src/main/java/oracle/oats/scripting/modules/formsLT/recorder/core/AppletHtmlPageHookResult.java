package oracle.oats.scripting.modules.formslt.recorder.core;

/**
 * This class defines the output parameters of an applet HTML page hook:
 * the server socket address, the HTML contents, the recording mode and the
 * Forms URL.
 */
public class AppletHtmlPageHookResult {
	/**
	 * The set (serverHost, serverPort) pair define the socket address with
	 * which the browser is communicating before the hook. The field
	 * m_redirectPort holds the redirection port.
	 */
	private String m_serverHost;
	private String m_serverPort;
	private String m_redirectPort;

	/**
	 * This is the HTML code returned by the hook.
	 */
	private final String m_newContents;

	/**
	 * Always true; the hook is attempted in any case.
	 */
	private final boolean m_isHooked;


	/**
	 * The recording mode (Sockets or Pragma) the result was created for.
	 */
	private final FormsLTRecordingMode m_recordingMode;
	
	private final String m_formsURL;
	
	/**
	 * Every result counts as hooked whatever the arguments, so callers cannot use isHooked to spot
	 * a failed hook.
	 */
	public AppletHtmlPageHookResult(
			String serverHost, String serverPort, String redirectPort, 
			String newContents, 
			String formsURL,
			FormsLTRecordingMode recordingMode) {
		m_serverHost = serverHost;
		m_serverPort = serverPort;
		m_redirectPort = redirectPort;
		m_newContents = newContents;
		m_recordingMode = recordingMode;
		m_formsURL=formsURL;
		
		// At least try to hook in any case.
		m_isHooked = true;
	}

	public String getServerHost() {
		return m_serverHost;
	}

	public String getServerPort() {
		return m_serverPort;
	}

	public String getRedirectionPort() {
		return m_redirectPort;
	}

	public boolean isHooked() {
		return m_isHooked;
	}


	public String getNewContents() {
		return m_newContents;
	}

	public FormsLTRecordingMode getRecordingMode() {
		return m_recordingMode;
	}
	
	public String getFormsURL() {
		return m_formsURL;
	}

	
	/**
	 * Factory method for Pragma mode; host, ports and forms URL are left empty.
	 */
	public static AppletHtmlPageHookResult pragmaPagehookResult(String newContents, FormsLTRecordingMode recordingMode) {
		String serverHost = "";
		String serverPort = "";
		String redirectPort = "";
		String formsURL = "";
		return new AppletHtmlPageHookResult(serverHost, serverPort, redirectPort, newContents, formsURL, recordingMode);
	}
	
	/**
	 * Factory method for Sockets mode; the forms URL is left empty.
	 */
	public static AppletHtmlPageHookResult socketPagehookResult(
			String serverHost, String serverPort, String redirectPort, 
			String newContents,  
			FormsLTRecordingMode recordingMode) {
		// Socket results never carry a forms URL; getFormsURL returns "" for them.
		String formsURL = "";
		return new AppletHtmlPageHookResult(serverHost, serverPort, redirectPort, newContents, formsURL, recordingMode);
	}
	

}
