/*
 * Switches the page a tab control displays by sending the page index as the TAB_TOPPAGE property.
 * select logs the call, sends with action code 2 and the stored terminal response code, and
 * returns a ResultObject marked passed and ended. getMessage builds the same update for any action
 * code and returns it unsent.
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

public class TabApi {
	private int controlId;
	private int terminalResponseCode = -1;

	/**
	 * This constructor runs the login check and may throw AuthenticateException; the two-argument
	 * one does not.
	 */
	public TabApi(int controlId) throws AuthenticateException {
		Utils.checkLoginSucced();
		this.controlId = controlId;
	}

	public TabApi(int controlId, int terminalResponseCode) {
		this.controlId = controlId;
		this.terminalResponseCode = terminalResponseCode;
	}

	public ResultObject select(int index) throws IOException {
		System.out.println(">>Api Called new TabApi(" + controlId + ").select(" + index + ");");
		ResultObject resObj = new ResultObject();
		LightweightMessage msg = new LightweightMessage((byte) 2);
		msg.add(FormsID.TAB_TOPPAGE, index);
		Message message = Utils.createMessageFromLightweightMessage(controlId, msg);
		new MessageSender().sendMessageToServer(message, terminalResponseCode);
        resObj.setPass();
		resObj.end();
		return resObj;
	}
	
	/**
	 * SAME as select(int index)
	 */
	public Message getMessage(int actionCode, int index) {
		LightweightMessage msg = new LightweightMessage((byte) actionCode);
		msg.add(FormsID.TAB_TOPPAGE, index);
		return Utils.createMessageFromLightweightMessage(controlId, msg);
	}

}
