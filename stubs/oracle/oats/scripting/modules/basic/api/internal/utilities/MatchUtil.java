/*
 * Stand-in for the scripting IDE's basic module: a text spanning lines is matched as a regular
 * expression (its line ends then stand for any line end).
 */
package oracle.oats.scripting.modules.basic.api.internal.utilities;

public class MatchUtil
{
    public static boolean needsNewLineRegex(String text)
    {
        return text != null && (text.indexOf('\n') >= 0 || text.indexOf('\r') >= 0);
    }
}
