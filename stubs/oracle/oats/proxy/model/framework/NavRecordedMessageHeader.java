/*
 * Stand-in for the scripting IDE's HTTP proxy: the header lines of a recorded request or response
 * (line 0 is the request or status line).
 */
package oracle.oats.proxy.model.framework;

public class NavRecordedMessageHeader
{
    private final String[] m_lines;

    public NavRecordedMessageHeader(String headers)
    {
        m_lines = headers.split("\r?\n");
    }

    public String getValue(int index)
    {
        return index < m_lines.length ? m_lines[index] : null;
    }
}
