/*
 * Stand-in for the scripting IDE's HTTP module: the encoder that leaves a value as it is.
 */
package oracle.oats.scripting.modules.http.api.internal;

public class EncodeOptionNone implements IEncoder
{
    private static final EncodeOptionNone INSTANCE = new EncodeOptionNone();

    public static IEncoder getInstance()
    {
        return INSTANCE;
    }

    public String encode(String value)
    {
        return value;
    }
}
