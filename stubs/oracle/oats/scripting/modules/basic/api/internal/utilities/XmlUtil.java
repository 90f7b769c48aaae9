/*
 * Stand-in for the scripting IDE's basic module: reads XML with dom4j and hands it on as a W3C
 * DOM document.
 */
package oracle.oats.scripting.modules.basic.api.internal.utilities;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;

public class XmlUtil
{
    public static Document loadXmlToDom4j(String xml) throws DocumentException
    {
        return new SAXReader().read(new StringReader(xml));
    }

    public static org.w3c.dom.Document dom4jToDom3c(Document doc) throws Exception
    {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new InputSource(new StringReader(doc.asXML())));
    }
}
