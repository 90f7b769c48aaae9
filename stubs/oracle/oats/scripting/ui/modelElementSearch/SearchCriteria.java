/*
 * Stand-in for the scripting IDE's UI: what to search for, where (scope) and in which element.
 */
package oracle.oats.scripting.ui.modelElementSearch;

import java.util.regex.Pattern;

import oracle.oats.scripting.common.IScriptingProject;
import oracle.oats.scripting.models.ModelElement;

public class SearchCriteria
{
    private final IScriptingProject m_project;
    private final ModelElement m_element;
    private final Pattern m_pattern;
    private final String m_scope;

    public SearchCriteria(IScriptingProject project, ModelElement element, Pattern pattern, String scope)
    {
        m_project = project;
        m_element = element;
        m_pattern = pattern;
        m_scope = scope;
    }

    public IScriptingProject getProject()
    {
        return m_project;
    }

    public ModelElement getElement()
    {
        return m_element;
    }

    public Pattern getPattern()
    {
        return m_pattern;
    }

    public String getScope()
    {
        return m_scope;
    }
}
