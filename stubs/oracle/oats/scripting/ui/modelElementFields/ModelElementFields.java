/*
 * Stand-in for the scripting IDE's UI: the registry of the fields of each element type (the IDE
 * reads them from the plug-ins' extensions; here they are registered).
 */
package oracle.oats.scripting.ui.modelElementFields;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.ui.property.ModelElementField;

public class ModelElementFields
{
    /** The fields of one element type. */
    public static class TypeFields
    {
        private final List<ModelElementField> m_fields = new ArrayList<ModelElementField>();

        public List<ModelElementField> getFields()
        {
            return m_fields;
        }
    }

    private static final ModelElementFields INSTANCE = new ModelElementFields();

    private final Map<ModelElementType, TypeFields> m_types = new HashMap<ModelElementType, TypeFields>();

    public static ModelElementFields getSingleton()
    {
        return INSTANCE;
    }

    public synchronized TypeFields get(ModelElementType type)
    {
        TypeFields f = m_types.get(type);
        if (f == null)
        {
            f = new TypeFields();
            m_types.put(type, f);
        }
        return f;
    }

    public ModelElementField getField(ModelElementType type, String id)
    {
        for (ModelElementField f : get(type).getFields())
            if (f.getId().equals(id))
                return f;
        return null;
    }
}
