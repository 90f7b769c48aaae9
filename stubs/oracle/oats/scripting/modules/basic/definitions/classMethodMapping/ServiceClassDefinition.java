/*
 * Stand-in for the scripting IDE's basic module: a module's script service (its field name in
 * scripts, e.g. "forms") with the object classes it offers, for one step element type.
 */
package oracle.oats.scripting.modules.basic.definitions.classMethodMapping;

import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.modules.ModuleId;

public class ServiceClassDefinition
{
    private final ModuleId m_moduleId;
    private final String m_fieldName;
    private final ModelElementType m_type;
    private final ClassMethodDefinition[] m_classes;

    public ServiceClassDefinition(ModuleId moduleId, String fieldName, ModelElementType type,
        ClassMethodDefinition... classes)
    {
        m_moduleId = moduleId;
        m_fieldName = fieldName;
        m_type = type;
        m_classes = classes;
        for (ClassMethodDefinition c : classes)
            c.setServiceClassDefinition(this);
    }

    public ModuleId getModuleId()
    {
        return m_moduleId;
    }

    public String getFieldName()
    {
        return m_fieldName;
    }

    public ModelElementType getModelElementType()
    {
        return m_type;
    }

    public ClassMethodDefinition[] getClassDefinitions()
    {
        return m_classes;
    }
}
