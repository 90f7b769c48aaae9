package oracle.oats.scripting.modules.formsLT.recorder.forms.hook;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.oats.scripting.modules.formsLT.recorder.forms.http.AppletHtmlPattern;
import oracle.oats.scripting.modules.formslt.recorder.core.FormsLTRecordingMode;
import oracle.oats.scripting.modules.formslt.recorder.core.IExceptionListener;
import oracle.oats.scripting.modules.formslt.recorder.core.IFormsLTPersistence;

import org.apache.log4j.Logger;

/**
 * This class performs the HTTP servlet hooking/tweaking on the HTTP message
 * output stream sent by the Forms server.
 *
 */
public class RDMAppletPageHook extends GenericAppletPageHook {
	private final static Logger g_logger = Logger.getLogger(RDMAppletPageHook.class.getName());

	public RDMAppletPageHook(AppletHtmlPattern pattern, IFormsLTPersistence persistence, IExceptionListener exListener,
			FormsLTRecordingMode recordMode) {

		super(pattern, persistence, exListener, recordMode);
	}


	/**
	 * @return This method always returns the default recording mode, ignoring the page content.
	 */
	@Override
	protected FormsLTRecordingMode getConnectMode(String htmlPage) {
		// The default mode is used even when forced HTTP recording is set, unlike the base class.
		return getDefaultRecordingMode();
	}
	
	@Override
	protected String updateServerHost(String htmlPage , String htmlPageUrl, String[] result) 
					 throws UnknownHostException {
	
		Pattern appletServerNamePattern =
			m_pattern.getAppletServerNamePattern();
	
		Matcher matcher = appletServerNamePattern.matcher(htmlPage);
	
		boolean found = matcher.find();
		int groupCount = matcher.groupCount();
		// Unlike the base class, this expects a pattern with no capture groups and uses the whole
		// match.
		if(found && groupCount == 0){
			String replacement = "";
			String newContents = htmlPage;
	
			String serverNameValue = matcher.group(0);
	
			//Append the local host address as the Applet server after the matched text.
			//Do not use "localhost" in recorded scripts.
			replacement = MessageFormat.format(
					m_pattern.getAppletServerNameReplacement(),
					InetAddress.getLocalHost().getHostAddress());
	
			// quoteReplacement keeps any '$' or '\' in the matched text literal; the text is kept
			// and the local-address replacement is added on the next line.
			newContents = matcher.replaceAll(Matcher.quoteReplacement(serverNameValue)+
					System.getProperty("line.separator") + replacement);
	
			try {
				// The original host is taken from the page URL, since the page itself is not used
				// for it here; a malformed URL aborts with null.
				URL url = new URL(htmlPageUrl);
				
				String serverHost = url.getHost();
				result[ORIGINAL_HOST] = serverHost;
	
				return newContents;
			} catch (MalformedURLException e) {
				return null;
			}
		}
	
	
		return null;
	}

	/**
	 * @return the g_logger
	 */
	protected Logger getLogger() {
		return g_logger;
	}
}
