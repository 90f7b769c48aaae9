/*
 * Stand-in for the scripting IDE's model API: an integer literal, or the segment string that
 * stands for one.
 */
package oracle.oats.scripting.models.expressions;

public class LiteralInt extends Expression
{
    private final String m_value;

    public LiteralInt(int value)
    {
        m_value = Integer.toString(value);
    }

    public LiteralInt(Integer value)
    {
        m_value = String.valueOf(value);
    }

    public LiteralInt(String value)
    {
        m_value = value;
    }

    public String getStringValue()
    {
        return m_value;
    }

    /** The number of an integer literal, else null. */
    public static Integer intValueOf(Expression e)
    {
        if (!(e instanceof LiteralInt))
            return null;
        try
        {
            return Integer.valueOf(((LiteralInt) e).m_value.trim());
        }
        catch (NumberFormatException ex)
        {
            return null;
        }
    }

    @Override
    public String toString()
    {
        return m_value;
    }
}
