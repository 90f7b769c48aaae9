/*
 * Stand-in for the scripting IDE's details view: shows an element's content in a browser.
 */
package oracle.oats.scripting.ui.views.details;

public interface IBrowserContentDisplay
{
    void display(BrowserDisplayCriteria criteria) throws Exception;
}
