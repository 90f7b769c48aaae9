/*
 * Shows or hides a Forms control by setting its VISIBLE property to the given boolean. visible
 * sends it at once with action code 2 and the stored terminal response code, while getMessage
 * returns the same message built with an action code chosen by the caller.
 */
package opkey.keywordapi;

import java.io.IOException;

import opkey.MessageSender;
import opkey.Utils;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightMessage;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;

public class VisibleApi {
	private int controlId;
	/**
	 * Stays -1 unless set by the two-argument constructor, and is passed unchanged to the sender.
	 */
	private int terminalResponseCode = -1;

	public VisibleApi(int controlId) {
		this.controlId = controlId;
	}
	
	public VisibleApi(int controlId, int terminalResponseCode) {
		this.controlId = controlId;
		this.terminalResponseCode = terminalResponseCode;
	}
	
	public void visible(boolean visible) throws IOException {
		LightweightMessage msg = new LightweightMessage((byte) 2);
		msg.add(FormsID.VISIBLE, visible);
		Message message = Utils.createMessageFromLightweightMessage(controlId, msg);
		new MessageSender().sendMessageToServer(message, terminalResponseCode);
	}
	
	/** 
	 * SAME as visible(boolean visible) 
	 */
	public Message getMessage(int actionCode, boolean visible) {
		LightweightMessage msg = new LightweightMessage((byte) actionCode);
		msg.add(FormsID.VISIBLE, visible);
		return Utils.createMessageFromLightweightMessage(controlId, msg);
	}
}
