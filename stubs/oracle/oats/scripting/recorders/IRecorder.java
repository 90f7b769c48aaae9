/*
 * Stand-in for the scripting IDE's recorder framework: a recorder.
 */
package oracle.oats.scripting.recorders;

import oracle.oats.scripting.common.IScriptingProject;
import oracle.oats.scripting.recorders.queue.RecorderQueueThread;

public interface IRecorder
{
    String getId();

    void start(RecorderQueueThread queueThread) throws Exception;

    void stop(IScriptingProject project);
}
