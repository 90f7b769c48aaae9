/*
 * Stand-in for the scripting IDE's model API: an enum constant, held by its ordinal.
 */
package oracle.oats.scripting.models.expressions;

public class EnumExpression extends Expression
{
    private final int m_ordinal;

    public EnumExpression(int ordinal)
    {
        m_ordinal = ordinal;
    }

    public int getOrdinal()
    {
        return m_ordinal;
    }

    /** The ordinal's digits. */
    @Override
    public String toString()
    {
        return Integer.toString(m_ordinal);
    }
}
