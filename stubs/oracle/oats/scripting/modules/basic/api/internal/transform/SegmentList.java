/*
 * Stand-in for the scripting IDE's basic module: a script text cut into literal parts and
 * variable parts "{{name}}" / "{{name,recorded value}}"; a backslash keeps the next character
 * literal.
 */
package oracle.oats.scripting.modules.basic.api.internal.transform;

import java.util.ArrayList;
import java.util.List;

public class SegmentList
{
    /** One part: its text as written, and whether it is a variable part. */
    static class Segment
    {
        final String m_text;
        final boolean m_variable;

        Segment(String text, boolean variable)
        {
            m_text = text;
            m_variable = variable;
        }
    }

    final List<Segment> m_segments = new ArrayList<Segment>();

    /** The text as written, variable parts included. */
    public String getCurrentValue()
    {
        StringBuilder sb = new StringBuilder();
        for (Segment s : m_segments)
            sb.append(s.m_text);
        return sb.toString();
    }
}
