/*
 * Stand-in for the scripting IDE's recorder framework: the recorders running for each project.
 */
package oracle.oats.scripting.recorders.util;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.common.IScriptingProject;
import oracle.oats.scripting.recorders.IRecorder;

public class Recorders
{
    private static final Recorders INSTANCE = new Recorders();

    private static class Running
    {
        final IScriptingProject project;
        final IRecorder recorder;

        Running(IScriptingProject project, IRecorder recorder)
        {
            this.project = project;
            this.recorder = recorder;
        }
    }

    private final List<Running> m_running = new ArrayList<Running>();

    public static Recorders getSingleton()
    {
        return INSTANCE;
    }

    public synchronized void onStarted(IScriptingProject project, IRecorder recorder)
    {
        m_running.add(new Running(project, recorder));
    }

    public synchronized void onStopped(IRecorder recorder)
    {
        m_running.removeIf(r -> r.recorder == recorder);
    }

    public synchronized IRecorder getRunningRecorderByClassname(IScriptingProject project, String className)
    {
        for (Running r : m_running)
            if (r.project == project && r.recorder.getClass().getName().equals(className))
                return r.recorder;
        return null;
    }
}
