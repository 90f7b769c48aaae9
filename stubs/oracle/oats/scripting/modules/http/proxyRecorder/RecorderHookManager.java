/*
 * Stand-in for the scripting IDE's HTTP recorders: a running recorder whose hooks and queue other
 * recorders use.
 */
package oracle.oats.scripting.modules.http.proxyRecorder;

import oracle.oats.scripting.recorders.queue.RecorderQueueThread;

public interface RecorderHookManager
{
    RecorderQueueThread getRecorderQueueThread();

    HookManager getHookManager();
}
