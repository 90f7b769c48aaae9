/*
 * Stand-in for the scripting IDE's transform engine: a rule failed on a step.
 */
package oracle.oats.scripting.transforms;

public class TransformException extends Exception
{
    public TransformException(String message)
    {
        super(message);
    }

    public TransformException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
