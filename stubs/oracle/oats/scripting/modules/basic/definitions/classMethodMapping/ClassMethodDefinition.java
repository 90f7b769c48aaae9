/*
 * Stand-in for the scripting IDE's basic module: an object class of a service (the service
 * method that returns it, e.g. "textField", its class and UI names, user data and methods).
 */
package oracle.oats.scripting.modules.basic.definitions.classMethodMapping;

public class ClassMethodDefinition
{
    private final String m_serviceObjectName;
    private final String m_objectClassName;
    private final String m_uiObjectName;
    private final String[] m_userData;
    private final MethodDefinition[] m_methods;
    private ServiceClassDefinition m_service;

    public ClassMethodDefinition(String serviceObjectName, String objectClassName, String uiObjectName,
        String[] userData, MethodDefinition... methods)
    {
        m_serviceObjectName = serviceObjectName;
        m_objectClassName = objectClassName;
        m_uiObjectName = uiObjectName;
        m_userData = userData;
        m_methods = methods;
        for (MethodDefinition m : methods)
            m.setClassDefinition(this);
    }

    public String getServiceObjectName()
    {
        return m_serviceObjectName;
    }

    public String getObjectClassName()
    {
        return m_objectClassName;
    }

    public String getUIObjectName()
    {
        return m_uiObjectName;
    }

    public String[] getUserData()
    {
        return m_userData;
    }

    public MethodDefinition[] getMethodDefinitions()
    {
        return m_methods;
    }

    public ServiceClassDefinition getServiceClassDefinition()
    {
        return m_service;
    }

    void setServiceClassDefinition(ServiceClassDefinition service)
    {
        m_service = service;
    }

    public MethodDefinition getMethodDefinition(String methodName)
    {
        for (MethodDefinition m : m_methods)
            if (m.getMethodName().equals(methodName))
                return m;
        return null;
    }
}
