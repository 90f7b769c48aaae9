/*
 * Drives a list-of-values control identified by its handler id. find and selectByIndex build a
 * lightweight message holding the search text or row index, wrap it for the control and send it
 * right away. The two get methods return the same kind of message with a caller-chosen action code
 * and do not send it.
 */
package opkey.keywordapi;

import java.io.IOException;

import opkey.MessageSender;
import opkey.ResultObject;
import opkey.Utils;
import opkey.exceptions.AuthenticateException;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightMessage;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;

public class LovApi {
	private int controlId;
	/**
	 * Stays -1 unless the second constructor sets it, and is passed with every message sent.
	 */
	private int terminalResponseCode = -1;

	/**
	 * Throws AuthenticateException unless a login has succeeded. The two-argument constructor does
	 * not make this check.
	 */
	public LovApi(int controlId) throws AuthenticateException {
		Utils.checkLoginSucced();
		this.controlId = controlId;
	}

	public LovApi(int controlId, int terminalResponseCode) {

		this.controlId = controlId;
		this.terminalResponseCode = terminalResponseCode;
	}

	public ResultObject find(String value) throws IOException {

		System.out.println(">>Api Called new LovApi(" + controlId + ").find(" + value + ");");

		// here create ResultObject
		ResultObject resObj = new ResultObject();

		// Both sending methods use action code 2, the code the menu JSON labels MSG_UPDATE.
		LightweightMessage msg = new LightweightMessage((byte) 2);
		msg.add(FormsID.LOV_FIND_VAL, value);
		Message message = Utils.createMessageFromLightweightMessage(this.controlId, msg);
		new MessageSender().sendMessageToServer(message, terminalResponseCode);

		// here set Result In Result Object and return
		resObj.setPass();
		resObj.end();
		return resObj;
	}

	public ResultObject selectByIndex(int index) throws IOException {

		System.out.println(">>Api Called new LovApi(" + controlId + ").selectByIndex(" + index + ");");

		// here create ResultObject
		ResultObject resObj = new ResultObject();

		LightweightMessage msg = new LightweightMessage((byte) 2);
		msg.add(FormsID.LOV_SELECTION, index);
		Message message = Utils.createMessageFromLightweightMessage(this.controlId, msg);
		new MessageSender().sendMessageToServer(message, terminalResponseCode);
		// here set Result In Result Object and return
		resObj.setPass();
		resObj.end();
		return resObj;
	}

	/**
	 * Builds the message without sending it, so the caller decides when and how it is sent.
	 */
	public Message getSelectMessage(int actionCode, int index) {

		LightweightMessage msg = new LightweightMessage((byte) actionCode);
		msg.add(FormsID.LOV_SELECTION, index);
		return Utils.createMessageFromLightweightMessage(this.controlId, msg);
	}

	public Message getFindMessage(int actionCode, String value) {

		LightweightMessage msg = new LightweightMessage((byte) actionCode);
		msg.add(FormsID.LOV_FIND_VAL, value);

		return Utils.createMessageFromLightweightMessage(controlId, msg);

	}

}
