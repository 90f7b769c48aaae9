/*
 * Stand-in for the scripting IDE's HTTP proxy recorder: the hooks of a running proxy.
 */
package oracle.oats.scripting.modules.http.proxyRecorder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.oats.scripting.modules.http.proxyrecorder.core.IProxyRecorderHook;

public class HookManager
{
    private final List<IProxyRecorderHook> m_hooks = new CopyOnWriteArrayList<IProxyRecorderHook>();

    public void addHook(IProxyRecorderHook hook)
    {
        m_hooks.add(hook);
    }

    public void removeHook(IProxyRecorderHook hook)
    {
        m_hooks.remove(hook);
    }

    public List<IProxyRecorderHook> getHooks()
    {
        return m_hooks;
    }
}
