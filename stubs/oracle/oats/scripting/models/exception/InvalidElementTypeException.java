/*
 * Stand-in for the scripting IDE's model API: an element cannot be created with the given type.
 */
package oracle.oats.scripting.models.exception;

public class InvalidElementTypeException extends Exception
{
    public InvalidElementTypeException(String message)
    {
        super(message);
    }
}
