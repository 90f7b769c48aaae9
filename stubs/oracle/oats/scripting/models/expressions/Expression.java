/*
 * Stand-in for the scripting IDE's model API: the value of a model element's attribute.
 */
package oracle.oats.scripting.models.expressions;

public abstract class Expression
{
    /** The value as written in a script. */
    @Override
    public abstract String toString();

    @Override
    public boolean equals(Object o)
    {
        return o != null && o.getClass() == getClass() && o.toString().equals(toString());
    }

    @Override
    public int hashCode()
    {
        return toString().hashCode();
    }
}
