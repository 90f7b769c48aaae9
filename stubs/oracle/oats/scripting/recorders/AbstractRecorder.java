/*
 * Stand-in for the scripting IDE's recorder framework: the base of a recorder. Starting registers
 * it with Recorders as running, stopping removes it; questions are answered yes and fatal errors
 * go to no one, as no user is there to ask or tell.
 */
package oracle.oats.scripting.recorders;

import oracle.oats.scripting.common.exception.CorePluginException;
import oracle.oats.scripting.recorders.queue.RecorderQueueThread;
import oracle.oats.scripting.recorders.util.Recorders;

public abstract class AbstractRecorder implements IRecorder
{
    public enum Status { UNDEFINED, RECORDING }

    private RecorderQueueThread m_queueThread;

    public void start(RecorderQueueThread queueThread) throws Exception
    {
        m_queueThread = queueThread;
        Recorders.getSingleton().onStarted(queueThread.getScriptingProject(), this);
    }

    public RecorderQueueThread getRecorderQueueThread()
    {
        return m_queueThread;
    }

    protected void onStarted()
    {
    }

    public void onStopped(IRecorder recorder)
    {
        Recorders.getSingleton().onStopped(this);
    }

    public boolean askQuestion(IRecorder recorder, CorePluginException question, String title)
    {
        return true;
    }

    public void onFatalException(IRecorder recorder, CorePluginException e)
    {
    }

    public abstract Status getStatus();

    public abstract void setStatus(Status status);
}
