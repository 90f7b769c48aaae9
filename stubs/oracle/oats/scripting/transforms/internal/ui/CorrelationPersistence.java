/*
 * Stand-in for the scripting IDE's transform engine: the correlation module a project uses (its
 * rule library), or null; here a project's module is what was set for it.
 */
package oracle.oats.scripting.transforms.internal.ui;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.common.IScriptingProject;

public class CorrelationPersistence
{
    private static final Map<IScriptingProject, Object> s_modules = new HashMap<IScriptingProject, Object>();

    public static Object getProjectsModule(IScriptingProject project)
    {
        return project == null ? null : s_modules.get(project);
    }

    public static void setProjectsModule(IScriptingProject project, Object module)
    {
        s_modules.put(project, module);
    }
}
