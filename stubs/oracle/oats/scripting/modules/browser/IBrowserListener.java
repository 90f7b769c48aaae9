/*
 * Stand-in for the scripting IDE's browser module: listener of the browser a recording drives.
 */
package oracle.oats.scripting.modules.browser;

import oracle.oats.scripting.modules.browser.api.AbstractBrowser;
import oracle.oats.scripting.modules.browser.api.utilities.exceptions.BrowserException;

public interface IBrowserListener
{
    void onAfterLaunch() throws BrowserException;

    void onBeforeLaunch() throws BrowserException;

    void onBrowserStateChanged(AbstractBrowser.State state);

    void onClose();
}
