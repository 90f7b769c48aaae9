/*
 * Stand-in for the scripting IDE's basic module: a text is not in the script's segment syntax.
 */
package oracle.oats.scripting.modules.basic.api.exceptions;

public class SegmentParserException extends Exception
{
    public SegmentParserException(String message)
    {
        super(message);
    }
}
