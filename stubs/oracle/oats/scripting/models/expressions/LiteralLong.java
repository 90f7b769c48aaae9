/*
 * Stand-in for the scripting IDE's model API: a long literal.
 */
package oracle.oats.scripting.models.expressions;

public class LiteralLong extends Expression
{
    private final long m_value;

    public LiteralLong(long value)
    {
        m_value = value;
    }

    public long getValue()
    {
        return m_value;
    }

    @Override
    public String toString()
    {
        return Long.toString(m_value);
    }
}
