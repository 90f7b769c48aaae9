package oracle.oats.scripting.modules.formsLT.shared;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.StringReader;
import java.util.Date;

import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;
import oracle.oats.scripting.modules.formsLT.shared.envelope.MessageEnvelope;
import oracle.oats.scripting.modules.formsLT.shared.envelope.TerminalMessageEnvelope;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedMessage;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedTerminalMessage;
import oracle.oats.scripting.modules.formsLT.utils.FormsLTDOMParser;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

class MessageLoggerXmlTest {

	@Test
	void messageXmlWritesEachValueTypeAsTheReadersExpect() throws Exception {
		Message nested = new Message((byte) 2, 0, 9);
		nested.add(185, new Point(1, 2));
		Message m = new Message((byte) 2, 0, 9);
		m.add(268, 1012003);
		m.add(131, "a<b & \"c\"\u0001");
		m.add(195, new Point(4, 5));
		m.add(155, new Rectangle(1, 2, 30, 40));
		m.add(1, new String[] { "x", "y" });
		m.add(2, new byte[] { 1, -2 });
		m.add(3, new Date(1234L));
		m.add(180, nested);
		m.add(325, null);

		String xml = MessageLogger.getMessageAsXML(m, 7, FormsVersion.Version12);
		assertTrue(xml.startsWith("<Message mActionString=\"MSG_UPDATE\" mActionCode=\"2\" mHandlerClassId=\"7\" mHandlerId=\"9\">"));
		// the form the correlation rules search for
		assertTrue(xml.contains("<Property actionString=\"INITIAL_VERSION\" action=\"268\" type=\"java.lang.Integer\" value=\"1012003\"/>"));
		assertTrue(xml.contains("value=\"a&lt;b &amp; &quot;c&quot;&#x1;\""));
		assertTrue(xml.contains("pointx=\"4\" pointy=\"5\""));
		assertTrue(xml.contains("topleftx=\"1\" toplefty=\"2\" width=\"30\" height=\"40\""));
		assertTrue(xml.contains("length=\"2\" value0=\"x\" value1=\"y\""));
		assertTrue(xml.contains("type=\"[B\" length=\"2\" value=\"1,-2\""));
		assertTrue(xml.contains("type=\"java.util.Date\" value=\"1234\""));
		assertTrue(xml.contains("type=\"null\"/>"));

		// nested messages become child elements; the document parses once invalid characters are escaped
		Element root = FormsLTDOMParser.newInstance()
				.parse(new InputSource(new StringReader(oracle.oats.scripting.modules.formsLT.utils.XMLString.escapeInvalidChar(xml))))
				.getDocumentElement();
		NodeList props = root.getElementsByTagName("Property");
		Element mouse = (Element) props.item(7);
		assertEquals("oracle.forms.engine.Message", mouse.getAttribute("type"));
		assertEquals("9", ((Element) mouse.getElementsByTagName("Message").item(0)).getAttribute("mHandlerId"));
	}

	@Test
	void wrappedMessagesAreLoggedInsideTheirDirection() throws Exception {
		Context ctx = new Context(Context.ContextType.RECORDING, Context.ContextMode.SM);
		final WrappedMessage[] wm = new WrappedMessage[1];
		final WrappedTerminalMessage[] wtm = new WrappedTerminalMessage[1];
		ctx.addEngineListener(new AbstractEngineListener() {
			@Override
			public void onPostServerUpdate(WrappedMessage m, Context c) {
				wm[0] = m;
			}

			@Override
			public void onPostTerminalClientSetRepeat(WrappedTerminalMessage m, Context c) {
				wtm[0] = m;
			}
		});
		Message m = new Message((byte) 2, 0, 1);
		m.add(348, "FRM-40400: Transaction complete");
		ctx.fromServer(new MessageEnvelope(m, 0, 0));
		ctx.toServer(new TerminalMessageEnvelope(new TerminalMessage(1), 0, 0));
		assertEquals("RunFormClass", wm[0].getClass().getSimpleName());
		assertTrue(MessageLogger.getWrappedMessageAsXML(wm[0]).matches("(?s)<ServerMessage>\r\n<Message .*</Message>\r\n</ServerMessage>"));
		assertEquals("<ClientMessage>\r\n<TerminalMessage responseCode=\"1\"/>\r\n</ClientMessage>",
				MessageLogger.getWrappedTerminalMessageAsXML(wtm[0]));
	}
}
