/*
 * Stand-in for the scripting IDE's details view: which element a browser page shows, and in
 * which browser.
 */
package oracle.oats.scripting.ui.views.details;

import oracle.oats.scripting.models.ModelElement;

import org.eclipse.swt.browser.Browser;

public class BrowserDisplayCriteria
{
    private Browser m_browser;
    private ModelElement m_element;

    public Browser getBrowser()
    {
        return m_browser;
    }

    public void setBrowser(Browser browser)
    {
        m_browser = browser;
    }

    public ModelElement getModelElement()
    {
        return m_element;
    }

    public void setModelElement(ModelElement element)
    {
        m_element = element;
    }
}
