/*
 * Stand-in for the scripting IDE's web recorder (the proxy recorder's browser-side variant); here
 * it records like the proxy recorder stand-in and keeps no messages pending.
 */
package oracle.oats.scripting.modules.http.webRecorder;

import oracle.oats.scripting.modules.http.proxyRecorder.ProxyRecorder;

public class WebHTTPRecorder extends ProxyRecorder
{
    @Override
    public String getId()
    {
        return WebHTTPRecorder.class.getName();
    }

    /** Sends the proxy messages it still holds to the queue; it holds none. */
    public void sendAllPendPrxoyMessages()
    {
    }
}
