/*
 * Stand-in for the scripting IDE's basic module: parses script texts into segments and puts
 * variable references in place of the values that variables were found with.
 */
package oracle.oats.scripting.modules.basic.api.internal.transform;

import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.http.transformRules.correlation.AllReplacer;

public class SegmentParser
{
    public static SegmentList parse(String text) throws SegmentParserException
    {
        if (text == null)
            throw new SegmentParserException("no text");
        SegmentList list = new SegmentList();
        StringBuilder literal = new StringBuilder();
        int i = 0;
        while (i < text.length())
        {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length())
            {
                literal.append(c).append(text.charAt(i + 1));
                i += 2;
            }
            else if (text.startsWith("{{", i))
            {
                int end = text.indexOf("}}", i + 2);
                if (end < 0)
                    throw new SegmentParserException("unclosed {{ at " + i + " in: " + text);
                if (literal.length() > 0)
                    list.m_segments.add(new SegmentList.Segment(literal.toString(), false));
                literal.setLength(0);
                list.m_segments.add(new SegmentList.Segment(text.substring(i, end + 2), true));
                i = end + 2;
            }
            else
            {
                literal.append(c);
                i++;
            }
        }
        if (literal.length() > 0)
            list.m_segments.add(new SegmentList.Segment(literal.toString(), false));
        return list;
    }

    /**
     * Replaces, in the literal parts only, each value of the replacer's variables by a reference
     * to its variable; true when anything was replaced.
     */
    public static boolean literalFindAndReplace(AllReplacer replacer, SegmentList list)
    {
        boolean changed = false;
        StringBuilder sb = new StringBuilder();
        for (SegmentList.Segment s : list.m_segments)
        {
            String text = s.m_variable ? s.m_text : replacer.replace(s.m_text);
            changed |= !text.equals(s.m_text);
            sb.append(text);
        }
        if (changed)
        {
            try
            {
                SegmentList reparsed = parse(sb.toString());
                list.m_segments.clear();
                list.m_segments.addAll(reparsed.m_segments);
            }
            catch (SegmentParserException e)
            {
                return false;
            }
        }
        return changed;
    }

    /** A reference to the variable that keeps the value it was recorded with. */
    public static String buildSegmentString(String varName, String recordedValue)
    {
        return "{{" + varName + "," + recordedValue + "}}";
    }

    /** Keeps doubled braces, brackets and sharps of a text literal ("{{" becomes "\{{"). */
    public static String maskUnsafeBraceBracketAndSharp(String text)
    {
        if (text == null)
            return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if ((c == '{' || c == '[' || c == '#') && i + 1 < text.length() && text.charAt(i + 1) == c)
                sb.append('\\');
            sb.append(c);
        }
        return sb.toString();
    }
}
