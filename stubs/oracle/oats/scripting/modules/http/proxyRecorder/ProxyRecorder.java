/*
 * Stand-in for the scripting IDE's HTTP proxy recorder. The proxy itself (the network part) is
 * played by whoever plays the IDE's part; it hands each exchange to exchange(), which asks the
 * hooks as the recorder does: each hook may take the exchange over (accept false) and may change
 * the response before it goes back to the client.
 */
package oracle.oats.scripting.modules.http.proxyRecorder;

import oracle.oats.scripting.modules.http.proxyrecorder.core.IProxyRecorderHook;
import oracle.oats.scripting.modules.http.proxyrecorder.core.RequestToServer;
import oracle.oats.scripting.modules.http.proxyrecorder.core.ResponseToClient;
import oracle.oats.scripting.recorders.AbstractRecorder;

public class ProxyRecorder extends AbstractRecorder implements RecorderHookManager
{
    private final HookManager m_hookManager = new HookManager();

    public String getId()
    {
        return ProxyRecorder.class.getName();
    }

    public void stop(oracle.oats.scripting.common.IScriptingProject project)
    {
        onStopped(this);
    }

    public Status getStatus()
    {
        return Status.RECORDING;
    }

    public void setStatus(Status status)
    {
    }

    public HookManager getHookManager()
    {
        return m_hookManager;
    }

    /** Runs the hooks on one exchange; true when it is still to be recorded as HTTP. */
    public boolean exchange(RequestToServer request, ResponseToClient response)
    {
        boolean accepted = true;
        for (IProxyRecorderHook hook : m_hookManager.getHooks())
            accepted &= hook.accept(request, response);
        for (IProxyRecorderHook hook : m_hookManager.getHooks())
            hook.onBeforeResponseToClient(response);
        return accepted;
    }
}
