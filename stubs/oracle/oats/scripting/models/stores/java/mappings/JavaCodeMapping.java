/*
 * Stand-in for the scripting IDE's Java store: how an element type is written in a script
 * (its module and the attributes its arguments hold, in order).
 */
package oracle.oats.scripting.models.stores.java.mappings;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.modules.ModuleId;
import oracle.oats.scripting.modules.basic.definitions.java.store.mappings.ArgumentMapping;

public class JavaCodeMapping
{
    private final ModuleId m_moduleId;
    private final ModelElementType m_type;
    private final List<ArgumentMapping> m_arguments;

    public JavaCodeMapping(ModuleId moduleId, ModelElementType type, List<ArgumentMapping> arguments)
    {
        m_moduleId = moduleId;
        m_type = type;
        m_arguments = new ArrayList<ArgumentMapping>(arguments);
    }

    public ModuleId getModuleId()
    {
        return m_moduleId;
    }

    public ModelElementType getType()
    {
        return m_type;
    }

    public int getTotalArgumentsMapped()
    {
        return m_arguments.size();
    }

    public ArgumentMapping getArgumentMapping(int i)
    {
        return m_arguments.get(i);
    }

    protected List<ArgumentMapping> getArgumentMappings()
    {
        return m_arguments;
    }
}
