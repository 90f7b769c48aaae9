/*
 * Stand-in for the scripting IDE's basic module: which element attribute a script method's
 * argument holds, and the argument's Java type.
 */
package oracle.oats.scripting.modules.basic.definitions.java.store.mappings;

public class ArgumentMapping
{
    private final String m_attributeName;
    private final Class<?> m_type;

    public ArgumentMapping(String attributeName, Class<?> type)
    {
        m_attributeName = attributeName;
        m_type = type;
    }

    public String getAttributeName()
    {
        return m_attributeName;
    }

    public Class<?> getType()
    {
        return m_type;
    }
}
