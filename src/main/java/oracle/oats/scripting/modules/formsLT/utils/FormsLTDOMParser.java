/*
 * Wraps one JDK DocumentBuilder for reading message and snapshot XML, plus a static helper that
 * turns a DOM node back into text. newInstance configures the factory and error handling once.
 * Every parse call then reuses that builder.
 */
package oracle.oats.scripting.modules.formsLT.utils;

import java.io.IOException;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * DOM parser for the recorder's message and snapshot XML (over the JDK's parser).
 */
public class FormsLTDOMParser {
	private final DocumentBuilder m_builder;

	/**
	 * Instances come only from newInstance, which configures the builder.
	 */
	private FormsLTDOMParser(DocumentBuilder builder) {
		m_builder = builder;
	}

	public static FormsLTDOMParser newInstance() throws ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Entity expansion, external general and parameter entities, external DTD loading and
		// XInclude are all turned off. Parsing therefore reads only the given text.
		factory.setExpandEntityReferences(false);
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setXIncludeAware(false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		// errors are thrown, not printed
		builder.setErrorHandler(new DefaultHandler() {
			// DefaultHandler already throws on fatal errors and ignores warnings. With this
			// override, recoverable errors also end the parse.
			@Override
			public void error(SAXParseException e) throws SAXException {
				throw e;
			}
		});
		return new FormsLTDOMParser(builder);
	}

	/**
	 * DocumentBuilder is not guaranteed thread-safe, so an instance shared across threads needs
	 * outside locking.
	 */
	public Document parse(InputSource is) throws SAXParseException, SAXException, IOException {
		return m_builder.parse(is);
	}

	/** The node as XML text without an XML declaration. */
	public static String serializeNode(Node node) throws TransformerException {
		// A new identity Transformer is made for each call and copies the node unchanged.
		Transformer t = TransformerFactory.newInstance().newTransformer();
		t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		StringWriter w = new StringWriter();
		t.transform(new DOMSource(node), new StreamResult(w));
		return w.toString();
	}
}
