/*
 * Stand-in for the scripting IDE's HTTP module: puts a reference to each variable found before
 * the request time in place of the value it was found with (longest values first, no overlaps).
 */
package oracle.oats.scripting.modules.http.transformRules.correlation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParser;
import oracle.oats.scripting.modules.http.transformRules.variables.ISourceVariable;

public class AllReplacer
{
    private final List<ISourceVariable> m_vars = new ArrayList<ISourceVariable>();

    private final java.util.regex.Pattern m_where;

    public AllReplacer(long requestTime, List<ISourceVariable> vars)
    {
        this(requestTime, vars, null);
    }

    /** Replaces only inside what the where pattern matches (its first group, else all of it). */
    public AllReplacer(long requestTime, List<ISourceVariable> vars, String wherePattern)
    {
        m_where = wherePattern == null ? null : java.util.regex.Pattern.compile(wherePattern);
        for (ISourceVariable v : vars)
            if (v.getVarLastValue() != null && v.getVarLastValue().length() > 0 && v.getRequestTime() <= requestTime)
                m_vars.add(v);
        Collections.sort(m_vars, new Comparator<ISourceVariable>()
        {
            public int compare(ISourceVariable a, ISourceVariable b)
            {
                return b.getVarLastValue().length() - a.getVarLastValue().length();
            }
        });
    }

    /** The literal text with the values replaced. */
    public String replace(String text)
    {
        if (m_where == null)
            return replaceAll(text);
        java.util.regex.Matcher m = m_where.matcher(text);
        StringBuilder sb = new StringBuilder();
        int pos = 0;
        while (m.find())
        {
            int g = m.groupCount() > 0 && m.start(1) >= 0 ? 1 : 0;
            sb.append(text, pos, m.start(g)).append(replaceAll(m.group(g)));
            pos = m.end(g);
        }
        return sb.append(text.substring(pos)).toString();
    }

    private String replaceAll(String text)
    {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        outer: while (i < text.length())
        {
            for (ISourceVariable v : m_vars)
            {
                String value = v.getVarLastValue();
                if (text.startsWith(value, i))
                {
                    sb.append(SegmentParser.buildSegmentString(v.getVarName(), value));
                    i += value.length();
                    continue outer;
                }
            }
            sb.append(text.charAt(i++));
        }
        return sb.toString();
    }
}
