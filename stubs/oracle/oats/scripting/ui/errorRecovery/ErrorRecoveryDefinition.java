/*
 * Stand-in for the scripting IDE's UI: an error kind whose recovery action a script can set.
 */
package oracle.oats.scripting.ui.errorRecovery;

public class ErrorRecoveryDefinition
{
    private final String m_id;
    private final String m_qualifiedName;
    private final String m_label;

    public ErrorRecoveryDefinition(String id, String qualifiedName, String label)
    {
        m_id = id;
        m_qualifiedName = qualifiedName;
        m_label = label;
    }

    public String getId()
    {
        return m_id;
    }

    public String getQualifiedName()
    {
        return m_qualifiedName;
    }

    public String getLabel()
    {
        return m_label;
    }
}
