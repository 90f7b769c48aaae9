/*
 * Stand-in for the scripting IDE's HTTP proxy recorder: a hook the proxy asks about each exchange.
 */
package oracle.oats.scripting.modules.http.proxyrecorder.core;

public interface IProxyRecorderHook
{
    /** False when the exchange is handled by the hook and must not be recorded as HTTP. */
    boolean accept(RequestToServer request, ResponseToClient response);

    /** Called before the response goes back to the client; may change it. */
    void onBeforeResponseToClient(ResponseToClient response);
}
