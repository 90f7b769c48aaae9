/*
 * Stand-in for the scripting IDE's browser module: a browser failure.
 */
package oracle.oats.scripting.modules.browser.api.utilities.exceptions;

public class BrowserException extends Exception
{
    private static final long serialVersionUID = 1L;

    public BrowserException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public static BrowserException createBrowserException(String message, Throwable cause)
    {
        return new BrowserException(message, cause);
    }
}
