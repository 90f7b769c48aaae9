/*
 * Stand-in for the scripting IDE's UI: one field of an element type (the attribute it edits, its
 * label and default value).
 */
package oracle.oats.scripting.ui.property;

public class ModelElementField
{
    private final String m_id;
    private final String m_label;
    private final Object m_default;

    public ModelElementField(String id, String label, Object defaultValue)
    {
        m_id = id;
        m_label = label;
        m_default = defaultValue;
    }

    public String getId()
    {
        return m_id;
    }

    public String getLabel()
    {
        return m_label;
    }

    public Object getDefault()
    {
        return m_default;
    }
}
