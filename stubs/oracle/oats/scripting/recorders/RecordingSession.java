/*
 * Stand-in for the scripting IDE's recorder framework: the current recording session and the
 * browser it drives; here no browser is launched.
 */
package oracle.oats.scripting.recorders;

import oracle.oats.scripting.modules.browser.api.AbstractBrowser;

public class RecordingSession
{
    private static final RecordingSession CURRENT = new RecordingSession();

    public static class BrowserProxy
    {
        private AbstractBrowser m_browser;

        public AbstractBrowser getBrowser()
        {
            return m_browser;
        }

        public void setBrowser(AbstractBrowser browser)
        {
            m_browser = browser;
        }
    }

    private final BrowserProxy m_browserProxy = new BrowserProxy();

    public static RecordingSession getCurrentSession()
    {
        return CURRENT;
    }

    public BrowserProxy getBrowserProxy()
    {
        return m_browserProxy;
    }
}
