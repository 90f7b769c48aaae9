/*
 * Stand-in for the scripting IDE's core: the project open in the IDE (set by whoever plays the
 * IDE's part).
 */
package oracle.oats.scripting.common;

public class ScriptingProjectRegistry
{
    private static IScriptingProject s_active;

    public static IScriptingProject getActiveProject()
    {
        return s_active;
    }

    public static void setActiveProject(IScriptingProject project)
    {
        s_active = project;
    }
}
