/*
 * Stand-in for the scripting IDE's UI: the property-sheet attributes of an element type.
 */
package oracle.oats.scripting.ui.property;

import java.util.LinkedHashMap;
import java.util.Map;

public class PropertyMapping
{
    private final Map<String, PropertyAttributeMapping> m_attributes = new LinkedHashMap<String, PropertyAttributeMapping>();

    public Map<String, PropertyAttributeMapping> getAttributes()
    {
        return m_attributes;
    }
}
