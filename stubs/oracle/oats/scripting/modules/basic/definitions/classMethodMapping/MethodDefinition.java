/*
 * Stand-in for the scripting IDE's basic module: a script method of an object class, with its
 * parameters (attribute names, in order), their argument mappings, which may be left out, its
 * user data, dialog caption, override dialog, tree text and tree icon.
 */
package oracle.oats.scripting.modules.basic.definitions.classMethodMapping;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import oracle.oats.scripting.modules.basic.definitions.java.store.mappings.ArgumentMapping;

public class MethodDefinition
{
    /** The dialog a method's steps are edited with instead of the standard one. */
    public static class OverrideDialog
    {
        private final Class<?> m_dialogClass;

        public OverrideDialog(Class<?> dialogClass)
        {
            m_dialogClass = dialogClass;
        }

        public Class<?> getDialogClass()
        {
            return m_dialogClass;
        }
    }

    private final String m_methodName;
    private final String[] m_userData;
    private final Map<String, ArgumentMapping> m_arguments = new LinkedHashMap<String, ArgumentMapping>();
    private final Set<String> m_optional = new HashSet<String>();
    private ClassMethodDefinition m_class;
    private String m_dialogCaption;
    private OverrideDialog m_overrideDialog;
    private String m_treeText;
    private ImagePath m_treeImagePath;

    public MethodDefinition(String methodName, String[] userData, ArgumentMapping... arguments)
    {
        m_methodName = methodName;
        m_userData = userData;
        for (ArgumentMapping a : arguments)
            m_arguments.put(a.getAttributeName(), a);
    }

    public String getMethodName()
    {
        return m_methodName;
    }

    public String[] getUserData()
    {
        return m_userData;
    }

    public ClassMethodDefinition getClassDefinition()
    {
        return m_class;
    }

    void setClassDefinition(ClassMethodDefinition c)
    {
        m_class = c;
    }

    public String[] getParameters()
    {
        return m_arguments.keySet().toArray(new String[0]);
    }

    public Class<?>[] getParameterTypes()
    {
        Class<?>[] types = new Class<?>[m_arguments.size()];
        int i = 0;
        for (ArgumentMapping a : m_arguments.values())
            types[i++] = a.getType();
        return types;
    }

    public ArgumentMapping getArgumentMapping(String parameter)
    {
        return m_arguments.get(parameter);
    }

    public boolean isOptionalArgument(String parameter)
    {
        return m_optional.contains(parameter);
    }

    public MethodDefinition setOptional(String... parameters)
    {
        for (String p : parameters)
            m_optional.add(p);
        return this;
    }

    public String getDialogCaption()
    {
        return m_dialogCaption;
    }

    public MethodDefinition setDialogCaption(String caption)
    {
        m_dialogCaption = caption;
        return this;
    }

    public OverrideDialog getOverrideDialog()
    {
        return m_overrideDialog;
    }

    public MethodDefinition setOverrideDialog(Class<?> dialogClass)
    {
        m_overrideDialog = dialogClass == null ? null : new OverrideDialog(dialogClass);
        return this;
    }

    public String getTreeText()
    {
        return m_treeText;
    }

    public MethodDefinition setTreeText(String treeText)
    {
        m_treeText = treeText;
        return this;
    }

    public ImagePath getTreeImagePath()
    {
        return m_treeImagePath;
    }

    public MethodDefinition setTreeImagePath(ImagePath path)
    {
        m_treeImagePath = path;
        return this;
    }
}
