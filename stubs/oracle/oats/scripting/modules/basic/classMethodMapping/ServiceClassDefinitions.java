/*
 * Stand-in for the scripting IDE's basic module: the registry of the modules' service-class
 * definitions (the IDE reads them from the plug-ins' extensions; here they are registered).
 */
package oracle.oats.scripting.modules.basic.classMethodMapping;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.modules.ModuleId;
import oracle.oats.scripting.modules.basic.definitions.classMethodMapping.ClassMethodDefinition;
import oracle.oats.scripting.modules.basic.definitions.classMethodMapping.IServiceClassDefinition;
import oracle.oats.scripting.modules.basic.definitions.classMethodMapping.MethodDefinition;
import oracle.oats.scripting.modules.basic.definitions.classMethodMapping.ServiceClassDefinition;

public class ServiceClassDefinitions implements IServiceClassDefinition
{
    private static final ServiceClassDefinitions INSTANCE = new ServiceClassDefinitions();

    private final List<ServiceClassDefinition> m_services = new ArrayList<ServiceClassDefinition>();

    public static ServiceClassDefinitions getInstance()
    {
        return INSTANCE;
    }

    /** Registers a module's service for an element type, in place of one registered before. */
    public synchronized void register(ServiceClassDefinition service)
    {
        m_services.removeIf(s -> s.getModelElementType().equals(service.getModelElementType())
            && (s.getModuleId() == null ? service.getModuleId() == null : s.getModuleId().equals(service.getModuleId())));
        m_services.add(service);
    }

    public synchronized ServiceClassDefinition getServiceClassDefinition(ModelElementType type)
    {
        for (ServiceClassDefinition s : m_services)
            if (s.getModelElementType().equals(type))
                return s;
        return null;
    }

    /** The method of the object class (by class name) of a service for the element type. */
    public synchronized MethodDefinition getMethodDefinition(ModelElementType type, String objectClassName, String methodName)
    {
        for (ServiceClassDefinition s : m_services)
        {
            if (!s.getModelElementType().equals(type))
                continue;
            for (ClassMethodDefinition c : s.getClassDefinitions())
                if (c.getObjectClassName().equals(objectClassName) && c.getMethodDefinition(methodName) != null)
                    return c.getMethodDefinition(methodName);
        }
        return null;
    }

    /** The method as a script names it: field.serviceObject(...).method(...). */
    public synchronized MethodDefinition getMethodDefinition(ModuleId moduleId, String fieldName,
        String serviceObjectName, String methodName)
    {
        for (ServiceClassDefinition s : m_services)
        {
            if ((moduleId != null && !moduleId.equals(s.getModuleId())) || !s.getFieldName().equals(fieldName))
                continue;
            for (ClassMethodDefinition c : s.getClassDefinitions())
                if (c.getServiceObjectName().equals(serviceObjectName) && c.getMethodDefinition(methodName) != null)
                    return c.getMethodDefinition(methodName);
        }
        return null;
    }
}
