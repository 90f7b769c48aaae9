/*
 * Stand-in for the scripting IDE's transform engine: one configured rule (its name and the
 * values of its fields).
 */
package oracle.oats.scripting.transforms;

import java.util.HashMap;
import java.util.Map;

public class CorrelationRuleInstance
{
    private String m_name;
    private final Map<String, Object> m_fields = new HashMap<String, Object>();

    public CorrelationRuleInstance(CorrelationRuleDefinition definition, String name)
    {
        m_name = name;
    }

    public String getName()
    {
        return m_name;
    }

    public void setName(String name)
    {
        m_name = name;
    }

    public Object getFieldValue(String field)
    {
        return m_fields.get(field);
    }

    /** Rule fields are kept as the rule library stores them: as text (an expression's text). */
    public void setFieldValue(String field, Object value)
    {
        m_fields.put(field, value == null ? null : value.toString());
    }
}
