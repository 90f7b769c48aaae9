/*
 * Stand-in for the scripting IDE's UI: the registry of property mappings by element type (the IDE
 * reads them from the plug-ins' extensions); a type with none gets an empty mapping.
 */
package oracle.oats.scripting.ui.property;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.models.ModelElementType;

public class PropertyMappings
{
    private static final PropertyMappings INSTANCE = new PropertyMappings();

    private final Map<ModelElementType, PropertyMapping> m_mappings = new HashMap<ModelElementType, PropertyMapping>();

    public static PropertyMappings getPropertyMappings()
    {
        return INSTANCE;
    }

    public synchronized PropertyMapping get(ModelElementType type)
    {
        PropertyMapping m = m_mappings.get(type);
        if (m == null)
        {
            m = new PropertyMapping();
            m_mappings.put(type, m);
        }
        return m;
    }
}
