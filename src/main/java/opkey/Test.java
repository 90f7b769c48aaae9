/*
 * Replays a fixed, recorded client session as a script: it routes JDK HTTP traffic to a local
 * proxy, logs in, opens a connection with locale and time-zone settings, then sends a long,
 * ordered series of JSON message batches. Each batch is a JSON array of MSG_UPDATE or MSG_GET
 * messages addressed to numeric handler ids and ends with a terminalMessage entry. Later batches
 * reuse handler ids from earlier ones, for example focus leaving one handler and arriving at the
 * next, so the calls only make sense in this order. The only variable input is data; every other
 * value is literal. No exception is caught, so the first failure ends the script.
 */
package opkey;

import java.io.IOException;

import opkey.exceptions.AuthenticateException;
import opkey.keywordapi.ConnectionApi;
import opkey.keywordapi.GenericApi;
import opkey.keywordapi.LoginApi;

/**
 * Holds only the entry point; there is no state, and each API object is created for a single call
 * and then dropped.
 */
public class Test {
	/**
	 * Runs every step in sequence on the calling thread. IOException or AuthenticateException from
	 * any step propagates out of main and skips all later steps.
	 */
	public static void main(final String[] args) throws IOException, AuthenticateException {
		// These are the standard JDK proxy properties for plain http, so they affect only clients
		// that honour them and not https. They are set first so the login request already goes
		// through localhost:8888.
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", "8888");
		// The one value spliced into a payload, at the VALUE for handler 655 further down. That
		// payload hardcodes selection (4,4) and cursor 4, which match the length of "7008", so a
		// value of another length leaves those positions out of step with it.
		String data = "7008";

		// Login runs before the connection and message steps. An AuthenticateException here stops
		// main before anything else is sent.
		new LoginApi().loginToEbs("http://ebs-host.example:8000", "USERNAME", "PASSWORD");

		// The argument is one space-separated string of KEY='value' pairs: language, date and
		// datetime formats, sort order, numeric characters, a time-zone file, and the same zone
		// for server and local time.
		new ConnectionApi(1).connect(
				"NLS_LANG='AMERICAN_AMERICA' FORMS_USER_DATE_FORMAT='DD-MON-RRRR' FORMS_USER_DATETIME_FORMAT='DD-MON-RRRR HH24:MI:SS' NLS_DATE_LANGUAGE='AMERICAN' NLS_SORT='BINARY' NLS_NUMERIC_CHARACTERS='.,' FORMS_TZFILE='timezlrg.dat' FORMS_DATETIME_SERVER_TZ='America/Chicago' FORMS_DATETIME_LOCAL_TZ='America/Chicago'");

		// First batch, on handler 55: two Integer custom generic properties (21002 and 0) and an
		// empty String array (length 0), then the terminal entry with responseCode 1.
		new GenericApi().call(
				"[{\"message\":{\"mHandlerId\":55,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"CUSTOM_GENERIC_PROPERTY\",\"action\":1,\"type\":\"java.lang.Integer\",\"value\":21002},{\"actionString\":\"CUSTOM_GENERIC_PROPERTY\",\"action\":1,\"type\":\"java.lang.Integer\",\"value\":0},{\"actionString\":\"CUSTOM_GENERIC_PROPERTY\",\"length\":0,\"action\":1,\"type\":\"[Ljava.lang.String;\"}]}},{\"msgType\":\"terminalMessage\",\"responseCode\":1}]");

		// A batch with only the terminal entry and no messages. It and the seven like it below are
		// sent one by one, with no updates between them.
		new GenericApi().call("[{\"msgType\":\"terminalMessage\",\"responseCode\":1}]");

		// Makes handler 28 visible and activated, gives handler 90 focus, and puts its selection
		// and cursor at 0.
		new GenericApi().call(
				"[{\"message\":{\"mHandlerId\":28,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"VISIBLE\",\"action\":173,\"type\":\"java.lang.Boolean\",\"value\":true}]}},{\"message\":{\"mHandlerId\":28,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"WINDOW_ACTIVATED\",\"action\":247,\"type\":\"java.lang.Boolean\",\"value\":true}]}},{\"message\":{\"mHandlerId\":90,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"FOCUS\",\"action\":174,\"type\":\"java.lang.Boolean\",\"value\":true}]}},{\"message\":{\"mHandlerId\":90,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"SELECTION\",\"pointx\":0,\"pointy\":0,\"action\":195,\"type\":\"java.awt.Point\"},{\"actionString\":\"CURSOR_POSITION\",\"action\":193,\"type\":\"java.lang.Integer\",\"value\":0}]}},{\"msgType\":\"terminalMessage\",\"responseCode\":1}]");

		new GenericApi().call("[{\"msgType\":\"terminalMessage\",\"responseCode\":1}]");

		new GenericApi().call("[{\"msgType\":\"terminalMessage\",\"responseCode\":1}]");

		new GenericApi().call("[{\"msgType\":\"terminalMessage\",\"responseCode\":1}]");

		new GenericApi().call("[{\"msgType\":\"terminalMessage\",\"responseCode\":1}]");

		new GenericApi().call("[{\"msgType\":\"terminalMessage\",\"responseCode\":1}]");

		new GenericApi().call("[{\"msgType\":\"terminalMessage\",\"responseCode\":1}]");

		new GenericApi().call("[{\"msgType\":\"terminalMessage\",\"responseCode\":1}]");

		// Three plain NULLPOST calls go through callSimple rather than call, so they carry no JSON
		// batch.
		new GenericApi().callSimple("NULLPOST");

		new GenericApi().callSimple("NULLPOST");

		new GenericApi().callSimple("NULLPOST");

		// Reactivates handler 255, takes focus from 90 and gives it to 623 with selection (0,7)
		// and cursor 7. The final batch of the script repeats this state for 623.
		new GenericApi().call(
				"[{\"message\":{\"mHandlerId\":255,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"WINDOW_ACTIVATED\",\"action\":247,\"type\":\"java.lang.Boolean\",\"value\":true}]}},{\"message\":{\"mHandlerId\":90,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"FOCUS\",\"action\":174,\"type\":\"java.lang.Boolean\",\"value\":false}]}},{\"message\":{\"mHandlerId\":623,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"FOCUS\",\"action\":174,\"type\":\"java.lang.Boolean\",\"value\":true}]}},{\"message\":{\"mHandlerId\":623,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"SELECTION\",\"pointx\":0,\"pointy\":7,\"action\":195,\"type\":\"java.awt.Point\"},{\"actionString\":\"CURSOR_POSITION\",\"action\":193,\"type\":\"java.lang.Integer\",\"value\":7}]}},{\"msgType\":\"terminalMessage\",\"responseCode\":1}]");

		// Each focus change is sent as a pair in one batch: FOCUS false on the old handler, then
		// FOCUS true on the new one, here 623 to 639.
		new GenericApi().call(
				"[{\"message\":{\"mHandlerId\":623,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"FOCUS\",\"action\":174,\"type\":\"java.lang.Boolean\",\"value\":false}]}},{\"message\":{\"mHandlerId\":639,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"FOCUS\",\"action\":174,\"type\":\"java.lang.Boolean\",\"value\":true}]}},{\"msgType\":\"terminalMessage\",\"responseCode\":1}]");

		// Field edits send the whole field text, not deltas. First "N" with selection (1,1) and
		// cursor 1, then a KEY point (97,0), then "NEW ERP" with selection (7,7) and cursor 7,
		// which is its length.
		new GenericApi().call(
				"[{\"message\":{\"mHandlerId\":639,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"VALUE\",\"action\":131,\"type\":\"java.lang.String\",\"value\":\"N\"},{\"actionString\":\"SELECTION\",\"pointx\":1,\"pointy\":1,\"action\":195,\"type\":\"java.awt.Point\"},{\"actionString\":\"CURSOR_POSITION\",\"action\":193,\"type\":\"java.lang.Integer\",\"value\":1}]}},{\"message\":{\"mHandlerId\":639,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"KEY\",\"pointx\":97,\"pointy\":0,\"action\":175,\"type\":\"java.awt.Point\"}]}},{\"message\":{\"mHandlerId\":639,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"VALUE\",\"action\":131,\"type\":\"java.lang.String\",\"value\":\"NEW ERP\"},{\"actionString\":\"SELECTION\",\"pointx\":7,\"pointy\":7,\"action\":195,\"type\":\"java.awt.Point\"},{\"actionString\":\"CURSOR_POSITION\",\"action\":193,\"type\":\"java.lang.Integer\",\"value\":7}]}},{\"msgType\":\"terminalMessage\",\"responseCode\":1}]");

		// An SKEY property on 639, given as a Point (9,0) like KEY above.
		new GenericApi().call(
				"[{\"message\":{\"mHandlerId\":639,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"SKEY\",\"pointx\":9,\"pointy\":0,\"action\":176,\"type\":\"java.awt.Point\"}]}},{\"msgType\":\"terminalMessage\",\"responseCode\":1}]");

		// Deactivates window handler 255. The next batch activates it again.
		new GenericApi().call(
				"[{\"message\":{\"mHandlerId\":255,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"WINDOW_ACTIVATED\",\"action\":247,\"type\":\"java.lang.Boolean\",\"value\":false}]}},{\"msgType\":\"terminalMessage\",\"responseCode\":1}]");

		// Alongside the reactivation, handler 1572 gets two Integer custom generic properties
		// (20002 and 0), in the same form as the first batch but without the String array.
		new GenericApi().call(
				"[{\"message\":{\"mHandlerId\":255,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"WINDOW_ACTIVATED\",\"action\":247,\"type\":\"java.lang.Boolean\",\"value\":true}]}},{\"message\":{\"mHandlerId\":1572,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"CUSTOM_GENERIC_PROPERTY\",\"action\":1,\"type\":\"java.lang.Integer\",\"value\":20002},{\"actionString\":\"CUSTOM_GENERIC_PROPERTY\",\"action\":1,\"type\":\"java.lang.Integer\",\"value\":0}]}},{\"msgType\":\"terminalMessage\",\"responseCode\":1}]");

		new GenericApi().call("[{\"msgType\":\"terminalMessage\",\"responseCode\":1}]");

		// Moves focus from 643 to 651.
		new GenericApi().call(
				"[{\"message\":{\"mHandlerId\":643,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"FOCUS\",\"action\":174,\"type\":\"java.lang.Boolean\",\"value\":false}]}},{\"message\":{\"mHandlerId\":651,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"FOCUS\",\"action\":174,\"type\":\"java.lang.Boolean\",\"value\":true}]}},{\"msgType\":\"terminalMessage\",\"responseCode\":1}]");

		// PRESSED carries the literal type string "null" and no value field.
		new GenericApi().call(
				"[{\"message\":{\"mHandlerId\":651,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"PRESSED\",\"action\":325,\"type\":\"null\"}]}},{\"msgType\":\"terminalMessage\",\"responseCode\":1}]");

		// Moves focus from 651 to 1579, ahead of the mouse events on it.
		new GenericApi().call(
				"[{\"message\":{\"mHandlerId\":651,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"FOCUS\",\"action\":174,\"type\":\"java.lang.Boolean\",\"value\":false}]}},{\"message\":{\"mHandlerId\":1579,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"FOCUS\",\"action\":174,\"type\":\"java.lang.Boolean\",\"value\":true}]}},{\"msgType\":\"terminalMessage\",\"responseCode\":1}]");

		// The MOUSEDOWN property holds a whole nested message under the key "messagesss". Its own
		// properties give the position (1,1) and a Byte modifier of 16.
		new GenericApi().call(
				"[{\"message\":{\"mHandlerId\":1579,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"MOUSEDOWN\",\"messagesss\":{\"message\":{\"mHandlerId\":1579,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"MOUSEDOWN_POS\",\"pointx\":1,\"pointy\":1,\"action\":185,\"type\":\"java.awt.Point\"},{\"actionString\":\"MOUSEDOWN_MOD\",\"action\":186,\"type\":\"java.lang.Byte\",\"value\":16}]}},\"action\":180,\"type\":\"oracle.forms.engine.Message\"}]}},{\"msgType\":\"terminalMessage\",\"responseCode\":1}]");

		// MOUSEUP reuses the same nested MOUSEDOWN_POS and MOUSEDOWN_MOD labels and values. It is
		// followed in the same batch by a PRESSED on 1579.
		new GenericApi().call(
				"[{\"message\":{\"mHandlerId\":1579,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"MOUSEUP\",\"messagesss\":{\"message\":{\"mHandlerId\":1579,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"MOUSEDOWN_POS\",\"pointx\":1,\"pointy\":1,\"action\":185,\"type\":\"java.awt.Point\"},{\"actionString\":\"MOUSEDOWN_MOD\",\"action\":186,\"type\":\"java.lang.Byte\",\"value\":16}]}},\"action\":181,\"type\":\"oracle.forms.engine.Message\"}]}},{\"message\":{\"mHandlerId\":1579,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"PRESSED\",\"action\":325,\"type\":\"null\"}]}},{\"msgType\":\"terminalMessage\",\"responseCode\":1}]");

		// The only MSG_GET in the script, with action code 4 instead of 2. It asks about a
		// Rectangle at (0,0), 110 wide and 29 high, and the terminal entry uses responseCode 3
		// instead of 1.
		new GenericApi().call(
				"[{\"message\":{\"mHandlerId\":1579,\"mActionCode\":4,\"mActionString\":\"MSG_GET\",\"mHandlerClassId\":0,\"properties\":[{\"topleftx\":0,\"toplefty\":0,\"actionString\":\"VISIBLERECT\",\"width\":110,\"action\":155,\"type\":\"java.awt.Rectangle\",\"height\":29}]}},{\"msgType\":\"terminalMessage\",\"responseCode\":3}]");

		// A terminal-only batch with responseCode 3, following the MSG_GET batch.
		new GenericApi().call("[{\"msgType\":\"terminalMessage\",\"responseCode\":3}]");

		// Focus goes from 1579 to 655 with selection and cursor at 0, so the field starts empty
		// before the typing below.
		new GenericApi().call(
				"[{\"message\":{\"mHandlerId\":1579,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"FOCUS\",\"action\":174,\"type\":\"java.lang.Boolean\",\"value\":false}]}},{\"message\":{\"mHandlerId\":655,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"FOCUS\",\"action\":174,\"type\":\"java.lang.Boolean\",\"value\":true}]}},{\"message\":{\"mHandlerId\":655,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"SELECTION\",\"pointx\":0,\"pointy\":0,\"action\":195,\"type\":\"java.awt.Point\"},{\"actionString\":\"CURSOR_POSITION\",\"action\":193,\"type\":\"java.lang.Integer\",\"value\":0}]}},{\"msgType\":\"terminalMessage\",\"responseCode\":1}]");

		// Same shape as the edit on 639: "3", then KEY (97,0), then the full text from data. Only
		// the string is spliced in; the selection (4,4) and cursor 4 stay literal.
		new GenericApi().call(
				"[{\"message\":{\"mHandlerId\":655,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"VALUE\",\"action\":131,\"type\":\"java.lang.String\",\"value\":\"3\"},{\"actionString\":\"SELECTION\",\"pointx\":1,\"pointy\":1,\"action\":195,\"type\":\"java.awt.Point\"},{\"actionString\":\"CURSOR_POSITION\",\"action\":193,\"type\":\"java.lang.Integer\",\"value\":1}]}},{\"message\":{\"mHandlerId\":655,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"KEY\",\"pointx\":97,\"pointy\":0,\"action\":175,\"type\":\"java.awt.Point\"}]}},{\"message\":{\"mHandlerId\":655,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"VALUE\",\"action\":131,\"type\":\"java.lang.String\",\"value\":\""
						+ data
						+ "\"},{\"actionString\":\"SELECTION\",\"pointx\":4,\"pointy\":4,\"action\":195,\"type\":\"java.awt.Point\"},{\"actionString\":\"CURSOR_POSITION\",\"action\":193,\"type\":\"java.lang.Integer\",\"value\":4}]}},{\"msgType\":\"terminalMessage\",\"responseCode\":1}]");

		// Moves focus from 655 to 663.
		new GenericApi().call(
				"[{\"message\":{\"mHandlerId\":655,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"FOCUS\",\"action\":174,\"type\":\"java.lang.Boolean\",\"value\":false}]}},{\"message\":{\"mHandlerId\":663,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"FOCUS\",\"action\":174,\"type\":\"java.lang.Boolean\",\"value\":true}]}},{\"msgType\":\"terminalMessage\",\"responseCode\":1}]");

		// Window 255 is deactivated while 663 has focus, and the following edit on 663 is sent
		// without reactivating it.
		new GenericApi().call(
				"[{\"message\":{\"mHandlerId\":255,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"WINDOW_ACTIVATED\",\"action\":247,\"type\":\"java.lang.Boolean\",\"value\":false}]}},{\"msgType\":\"terminalMessage\",\"responseCode\":1}]");

		// Types into 663: "2" at cursor 1, a KEY (97,0), then "200" at selection (3,3) and cursor
		// 3, the length of "200".
		new GenericApi().call(
				"[{\"message\":{\"mHandlerId\":663,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"VALUE\",\"action\":131,\"type\":\"java.lang.String\",\"value\":\"2\"},{\"actionString\":\"SELECTION\",\"pointx\":1,\"pointy\":1,\"action\":195,\"type\":\"java.awt.Point\"},{\"actionString\":\"CURSOR_POSITION\",\"action\":193,\"type\":\"java.lang.Integer\",\"value\":1}]}},{\"message\":{\"mHandlerId\":663,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"KEY\",\"pointx\":97,\"pointy\":0,\"action\":175,\"type\":\"java.awt.Point\"}]}},{\"message\":{\"mHandlerId\":663,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"VALUE\",\"action\":131,\"type\":\"java.lang.String\",\"value\":\"200\"},{\"actionString\":\"SELECTION\",\"pointx\":3,\"pointy\":3,\"action\":195,\"type\":\"java.awt.Point\"},{\"actionString\":\"CURSOR_POSITION\",\"action\":193,\"type\":\"java.lang.Integer\",\"value\":3}]}},{\"msgType\":\"terminalMessage\",\"responseCode\":1}]");

		// Returns focus to 655 with selection (0,4) and cursor 4, which spans the four characters
		// entered there from data.
		new GenericApi().call(
				"[{\"message\":{\"mHandlerId\":663,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"FOCUS\",\"action\":174,\"type\":\"java.lang.Boolean\",\"value\":false}]}},{\"message\":{\"mHandlerId\":655,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"FOCUS\",\"action\":174,\"type\":\"java.lang.Boolean\",\"value\":true}]}},{\"message\":{\"mHandlerId\":655,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"SELECTION\",\"pointx\":0,\"pointy\":4,\"action\":195,\"type\":\"java.awt.Point\"},{\"actionString\":\"CURSOR_POSITION\",\"action\":193,\"type\":\"java.lang.Integer\",\"value\":4}]}},{\"msgType\":\"terminalMessage\",\"responseCode\":1}]");

		// Sends an EVENT_MENU Integer of 11065 to handler 255.
		new GenericApi().call(
				"[{\"message\":{\"mHandlerId\":255,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"EVENT_MENU\",\"action\":477,\"type\":\"java.lang.Integer\",\"value\":11065}]}},{\"msgType\":\"terminalMessage\",\"responseCode\":1}]");

		// Last step: focus goes from 663 to 623 with the same selection (0,7) and cursor 7 that
		// 623 had earlier. After this batch main returns, with nothing closed or logged out here.
		new GenericApi().call(
				"[{\"message\":{\"mHandlerId\":663,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"FOCUS\",\"action\":174,\"type\":\"java.lang.Boolean\",\"value\":false}]}},{\"message\":{\"mHandlerId\":623,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"FOCUS\",\"action\":174,\"type\":\"java.lang.Boolean\",\"value\":true}]}},{\"message\":{\"mHandlerId\":623,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"SELECTION\",\"pointx\":0,\"pointy\":7,\"action\":195,\"type\":\"java.awt.Point\"},{\"actionString\":\"CURSOR_POSITION\",\"action\":193,\"type\":\"java.lang.Integer\",\"value\":7}]}},{\"msgType\":\"terminalMessage\",\"responseCode\":1}]");
	}
}
