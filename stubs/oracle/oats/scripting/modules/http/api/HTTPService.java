/*
 * Stand-in for the scripting IDE's HTTP module: the script service's enums for where a variable
 * is found and how its value is encoded.
 */
package oracle.oats.scripting.modules.http.api;

import oracle.oats.scripting.modules.http.api.internal.EncodeOption;

public class HTTPService
{
    public enum Source
    {
        Html, RequestHeader, ResponseHeader
    }

    public enum EncodeOptions
    {
        None, URLEncode, URLDecode, XMLEncode, XMLDecode, EncodeURIComponent;

        public EncodeOption toInternal()
        {
            return EncodeOption.values()[ordinal()];
        }
    }
}
