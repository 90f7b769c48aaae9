package oracle.oats.scripting.modules.formsLT.recorder.forms.hook;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.oats.scripting.modules.basic.common.api.net.PortManagementUtilities;
import oracle.oats.scripting.modules.browser.api.utilities.exceptions.BrowserException;
import oracle.oats.scripting.modules.formsLT.recorder.forms.http.AppletHtmlPattern;
import oracle.oats.scripting.modules.formslt.recorder.core.AppletHtmlPageHookResult;
import oracle.oats.scripting.modules.formslt.recorder.core.FormsLTRecordingMode;
import oracle.oats.scripting.modules.formslt.recorder.core.IExceptionListener;
import oracle.oats.scripting.modules.formslt.recorder.core.IFormsLTPersistence;

/**
 * This class performs the HTTP servlet hooking/tweaking on the HTTP message
 * output stream sent by the Forms server.
 *
 */
public class GenericAppletPageHook implements IAppletPageHook {
	// Result positional constants;
	protected static final int ORIGINAL_PORT = 0;
	/**
	 * Indexes into the three-element array filled by updateSocketPort and updateServerHost.
	 */
	protected static final int NEW_PORT = 1;
	protected static final int ORIGINAL_HOST = 2;

	// Constants that will be used for creating some parameters for the CSC/Pragma mode
	protected static final String FORMS_NICE_NAME_PARAM_RECORD_EQUALS = "record=";
	protected static final String FORMS_NICE_NAME_PARAM_NAMES = "names";


	protected final AppletHtmlPattern m_pattern;
	protected final IFormsLTPersistence m_persistence;
	protected final IExceptionListener m_exListener;
	protected final FormsLTRecordingMode m_defaultRecordMode;

	public GenericAppletPageHook(AppletHtmlPattern pattern, IFormsLTPersistence persistence, IExceptionListener exListener,
			FormsLTRecordingMode recordMode) {
		m_pattern = pattern;
		m_persistence = persistence;
		m_exListener = exListener;
		m_defaultRecordMode = recordMode;

	}

	protected FormsLTRecordingMode getDefaultRecordingMode() {
		return m_defaultRecordMode;
	}

	protected boolean foundAppletClass(String htmlPage) {
		boolean result = false;

		Pattern appletClassPattern =
			m_pattern.getAppletClassPattern();

		Matcher matcher = appletClassPattern.matcher(htmlPage);

		boolean found = matcher.find();
		int groupCount = matcher.groupCount();

		// Only a pattern with exactly one capture group is used; any other group count means no
		// applet class was found.
		if(found && groupCount == 1){
			String appletClass = matcher.group(1);

			if(appletClass.equalsIgnoreCase(m_pattern.getAppletClass())){
				result = true;
			}

		}

		return result;
	}

	/**
	 * Update the servlet argument values in the HTML page so that the server
	 * records names.
	 * 
	 * @param htmlPage
	 * @return The HTML page with the servlet arguments replaced, the original
	 *         HTML page if names are already recorded, or <code>null</code> if
	 *         no servlet arguments were found.
	 */
	protected String updateServerArgs(String htmlPage) {

		Pattern appletServerArgsPattern =
			m_pattern.getAppletServerArgsPattern();

		Matcher matcher = appletServerArgsPattern.matcher(htmlPage);

		boolean found = matcher.find();
		int groupCount = matcher.groupCount();

		if(found && groupCount == 1){
			String replacement = "";
			String newContents = htmlPage;

			String existingArgsValue = matcher.group(1);

			// If the arguments are neither "names" nor already contain "record=names",
			// any existing "record=" is stripped and the remaining arguments are
			// passed into the replacement template.

			String recordEqualsNames = 
				FORMS_NICE_NAME_PARAM_RECORD_EQUALS + FORMS_NICE_NAME_PARAM_NAMES;

			// "names" alone or "record=names" anywhere means names are already recorded, so the
			// page is returned unchanged rather than null.
			if(!existingArgsValue.equals(FORMS_NICE_NAME_PARAM_NAMES) &&
					!existingArgsValue.contains(recordEqualsNames)){
				if(existingArgsValue.contains(FORMS_NICE_NAME_PARAM_RECORD_EQUALS)){
					// Every "record=" is removed, so for example "record=x y" becomes "x y" before
					// it is passed into the replacement template.
					existingArgsValue = existingArgsValue.replace(FORMS_NICE_NAME_PARAM_RECORD_EQUALS, "");
				}

				// Replace the string literal '\' with '\\' as '\\' is a regex
				// escape token. Else, it is treated as one and throws the following exception:
				//
				//	IllegalArgumentException: character to be escaped is missing 
				existingArgsValue = existingArgsValue.replace("\\","\\\\");

				// Replace the string literal '$' with '\$' as '$' is a regex
				// escape token. Else, it is treated as one and the value is replaced by ' '.
				existingArgsValue = existingArgsValue.replace("$","\\$");

				replacement = MessageFormat.format(
						m_pattern.getAppletServerArgsReplacement(),
						existingArgsValue);

				// All matches are replaced, not just the first one that was found and inspected.
				newContents = matcher.replaceAll(replacement);
			}
			else{
				//Names are already recorded, hence no need to hook the applet page
				return htmlPage;
			}

			return newContents;
		}

		// Null tells hookPage that no server arguments were found; it then falls back to the
		// unchanged page.
		return null;
	}

	/**
	 * @return Pragma if HTTP recording is forced, the connect mode is missing
	 *         or not "socket"; Socket if it is "socket"; otherwise the default
	 *         recording mode.
	 */
	protected FormsLTRecordingMode getConnectMode(String htmlPage) {
		// Forced HTTP recording overrides whatever connect mode the page declares.
		if(m_persistence.isForcedHttpRecordingMode()) {
			return FormsLTRecordingMode.Pragma;
		}
		Pattern appletConnectModePattern =
			m_pattern.getAppletConnectModePattern();

		FormsLTRecordingMode mode = FormsLTRecordingMode.Pragma;

		Matcher matcher = appletConnectModePattern.matcher(htmlPage);

		boolean found = matcher.find();
		int groupCount = matcher.groupCount();

		if(!found){
			mode = FormsLTRecordingMode.Pragma;
		}
		else if(found && groupCount == 1){
			String connectModeValue = matcher.group(1);

			if(!connectModeValue.equalsIgnoreCase("socket")){
				mode = FormsLTRecordingMode.Pragma;
			}
			else{
				mode = FormsLTRecordingMode.Socket;
			}
		}
		else{
			// Reached only when the pattern matches but does not have exactly one group.
			mode = getDefaultRecordingMode();
		}

		return mode;
	}

	protected String updateSocketPort(String htmlPage, String[] result) {
		Pattern appletServerSocketPortPattern =
			m_pattern.getAppletServerSocketPortPattern();

		Matcher matcher = appletServerSocketPortPattern.matcher(htmlPage);

		boolean found = matcher.find();
		int groupCount = matcher.groupCount();

		if(found && groupCount == 1){
			String replacement = "";
			String newContents = htmlPage;

			String originalServerPort = matcher.group(1);
			// The result array must hold at least three entries; hookPage allocates exactly three.
			result[ORIGINAL_PORT] = originalServerPort;

			int trafficRedirectPort = -1;
			try {
				trafficRedirectPort = PortManagementUtilities.findAndReservePublicPort();
				result[NEW_PORT] = String.valueOf(trafficRedirectPort);
			} catch (Exception e) {
				// A failure to reserve a port is reported to the listener and ends hooking with
				// null.
				m_exListener.onException(BrowserException.createBrowserException(e.getMessage(), e));
				return null;
			}

			replacement = MessageFormat.format(
					m_pattern.getAppletServerSocketPortReplacement(),
					String.valueOf(trafficRedirectPort));

			newContents = matcher.replaceAll(replacement);

			return newContents;
		}

		return null;
	}

	protected String updateServerHost(String htmlPage , String htmlPageUrl, String[] result)throws UnknownHostException {
		Pattern appletServerNamePattern =
			m_pattern.getAppletServerNamePattern();

		Matcher matcher = appletServerNamePattern.matcher(htmlPage);

		boolean found = matcher.find();
		int groupCount = matcher.groupCount();

		if(found && groupCount == 1){
			String replacement = "";
			String newContents = htmlPage;

			String serverNameValue = matcher.group(1);

			//Replace Applet server with the local host address.
			//Do not use "localhost" in recorded scripts.
			replacement = MessageFormat.format(
					m_pattern.getAppletServerNameReplacement(),
					InetAddress.getLocalHost().getHostAddress());
					// The server name becomes this machine's IP address rather than "localhost",
					// so recorded scripts stay usable elsewhere.
					newContents = matcher.replaceAll(replacement);

			Pattern appletDomainNamePattern =
				m_pattern.getAppletDomainNamePattern();
			// The domain is searched in the already rewritten page, not the original one.
			matcher = appletDomainNamePattern.matcher(newContents);

			found = matcher.find();
			groupCount = matcher.groupCount();

			if(found && groupCount == 1){
				String domainNameValue = matcher.group(1);

				// The original host is the server name followed by the domain value; if the domain
				// pattern does not match, null is returned and the name rewrite is discarded.
				String serverHost = serverNameValue + domainNameValue;
				result[ORIGINAL_HOST] = serverHost;
				replacement = MessageFormat.format(
						m_pattern.getAppletDomainNameReplacement(),
						"");

				newContents = matcher.replaceAll(replacement);


				return newContents;
			}
		}


		return null;
	}

	protected boolean shouldHook(String htmlPageUrl, String htmlPage) {

		// The URL pattern must match the whole URL, and the content pattern must match the whole
		// page, not just a part of it.
		if (!m_pattern.getUrlPattern().matcher(htmlPageUrl).matches()) {
			return false;
		}

		Pattern contentMatchPattern = m_pattern.getContentMatchPattern();
		Matcher matcher = contentMatchPattern.matcher(htmlPage);
		if (!matcher.matches()) {
			return false;
		}
		return true;
	}

	@Override
	public AppletHtmlPageHookResult hookPage(String htmlPageUrl, String htmlPage) {

		if (!shouldHook(htmlPageUrl, htmlPage)) {
			return null;
		}
		boolean foundAppletClass = foundAppletClass(htmlPage);
		if (foundAppletClass) {
			String newContents;
			String tmp = updateServerArgs(htmlPage); // update names

			// The content needs to be based off the new contents if they were modified, else, original.
			newContents = tmp != null ? tmp : htmlPage;

			FormsLTRecordingMode mode = getConnectMode(newContents);
			switch (mode) {
			case Socket:
				// Slots are ORIGINAL_PORT, NEW_PORT and ORIGINAL_HOST.
				String hostAndPort[] = new String[3];
				// The port is rewritten before the host; a null from either step aborts the hook.
				newContents = updateSocketPort(newContents, hostAndPort);
				if (newContents == null) {
					return null;
				}
				try {
					newContents = 
						updateServerHost(newContents, htmlPageUrl, hostAndPort);
				} catch (UnknownHostException e) {
					m_exListener.onException(BrowserException.createBrowserException(e.getMessage(), e));
					return null;
				}
				if (newContents == null) {
					return null;
				}
				return AppletHtmlPageHookResult
						.socketPagehookResult(hostAndPort[ORIGINAL_HOST],
								hostAndPort[ORIGINAL_PORT],
								hostAndPort[NEW_PORT],
								newContents,
								mode);
			case Pragma:
				return AppletHtmlPageHookResult.pragmaPagehookResult(newContents, mode);
			default:
				// Any other mode is treated as a failed hook.
				return null;
			}
		}

		return null;
	}

	/**
	 * @return the pattern
	 */
	protected AppletHtmlPattern getPattern() {
		return m_pattern;
	}
}
