/*
 * Selects a radio button on the Forms server by setting its VALUE property to true. select sends
 * the update with action code 2 and returns a ResultObject marked passed and ended, while
 * getMessage builds the same update for a given action code without sending it.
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

public class RadioApi {
	private int controlId;
	private int terminalResponseCode = -1;

	/**
	 * Only this constructor runs the login check, which may throw AuthenticateException; the
	 * two-argument form skips it.
	 */
	public RadioApi(int controlId) throws AuthenticateException {
		Utils.checkLoginSucced();
		this.controlId = controlId;
	}

	public RadioApi(int controlId, int terminalResponseCode) {
		this.controlId = controlId;
		this.terminalResponseCode = terminalResponseCode;
	}
	
	public ResultObject select() throws IOException {
		System.out.println(">>Api Called new RadioApi(" + controlId + ").select();");
		ResultObject resObj = new ResultObject();
		LightweightMessage msg = new LightweightMessage((byte) 2);
		msg.add(FormsID.VALUE, true);
		Message message = Utils.createMessageFromLightweightMessage(controlId, msg);
        new MessageSender().sendMessageToServer(message, terminalResponseCode);
        // The result is marked passed once sending returns; an IOException leaves the method
        // before this line.
        resObj.setPass();
		resObj.end();
		return resObj;
	}
	
	/**
	 * SAME as select()
	 */
	public Message getMessage(int actionCode) {
		LightweightMessage msg = new LightweightMessage((byte) actionCode);
		msg.add(FormsID.VALUE, true);
		return Utils.createMessageFromLightweightMessage(controlId, msg);
	}
}
