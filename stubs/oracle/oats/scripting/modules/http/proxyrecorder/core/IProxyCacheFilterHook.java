/*
 * Stand-in for the scripting IDE's HTTP proxy recorder: a hook deciding which responses the proxy
 * caches.
 */
package oracle.oats.scripting.modules.http.proxyrecorder.core;

import oracle.oats.proxy.model.framework.NavRecordedMessageHeader;

public interface IProxyCacheFilterHook
{
    boolean shouldCache(NavRecordedMessageHeader clientRequestHeaders);
}
