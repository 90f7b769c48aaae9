package oracle.forms.engine;

/**
 * A failure of the form client whose message is meant for the user; the root cause, if any,
 * gives the details.
 */
public class RunformException extends Exception
{
    public RunformException(String message)
    {
        super(message);
    }

    public RunformException(String message, Throwable rootCause)
    {
        super(message, rootCause);
    }

    /**
     * This is the same as getCause(), and it is null when no root cause was given.
     */
    public Throwable getRootCause()
    {
        return getCause();
    }
}
