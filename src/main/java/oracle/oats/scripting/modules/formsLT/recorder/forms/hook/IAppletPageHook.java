package oracle.oats.scripting.modules.formsLT.recorder.forms.hook;

import oracle.oats.scripting.modules.formslt.recorder.core.AppletHtmlPageHookResult;

/**
 * This class is responsible for hooking the Forms server.
 * 
 */
public interface IAppletPageHook {


	/**
	 * This method performs the HTTP servlet hooking/tweaking on the
	 * HTTP message output stream sent by the Forms server.
	 * 
	 * @param htmlPageUrl
	 * @param html
	 * @return A {@link AppletHtmlPageHookResult}
	 *         that contains a flag indicating the recorder mode of the hook html page
	 *         and the modified HTML page. If the page hooking failed,
	 *         return <code>null</code>.
	 */
	public AppletHtmlPageHookResult hookPage(String htmlPageUrl, String html);
}
