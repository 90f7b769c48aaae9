/*
 * Stand-in for the scripting IDE's HTTP proxy recorder: a response the proxy passes back to the
 * client; hooks may change its body.
 */
package oracle.oats.scripting.modules.http.proxyrecorder.core;

public class ResponseToClient
{
    private final String m_url;
    private final String m_headers;
    private byte[] m_contents;
    private final long m_timestamp;

    /** headers: the status line and header lines, CRLF-separated. */
    public ResponseToClient(String url, String headers, byte[] contents, long timestamp)
    {
        m_url = url;
        m_headers = headers;
        m_contents = contents;
        m_timestamp = timestamp;
    }

    public String getUrl()
    {
        return m_url;
    }

    public String getHeaders()
    {
        return m_headers;
    }

    public byte[] getContents()
    {
        return m_contents;
    }

    public void changeContents(byte[] contents)
    {
        m_contents = contents;
    }

    public long getTimestamp()
    {
        return m_timestamp;
    }
}
