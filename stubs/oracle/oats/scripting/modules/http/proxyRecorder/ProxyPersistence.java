/*
 * Stand-in for the scripting IDE's HTTP proxy recorder: its settings; the record mode ("Proxy" or
 * "Web") comes from the setting oats.proxy.recordMode.
 */
package oracle.oats.scripting.modules.http.proxyRecorder;

public class ProxyPersistence
{
    public String getRecordMode()
    {
        return System.getProperty("oats.proxy.recordMode", "Proxy");
    }
}
