/*
 * Activates or deactivates a Forms window, either through a JSON batch run by GenericApi or
 * through a Message built directly. activate does not go through MessageSender. Its batch holds a
 * WINDOW_ACTIVATED update with action code 2, followed by a terminal message whose response code
 * is fixed at 1 in the JSON. getMessage produces the WINDOW_ACTIVATED property alone for a given
 * action code.
 */
package opkey.keywordapi;

import java.io.IOException;

import opkey.ResultObject;
import opkey.Utils;
import opkey.exceptions.AuthenticateException;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightMessage;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;

public class WindowApi {
	private int controlId;
	private int terminalResponseCode = -1;

	public WindowApi(int controlId) throws AuthenticateException {
		Utils.checkLoginSucced();
		this.controlId = controlId;
	}

	public WindowApi(int controlId, int terminalResponseCode) {
		this.controlId = controlId;
		this.terminalResponseCode = terminalResponseCode;
	}

	/**
	 * Sends a WINDOW_ACTIVATED update followed by a terminal message through GenericApi.
	 */
	public ResultObject activate(boolean value) throws IOException, AuthenticateException {
		System.out.println(">>Api Called new WindowApi(" + controlId + ").activate(" + value + ");");
		String jsonCall =
				"[{\"message\":{\"mHandlerId\":<opkey_handlerid>,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"WINDOW_ACTIVATED\",\"action\":247,\"type\":\"java.lang.Boolean\",\"value\":<opkey_value>}]}}"
				+ ", "
				+ "{\"msgType\":\"terminalMessage\",\"responseCode\":1}]";
		ResultObject resObj = new ResultObject();
		// The placeholders contain no regex metacharacters, so replaceAll matches them literally;
		// controlId 42 and value true yield "mHandlerId":42 and "value":true.
		jsonCall = jsonCall.replaceAll("<opkey_handlerid>", "" + controlId);
		jsonCall = jsonCall.replaceAll("<opkey_value>", "" + value);
		new GenericApi().call(jsonCall);
        resObj.setPass();
		resObj.end();
		return resObj;
	}

	/**
	 * SAME as activate(boolean value)
	 */
	public Message getMessage(int actionCode, boolean value) {
		LightweightMessage msg = new LightweightMessage((byte) actionCode);
		msg.add(FormsID.WINDOW_ACTIVATED, value);
		return Utils.createMessageFromLightweightMessage(controlId, msg);
	}
}
