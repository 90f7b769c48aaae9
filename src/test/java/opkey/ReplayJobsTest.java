/*
 * Exercises the replay client's keyword APIs against a local WebFormsServer bound to a free port,
 * which every test reaches by pointing the JVM's http.proxyHost and http.proxyPort properties at
 * it. The server starts once for the class. Before each test the shared SessionManager is cleared
 * and the proxy properties are set; after each test the caller's original proxy values are put
 * back and the session is cleared again. Tests sign in through LoginApi first, since the other
 * APIs read the session it fills. They then drive GenericApi, the control APIs or opkey.Test's
 * main, and check either the JSON replies or the lines that the client and server print to
 * System.out, which output captures.
 */
package opkey;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import opkey.exceptions.AuthenticateException;
import opkey.keywordapi.*;
import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;
import oracle.oats.scripting.modules.formsLT.shared.FormsVersion;
import standin.WebFormsServer;

/**
 * The replay client's jobs against the stand-in web/forms server, started here on a free
 * port (opkey.Test's own run needs the port it names).
 */
class ReplayJobsTest {
	/**
	 * Passed to loginToEbs as the address to sign in to; the requests reach the local server
	 * because freshSession points the HTTP proxy at it.
	 */
	private static final String URL = "http://ebs-host.example:8000";
	/**
	 * Shared by every test; started on port 0 so a free port is picked, which getPort reports.
	 */
	private static WebFormsServer server;
	/**
	 * The proxy properties as they stood before the class ran, null when unset, put back after
	 * each test.
	 */
	private static String proxyHost, proxyPort;

	@BeforeAll
	static void startStandIn() throws Exception {
		// Read before any test overwrites them, so restoreProxy can restore the caller's values.
		proxyHost = System.getProperty("http.proxyHost");
		proxyPort = System.getProperty("http.proxyPort");
		// The sign-in tests must pass these same credentials; a different password is rejected.
		server = new WebFormsServer("USERNAME", "PASSWORD", 0);
		server.start();
	}

	@AfterAll
	static void stopStandIn() {
		server.stop();
	}

	@BeforeEach
	void freshSession() {
		// Drops any session left by an earlier test so each test starts signed out, which
		// wrongPasswordAndCallsBeforeSignInFail relies on.
		SessionManager.setNull();
		// The port is only known after start, so the proxy is set per test rather than once.
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", "" + server.getPort());
	}

	@AfterEach
	void restoreProxy() {
		// A property that was unset is cleared rather than set, since System.setProperty rejects a
		// null value.
		restore("http.proxyHost", proxyHost);
		restore("http.proxyPort", proxyPort);
		SessionManager.setNull();
	}

	private static void restore(String name, String value) {
		if (value == null)
			System.clearProperty(name);
		else
			System.setProperty(name, value);
	}

	/** What the client and the stand-in print while the call runs. */
	private static String output(Executable call) throws Throwable {
		// Swaps the global System.out for a buffer so prints from the call, including the
		// server's, can be searched; the finally puts the old stream back even when the call
		// throws.
		PrintStream old = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
		try {
			call.execute();
		} finally {
			System.setOut(old);
		}
		// The captured text is also echoed to the real console so the test log still shows it.
		String text = bytes.toString(StandardCharsets.UTF_8);
		old.print(text);
		return text;
	}

	/**
	 * Resolves a FormsID to its numeric action id for FormsVersion.Version12, the ids that the
	 * expected log lines contain.
	 */
	private static int id(FormsID id) {
		return id.getVersionSpecificID(FormsVersion.Version12);
	}

	@Test
	void signInCollectsTheSessionAndTheKey() throws Exception {
		// A successful sign-in fills the shared SessionManager with the launch URL,
		// responsibility, ticket, servlet path and encryption key that are checked below.
		new LoginApi().loginToEbs(URL, "USERNAME", "PASSWORD");

		SessionManager s = SessionManager.get();
		assertTrue(s.isLoginSucced());
		assertTrue(s.getLaunchFormUrl().contains("/OA_HTML/RF.jsp"));
		assertEquals("FND", s.getResp_app());
		assertFalse(s.getIcx_ticket().isEmpty());
		assertTrue(s.getServletUri().startsWith("/forms/lservlet;jsessionid="));
		// Checks the key byte at index 2 against the value the server hands out.
		assertEquals((byte) 0xAE, s.getEncryptionKey()[2]);
	}

	@Test
	void wrongPasswordAndCallsBeforeSignInFail() {
		// With no session, constructing an API that needs one throws AuthenticateException.
		assertThrows(AuthenticateException.class, () -> new GenericApi());
		assertThrows(AuthenticateException.class, () -> new ActionApi(651));
		// A wrong password also throws and leaves isLoginSucced false, so a ConnectionApi made
		// afterwards is refused too.
		assertThrows(AuthenticateException.class, () -> new LoginApi().loginToEbs(URL, "USERNAME", "wrong"));
		assertFalse(SessionManager.get().isLoginSucced());
		assertThrows(AuthenticateException.class, () -> new ConnectionApi(1));
	}

	@Test
	void connectSendsTheInitialMessageAndReadsTheReply() throws Throwable {
		new LoginApi().loginToEbs(URL, "USERNAME", "PASSWORD");
		// connect sends the initial message for handler 1 with the given parameter string, and the
		// output holds both what the server received and the reply the client parsed.
		String out = output(() -> new ConnectionApi(1).connect("NLS_LANG='AMERICAN_AMERICA'"));

		// The server prints each received property as id=value; here this is the INITIAL_VERSION
		// property with the value the client sends.
		assertTrue(out.contains("handler 1 (class 0) action 2: " + id(FormsID.INITIAL_VERSION) + "=1012003"), out);
		assertTrue(out.contains("\"actionString\":\"SERVER_USER_PARAMS\",\"action\":" + id(FormsID.SERVER_USER_PARAMS)
				+ ",\"type\":\"java.lang.String\",\"value\":\"NLS_LANG='AMERICAN_AMERICA'\""), out);
		// The server's reply ends with a terminal message with response code 1, which the client
		// prints after >>Response.
		assertTrue(out.contains(">>Response {\"msgType\":\"terminalMessage\",\"responseCode\":1}"), out);
	}

	@Test
	void batchesGoOutEncryptedAndRepliesComeBackAsJson() throws Exception {
		new LoginApi().loginToEbs(URL, "USERNAME", "PASSWORD");
		// A batch in the JSON form that the API takes: one MSG_UPDATE for handler 639 with a
		// string VALUE and a Point SELECTION, followed by a terminal message with response code 3.
		String typed = "[{\"message\":{\"mHandlerId\":639,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"VALUE\",\"action\":131,\"type\":\"java.lang.String\",\"value\":\"NEW ERP\"},{\"actionString\":\"SELECTION\",\"pointx\":7,\"pointy\":7,\"action\":195,\"type\":\"java.awt.Point\"}]}},{\"msgType\":\"terminalMessage\",\"responseCode\":3}]";

		// call encrypts and sends the batch, then stores the decoded reply in the static
		// lastOutPutList that the asserts read.
		new GenericApi().call(typed);
		List<JSONObject> reply = GenericApi.lastOutPutList;
		// The reply carries the message back with both of its properties, followed by a terminal
		// message with the same code 3.
		assertEquals(2, reply.size());
		JSONObject msg = reply.get(0).getJSONObject("message");
		assertEquals(639, msg.getInt("mHandlerId"));
		assertEquals("NEW ERP", msg.getJSONArray("properties").getJSONObject(0).getString("value"));
		assertEquals(7, msg.getJSONArray("properties").getJSONObject(1).getInt("pointy"));
		assertEquals(3, reply.get(1).getInt("responseCode"));

		// createMessages only parses: two entries give two messages, and truncated JSON throws
		// JSONException.
		assertEquals(2, new GenericApi().createMessages(typed).size());
		assertThrows(JSONException.class, () -> new GenericApi().createMessages("[{\"message\":"));
		// a message without its properties fails the call, which sends nothing
		assertThrows(JSONException.class, () -> new GenericApi().call("[{\"message\":{\"mHandlerId\":639,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\"}}]"));
		new GenericApi().callSimple("NULLPOST");
		// bytes made without sending are the session's next bytes, so sending them keeps the streams in step
		byte[] bytes = new GenericApi().convertToMessages(typed);
		// ISO-8859-1 maps each byte to one char and back, so the bytes reach MessageSender
		// unchanged; the reply again has two entries.
		assertEquals(2, new MessageSender().sendStringMessage(new String(bytes, StandardCharsets.ISO_8859_1)).size());
		// A final batch holding only a terminal message still succeeds, which shows the streams
		// stayed in step after the raw send.
		new GenericApi().call("[{\"msgType\":\"terminalMessage\",\"responseCode\":1}]");
		assertEquals(1, GenericApi.lastOutPutList.get(0).getInt("responseCode"));
	}

	@Test
	void aReusedApiEndsABatchWithoutTerminalWithCode1() throws Exception {
		new LoginApi().loginToEbs(URL, "USERNAME", "PASSWORD");
		// The same GenericApi instance serves both calls below.
		GenericApi api = new GenericApi();
		// The first batch ends with its own terminal message, code 3.
		api.call("[{\"msgType\":\"terminalMessage\",\"responseCode\":3}]");
		// This batch has no terminal message; the reply's second entry shows code 1, not the 3
		// from the earlier call on this instance.
		api.call("[{\"message\":{\"mHandlerId\":639,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"VALUE\",\"action\":131,\"type\":\"java.lang.String\",\"value\":\"NEW ERP\"}]}}]");
		assertEquals(1, GenericApi.lastOutPutList.get(1).getInt("responseCode"));
	}

	@Test
	void everyControlKeywordReachesTheServer() throws Throwable {
		new LoginApi().loginToEbs(URL, "USERNAME", "PASSWORD");
		// Each control keyword sends one message to its own handler, numbered 101 to 123, and the
		// server prints one line per message.
		String out = output(() -> {
			new ActionApi(101).press();
			new ActionApi(102).cancel();
			new CheckboxApi(103).select();
			new CheckboxApi(104).deselect();
			new CursorPositionApi(105).cursorPosition(3);
			new CustomGenericPropertyApi(106).sendGenericMessage("a,b");
			new CustomGenericPropertyApi(107).sendGenericMessage2();
			new EditBoxApi(108).setValue("7008");
			new FocusApi(109).focus(true);
			new ListApi(110).select(2);
			new LocationApi(111).locate(5, 6);
			new LovApi(112).find("AB%");
			new LovApi(113).selectByIndex(1);
			new MenuApi(114).clickMenuItem(11065);
			new MouseApi(115).mouseDown(1, 2, 16);
			new MouseApi(116).mouseUp(1, 2, 16);
			new OuterSizeApi(117).outerSize(640, 480);
			new RadioApi(118).select();
			new SKEYApi(119).perfrom(9, 0);
			new SelectionApi(120).select(0, 4, 4);
			new TabApi(121).select(2);
			new VisibleApi(122).visible(false);
			new WindowApi(123).activate(true);
		});
		// For each handler, the property id and the value as the server prints them. The generic
		// messages of 106 and 107 print several properties, all with id 1; the mouse events print
		// a value that begins with their handler; 120 sends both SELECTION and CURSOR_POSITION.
		String[] expected = { "101 (class 0) action 2: " + id(FormsID.PRESSED) + "=null",
				"102 (class 0) action 2: " + id(FormsID.CANCEL) + "=null",
				"103 (class 0) action 2: " + id(FormsID.VALUE) + "=true",
				"104 (class 0) action 2: " + id(FormsID.VALUE) + "=false",
				"105 (class 0) action 2: " + id(FormsID.CURSOR_POSITION) + "=3",
				"106 (class 0) action 2: 1=21002 1=2 1=[a, b]",
				"107 (class 0) action 2: 1=20002 1=0",
				"108 (class 0) action 2: " + id(FormsID.VALUE) + "=7008",
				"109 (class 0) action 2: " + id(FormsID.FOCUS) + "=true",
				"110 (class 0) action 2: " + id(FormsID.VALUE) + "=2",
				"111 (class 0) action 2: " + id(FormsID.LOCATION) + "=java.awt.Point[x=5,y=6]",
				"112 (class 0) action 2: " + id(FormsID.LOV_FIND_VAL) + "=AB%",
				"113 (class 0) action 2: " + id(FormsID.LOV_SELECTION) + "=1",
				"114 (class 0) action 2: " + id(FormsID.EVENT_MENU) + "=11065",
				"115 (class 0) action 2: " + id(FormsID.MOUSEDOWN) + "={handler 115",
				"116 (class 0) action 2: " + id(FormsID.MOUSEUP) + "={handler 116",
				"117 (class 0) action 2: " + id(FormsID.OUTERSIZE) + "=java.awt.Point[x=640,y=480]",
				"118 (class 0) action 2: " + id(FormsID.VALUE) + "=true",
				"119 (class 0) action 2: " + id(FormsID.SKEY) + "=java.awt.Point[x=9,y=0]",
				"120 (class 0) action 2: " + id(FormsID.SELECTION) + "=java.awt.Point[x=0,y=4] "
						+ id(FormsID.CURSOR_POSITION) + "=4",
				"121 (class 0) action 2: " + id(FormsID.TAB_TOPPAGE) + "=2",
				"122 (class 0) action 2: " + id(FormsID.VISIBLE) + "=false",
				"123 (class 0) action 2: " + id(FormsID.WINDOW_ACTIVATED) + "=true" };
		// Each expected line only needs to appear after a ': handler ' prefix somewhere in the
		// output; the order is not checked.
		for (String line : expected)
			assertTrue(out.contains("[stand-in] session ") && out.contains(": handler " + line), line);
	}

	@Test
	void messagesConvertToJsonAndXml() throws Exception {
		// Builds the message without sending it, and no sign-in happens in this test: a MSG_UPDATE
		// for handler 639 whose VALUE holds double quotes.
		Message msg = new EditBoxApi(639, 1).getMessage(2, "NEW \"ERP\"");

		JSONObject json = Utils.getJson(msg).getJSONObject("message");
		assertEquals("MSG_UPDATE", json.getString("mActionString"));
		assertEquals("VALUE", json.getJSONArray("properties").getJSONObject(0).getString("actionString"));
		// The JSON form escapes the quotes as &quot;, and so does the XML form below.
		assertEquals("NEW &quot;ERP&quot;", json.getJSONArray("properties").getJSONObject(0).getString("value"));
		String xml = Utils.getXML(msg);
		// The XML attributes come in the order mActionString, then mActionCode.
		assertTrue(xml.startsWith("<Message mActionString=\"MSG_UPDATE\" mActionCode=\"2\""), xml);
		assertTrue(xml.contains("actionString=\"VALUE\" action=\"" + id(FormsID.VALUE)
				+ "\" type=\"java.lang.String\" value=\"NEW &quot;ERP&quot;\"/>"), xml);
	}

	@Test
	void recordedSessionReplaysEndToEnd() throws Exception {
		// opkey.Test names proxy port 8888: start a second stand-in there, waiting while another run holds it
		WebFormsServer fixed = null;
		// Retries the bind once a second and rethrows the BindException on the 61st failure, when
		// i reaches 60.
		for (int i = 0; fixed == null; i++) {
			try {
				fixed = new WebFormsServer("USERNAME", "PASSWORD", WebFormsServer.DEFAULT_PORT);
			} catch (BindException e) {
				if (i == 60)
					throw e;
				Thread.sleep(1000);
			}
		}
		fixed.start();
		try {
			// Replays opkey.Test's recorded session through the fixed port; stop sits in finally
			// so that a failing replay still frees the port.
			opkey.Test.main(new String[0]);
		} finally {
			fixed.stop();
		}
		// The replay's last batch came back with four entries, the third a message for handler
		// 623.
		List<JSONObject> last = GenericApi.lastOutPutList;
		assertEquals(4, last.size());
		assertEquals(623, last.get(2).getJSONObject("message").getInt("mHandlerId"));
	}
}
