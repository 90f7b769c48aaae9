/*
 * Stand-in for the scripting IDE's model API: a string literal (may hold {{variable}} segments).
 */
package oracle.oats.scripting.models.expressions;

public class Literal extends Expression
{
    private final String m_value;

    public Literal(String value)
    {
        m_value = value;
    }

    public String getValue()
    {
        return m_value;
    }

    /** The text of a string literal, else null. */
    public static String stringValueOf(Expression e)
    {
        return e instanceof Literal ? ((Literal) e).m_value : null;
    }

    @Override
    public String toString()
    {
        return m_value;
    }
}
