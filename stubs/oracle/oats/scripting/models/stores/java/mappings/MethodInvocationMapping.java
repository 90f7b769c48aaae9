/*
 * Stand-in for the scripting IDE's Java store: an element written as one call
 * "expression.methodName(arguments)".
 */
package oracle.oats.scripting.models.stores.java.mappings;

import java.util.List;

import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.modules.ModuleId;
import oracle.oats.scripting.modules.basic.definitions.java.store.mappings.ArgumentMapping;

public class MethodInvocationMapping extends JavaCodeMapping
{
    private final String m_expression;
    private final String m_methodName;

    public MethodInvocationMapping(ModuleId moduleId, ModelElementType type, String expression, String methodName,
        List<ArgumentMapping> arguments)
    {
        super(moduleId, type, arguments);
        m_expression = expression;
        m_methodName = methodName;
    }

    /** The receiver, e.g. the service field's name. */
    public String getExpression()
    {
        return m_expression;
    }

    public String getMethodName()
    {
        return m_methodName;
    }

    /** This mapping's arguments, as a list to copy from. */
    public List<ArgumentMapping> getArguments()
    {
        return getArgumentMappings();
    }
}
