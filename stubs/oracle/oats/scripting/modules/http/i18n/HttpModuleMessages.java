/*
 * Stand-in for the scripting IDE's HTTP module: its UI texts that the forms module borrows.
 */
package oracle.oats.scripting.modules.http.i18n;

public class HttpModuleMessages
{
    public static String FormsLTVariableSource_RequestsAndResponses = "Requests and responses";
    public static String FormsLTVariableSource_ObjectDetails = "Object details";
    public static String SearchValuePage_URLEncoding = "URL encoding";
    public static String SearchValuePage_URLDecoding = "URL decoding";
    public static String SearchValuePage_XMLEncoding = "XML encoding";
    public static String SearchValuePage_XMLDecoding = "XML decoding";
    public static String SearchValuePage_URIComponentEncoding = "URI component encoding";
}
