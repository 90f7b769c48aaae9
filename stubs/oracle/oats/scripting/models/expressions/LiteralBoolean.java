/*
 * Stand-in for the scripting IDE's model API: a boolean literal.
 */
package oracle.oats.scripting.models.expressions;

public class LiteralBoolean extends Expression
{
    private final boolean m_value;

    public LiteralBoolean(boolean value)
    {
        m_value = value;
    }

    public boolean getValue()
    {
        return m_value;
    }

    @Override
    public String toString()
    {
        return Boolean.toString(m_value);
    }
}
