/*
 * Stand-in for the scripting IDE's HTTP module: URL and XML encoding of values (over the JDK).
 */
package oracle.oats.scripting.modules.http.api.internal;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class EncodingUtil
{
    public static String encode(String value, EncodeOption option) throws Exception
    {
        if (value == null)
            return null;
        switch (option)
        {
        case URLEncode:
            return URLEncoder.encode(value, "UTF-8");
        case URLDecode:
            return URLDecoder.decode(value, "UTF-8");
        case EncodeURIComponent:
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("%21", "!")
                .replace("%27", "'").replace("%28", "(").replace("%29", ")").replace("%7E", "~");
        case XMLEncode:
            return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("'", "&apos;");
        case XMLDecode:
            return value.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
                .replace("&amp;", "&");
        default:
            return value;
        }
    }
}
