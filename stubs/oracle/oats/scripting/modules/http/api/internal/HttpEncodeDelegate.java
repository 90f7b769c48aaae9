/*
 * Stand-in for the scripting IDE's HTTP module: hands out the encoder of an encode option.
 */
package oracle.oats.scripting.modules.http.api.internal;

public class HttpEncodeDelegate
{
    private static final HttpEncodeDelegate INSTANCE = new HttpEncodeDelegate();

    public static HttpEncodeDelegate getDelegate()
    {
        return INSTANCE;
    }

    public IEncoder delegateEncoder(final EncodeOption option)
    {
        if (option == EncodeOption.None)
            return EncodeOptionNone.getInstance();
        return new IEncoder()
        {
            public String encode(String value) throws Exception
            {
                return EncodingUtil.encode(value, option);
            }
        };
    }
}
