/*
 * Stand-in for the scripting IDE's module registry: the id of a script module.
 */
package oracle.oats.scripting.modules;

public class ModuleId
{
    private final String m_id;

    public ModuleId(String id)
    {
        m_id = id;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof ModuleId && m_id.equals(((ModuleId) o).m_id);
    }

    @Override
    public int hashCode()
    {
        return m_id.hashCode();
    }

    @Override
    public String toString()
    {
        return m_id;
    }
}
