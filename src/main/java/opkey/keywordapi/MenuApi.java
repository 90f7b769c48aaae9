/*
 * Clicks menu entries of a form control. clickMenuItem sends a filled-in JSON message through
 * GenericApi, while getMessage builds the equivalent lightweight message and returns it for the
 * caller to send.
 */
package opkey.keywordapi;

import java.io.IOException;

import opkey.ResultObject;
import opkey.Utils;
import opkey.exceptions.AuthenticateException;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightMessage;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;

public class MenuApi {
	private int controlId;
	private int terminalResponseCode = -1;

	/**
	 * Throws AuthenticateException unless a login has succeeded. The two-argument constructor does
	 * not make this check.
	 */
	public MenuApi(int controlId) throws AuthenticateException {
		Utils.checkLoginSucced();
		this.controlId = controlId;
	}

	public MenuApi(int controlId, int terminalResponseCode) {

		this.controlId = controlId;
		this.terminalResponseCode = terminalResponseCode;
	}

	public ResultObject clickMenuItem(int index) throws IOException, AuthenticateException {
		// The template holds an update message carrying the menu index in an EVENT_MENU property,
		// followed by a terminal message with response code 1. Placeholders are filled by text
		// replacement, so controlId 12 and index 3 give mHandlerId 12 and value 3. The
		// terminalResponseCode field is not used here.
		String jsonCall = "[{\"message\":{\"mHandlerId\":<opkey_handlerid>,\"mActionCode\":2,"
				+ "\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":"
				+ "\"EVENT_MENU\",\"action\":477,\"type\":\"java.lang.Integer\",\"value\":<opkey_value>}]}},"
				+ " {\"msgType\":\"terminalMessage\",\"responseCode\":1}]";
		jsonCall = jsonCall.replaceAll("<opkey_handlerid>", controlId + "");
		jsonCall = jsonCall.replaceAll("<opkey_value>", index + "");
		System.out.println(">>Api Called new MenuApi(" + controlId + ").clickMenuItem(" + index + ");");

		ResultObject resObj = new ResultObject();

		new GenericApi().call(jsonCall);

		resObj.setPass();
		resObj.end();
		return resObj;

	}

	/**
	 * Returns the message without sending it, using the action code the caller chooses.
	 */
	public Message getMessage(int actionCode, int index) {

		LightweightMessage msg = new LightweightMessage((byte) actionCode);
		msg.add(FormsID.EVENT_MENU, index);
		return Utils.createMessageFromLightweightMessage(controlId, msg);
	}

}
