/*
 * Stand-in for the scripting IDE's UI: makes a pattern safe to keep in a script text, whose
 * "{{", "[[" and "##" would otherwise be read as script segments.
 */
package oracle.oats.scripting.ui.substituteVariable.variable;

import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParser;

public class RegularExpressionUtil
{
    public static String maskUnsafeCharsForRegEx(String pattern)
    {
        return SegmentParser.maskUnsafeBraceBracketAndSharp(pattern);
    }
}
