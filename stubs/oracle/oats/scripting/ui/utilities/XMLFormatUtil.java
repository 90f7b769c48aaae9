/*
 * Stand-in for the scripting IDE's UI: indents XML for display (over the JDK's transformer); text
 * that is not well-formed XML is returned as it is.
 */
package oracle.oats.scripting.ui.utilities;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.dom.DOMSource;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public class XMLFormatUtil
{
    public static String formatXML(String xml)
    {
        return formatXML(xml, true);
    }

    /** With addLines false the elements are only re-serialized, not put on lines of their own. */
    public static String formatXML(String xml, boolean addLines)
    {
        if (xml == null || xml.trim().length() == 0)
            return xml;
        try
        {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            if (addLines)
            {
                t.setOutputProperty(OutputKeys.INDENT, "yes");
                t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            }
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            builder.setErrorHandler(new DefaultHandler());
            Document doc = builder.parse(new InputSource(new StringReader(xml.trim())));
            StringWriter out = new StringWriter();
            t.transform(new DOMSource(doc), new StreamResult(out));
            return out.toString().trim();
        }
        catch (Exception e)
        {
            return xml;
        }
    }
}
