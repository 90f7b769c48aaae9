/*
 * Stand-in for the scripting IDE's HTTP module: encodes a found value before it is used.
 */
package oracle.oats.scripting.modules.http.api.internal;

public interface IEncoder
{
    String encode(String value) throws Exception;
}
