/*
 * Stand-in for the scripting IDE's UI: indents XML for display (over the JDK's transformer, fed by
 * a SAX parser so that attributes keep their order); text that is not well-formed XML is returned
 * as it is.
 */
package oracle.oats.scripting.ui.utilities;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class XMLFormatUtil
{
    public static String formatXML(String xml)
    {
        return formatXML(xml, true);
    }

    /** With addLines false the line breaks of the text are dropped and none are added: one line. */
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
            XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
            reader.setErrorHandler(new DefaultHandler());
            StringWriter out = new StringWriter();
            t.transform(new SAXSource(reader, new InputSource(new StringReader(xml.trim()))), new StreamResult(out));
            String text = out.toString().trim();
            return addLines ? text : text.replaceAll("\\s*[\\r\\n]\\s*", "");
        }
        catch (Exception e)
        {
            return xml;
        }
    }
}
