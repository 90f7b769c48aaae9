/*
 * Stand-in for the scripting IDE's HTTP module: the internal form of an encode option.
 */
package oracle.oats.scripting.modules.http.api.internal;

public enum EncodeOption
{
    None, URLEncode, URLDecode, XMLEncode, XMLDecode, EncodeURIComponent
}
