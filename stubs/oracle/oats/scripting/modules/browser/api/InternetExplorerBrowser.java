/*
 * Stand-in for the scripting IDE's browser module: the Internet Explorer browser.
 */
package oracle.oats.scripting.modules.browser.api;

public class InternetExplorerBrowser extends AbstractBrowser
{
}
