/*
 * Stand-in for the scripting IDE's transform engine: the correlation module a project uses (its
 * rule library), or null; outside the IDE no project has one.
 */
package oracle.oats.scripting.transforms.internal.ui;

import oracle.oats.scripting.common.IScriptingProject;

public class CorrelationPersistence
{
    public static Object getProjectsModule(IScriptingProject project)
    {
        return null;
    }
}
