/*
 * Stand-in for the scripting IDE's HTTP proxy recorder: a request the proxy passes to the server.
 */
package oracle.oats.scripting.modules.http.proxyrecorder.core;

public class RequestToServer
{
    private final String m_headers;
    private final byte[] m_httpData;
    private final long m_timestamp;

    /** headers: the request line and header lines, CRLF-separated. */
    public RequestToServer(String headers, byte[] httpData, long timestamp)
    {
        m_headers = headers;
        m_httpData = httpData;
        m_timestamp = timestamp;
    }

    public String getHeaders()
    {
        return m_headers;
    }

    public byte[] getHttpData()
    {
        return m_httpData;
    }

    public long getTimestamp()
    {
        return m_timestamp;
    }
}
