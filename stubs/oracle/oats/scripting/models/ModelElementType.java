/*
 * Stand-in for the scripting IDE's model API: the type of a model element, named by the class
 * that implements it.
 */
package oracle.oats.scripting.models;

public class ModelElementType
{
    private final String m_className;

    public ModelElementType(String className)
    {
        m_className = className;
    }

    public String getClassName()
    {
        return m_className;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof ModelElementType && m_className.equals(((ModelElementType) o).m_className);
    }

    @Override
    public int hashCode()
    {
        return m_className.hashCode();
    }

    @Override
    public String toString()
    {
        return m_className;
    }
}
