/*
 * Feeds recorded HTTP exchanges to a FormsRecorderHost's proxy recorder and checks what it builds
 * from them: the script steps, the recorded model and the XML message log in the temp directory.
 * post wraps a client body and a server reply as one octet-stream POST to the servlet and its
 * response. The hello pair comes from FormsTraffic's static helpers, and one FormsTraffic instance
 * per test builds every later client and server body.
 */
package oracle.oats.scripting.modules.formsLT.recorder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import oracle.forms.engine.TerminalMessage;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedTerminalMessageElement;
import oracle.oats.scripting.modules.formslt.recorder.core.forms.FormsTraffic;
import oracle.oats.scripting.modules.http.proxyrecorder.core.RequestToServer;
import oracle.oats.scripting.modules.http.proxyrecorder.core.ResponseToClient;
import recorderhost.FormsRecorderHost;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A forms session recorded over HTTP, from the proxy's exchanges to script steps and log. */
class FormsRecordingTest {
	private static final String SERVLET = "http://ebs-host.example:8000/forms/lservlet";

	private static void post(FormsRecorderHost host, byte[] body, byte[] reply) {
		// The request line and the response both name the servlet address, and both are marked as
		// application/octet-stream.
		host.getProxyRecorder().exchange(
				new RequestToServer("POST " + SERVLET + " HTTP/1.1\r\nContent-type: application/octet-stream", body, 1L),
				new ResponseToClient(SERVLET, "HTTP/1.1 200 OK\r\nContent-type: application/octet-stream", reply, 2L));
	}

	@Test
	void recordsAnHttpSessionIntoSteps(@TempDir File dir) throws Exception {
		FormsRecorderHost host = new FormsRecorderHost(dir, "SM");
		String page = "<html><body><applet code=\"oracle.forms.engine.Main\">\n"
				+ "<param name=\"connectMode\" value=\"http\">\n</applet></body></html>";
		// The exchange that serves the page hosting the applet with connectMode http comes before
		// any servlet POST.
		host.getProxyRecorder().exchange(new RequestToServer("GET /forms/frmservlet HTTP/1.1", new byte[0], 0L),
				new ResponseToClient("http://ebs-host.example:8000/forms/frmservlet", "HTTP/1.1 200 OK",
						page.getBytes(StandardCharsets.UTF_8), 0L));
		FormsTraffic t = new FormsTraffic();
		post(host, FormsTraffic.clientHello(), FormsTraffic.serverHello());
		// The message arguments are action code, handler class, handler id, then property id and
		// value pairs. The client sends action 2 on handler 1 with properties 268, 265 and 510;
		// the server answers by creating handler 5 of class 2, updating it with a status text, and
		// ending with a terminal message.
		post(host, t.client(FormsTraffic.message(2, 0, 1, 268, 1012003, 265, "server module=FNDSCSGN", 510, "NLS_LANG='AMERICAN'"),
				new TerminalMessage(1)),
				t.server(FormsTraffic.message(1, 2, 5), FormsTraffic.message(2, 0, 5, 348, "FRM-40400: Transaction complete"),
						new TerminalMessage(1)));
		post(host, t.client(FormsTraffic.message(2, 0, 90, 174, Boolean.TRUE), new TerminalMessage(1)),
				t.server(new TerminalMessage(1)));
		host.stop();

		String[] steps = host.describeSteps().split("\n");
		// Four steps: initialize from the first batch, a status-text check built from the server's
		// text, the focus update for handler 90, and a disconnect.
		assertEquals(4, steps.length, host.describeSteps());
		// The initialize step joins the two command-line values with :: and takes its version from
		// the value the client sent.
		assertTrue(steps[0].startsWith("IterateElement: FormsLTComponentActionElement objectClassName=TFormsLTRunForm"
				+ " methodName=initialize path=1 cmdLineOptions=server module=FNDSCSGN::NLS_LANG='AMERICAN' version=1012003"), steps[0]);
		assertTrue(steps[1].startsWith("IterateElement: FormsValidateStatusTextElement")
				&& steps[1].contains("FRM-40400: Transaction complete"), steps[1]);
		// The third step's message attribute holds the client's MSG_UPDATE as XML, with handler 90
		// and FOCUS set to true.
		String raw = Literal.stringValueOf(host.getStepModel().getIterateElement().getChildElementsList().get(2).getAttribute("message"));
		assertTrue(raw.startsWith("<Message mActionString=\"MSG_UPDATE\" mActionCode=\"2\" mHandlerClassId=\"0\" mHandlerId=\"90\">")
				&& raw.contains("<Property actionString=\"FOCUS\" action=\"174\" type=\"java.lang.Boolean\" value=\"true\"/>"), raw);
		assertTrue(steps[3].startsWith("IterateElement: FormsDisconnectElement"), steps[3]);

		// The log wraps all the messages in <Messages>, and each server or client message sits in
		// its own element followed by a CRLF.
		String log = new String(Files.readAllBytes(host.getLogFile().toPath()), StandardCharsets.UTF_8);
		assertTrue(log.startsWith("<Messages>") && log.trim().endsWith("</Messages>"), log);
		assertTrue(log.contains("<ServerMessage>\r\n<Message mActionString=\"MSG_CREATE\" mActionCode=\"1\" mHandlerClassId=\"2\" mHandlerId=\"5\">"), log);
		assertTrue(log.contains("<ClientMessage>\r\n<TerminalMessage responseCode=\"1\"/>"), log);
	}

	@Test
	void verboseModeKeepsTheScreenshotOfTheActiveWindowAtAClientTerminal(@TempDir File dir) throws Exception {
		FormsRecorderHost host = new FormsRecorderHost(dir, "VM");
		FormsTraffic t = new FormsTraffic();
		post(host, FormsTraffic.clientHello(), FormsTraffic.serverHello());
		// The server creates handler 10 of class 4 with a Rectangle in property 153, before the
		// client's later batch updates handler 10.
		post(host, t.client(FormsTraffic.message(2, 0, 1, 268, 1012003), new TerminalMessage(1)),
				t.server(FormsTraffic.message(1, 4, 10, 153, new Rectangle(0, 0, 60, 40)), new TerminalMessage(1)));
		post(host, t.client(FormsTraffic.message(2, 0, 10, 247, Boolean.TRUE), new TerminalMessage(1)),
				t.server(new TerminalMessage(1)));
		host.stop();

		// In VM mode the last recorded element is the terminal message that closed the client's
		// final batch, and it holds a screenshot.
		ModelElement last = host.getRecordedModel().getRootModelElement().findLastChild();
		assertTrue(last instanceof RecordedTerminalMessageElement, String.valueOf(last));
		assertNotNull(((RecordedTerminalMessageElement) last).getScreenShot());
	}
}
