/*
 * Stand-in for the scripting IDE's core: the checked exception its plug-ins report errors with.
 */
package oracle.oats.scripting.common.exception;

public class CorePluginException extends Exception
{
    private static final long serialVersionUID = 1L;

    public CorePluginException(String message)
    {
        super(message);
    }

    public CorePluginException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
