/*
 * Stand-in for the scripting IDE's recorder framework: the thread that runs the recorders' queued
 * work, in order, against the script's recorded and step models.
 */
package oracle.oats.scripting.recorders.queue;

import java.util.concurrent.LinkedBlockingQueue;

import oracle.oats.scripting.common.IScriptingProject;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.StepModel;
import oracle.oats.scripting.recorders.core.queue.IQueueRunnable;

import org.eclipse.core.runtime.IProgressMonitor;

public class RecorderQueueThread extends Thread
{
    private final IScriptingProject m_project;
    private final RecordedModel m_recordedModel;
    private final StepModel m_stepModel;
    private final LinkedBlockingQueue<IQueueRunnable> m_queue = new LinkedBlockingQueue<IQueueRunnable>();
    private int m_pending;
    private long m_queued;
    private volatile boolean m_stopped;

    public RecorderQueueThread(IScriptingProject project, RecordedModel recordedModel, StepModel stepModel)
    {
        super("RecorderQueueThread");
        setDaemon(true);
        m_project = project;
        m_recordedModel = recordedModel;
        m_stepModel = stepModel;
    }

    public IScriptingProject getScriptingProject()
    {
        return m_project;
    }

    public RecordedModel getRecordedModel()
    {
        return m_recordedModel;
    }

    public StepModel getStepModel()
    {
        return m_stepModel;
    }

    public void putToQueue(IQueueRunnable runnable)
    {
        synchronized (this)
        {
            m_pending++;
            m_queued++;
        }
        m_queue.add(runnable);
    }

    /** How many runnables were queued so far. */
    public synchronized long getQueuedCount()
    {
        return m_queued;
    }

    /** Waits until everything queued so far has run (returns at once when called on this thread). */
    public void waitFor(IProgressMonitor monitor)
    {
        if (Thread.currentThread() == this)
            return;
        synchronized (this)
        {
            while (m_pending > 0 && !m_stopped && isAlive())
            {
                try
                {
                    wait(100);
                }
                catch (InterruptedException e)
                {
                    return;
                }
            }
        }
    }

    public void stopQueue()
    {
        m_stopped = true;
        interrupt();
    }

    @Override
    public void run()
    {
        while (!m_stopped)
        {
            IQueueRunnable r;
            try
            {
                r = m_queue.take();
            }
            catch (InterruptedException e)
            {
                return;
            }
            try
            {
                r.run(m_recordedModel, m_stepModel);
            }
            catch (RuntimeException e)
            {
                e.printStackTrace();
            }
            finally
            {
                synchronized (this)
                {
                    m_pending--;
                    notifyAll();
                }
            }
        }
    }
}
