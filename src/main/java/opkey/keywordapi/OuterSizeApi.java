/*
 * Reports a control's outer width and height to the Forms server as a single OUTERSIZE property,
 * carried in a Point with x as width and y as height. outerSize sends it with action code 2, while
 * getMessage builds the same message with an action code chosen by the caller and returns it
 * unsent.
 */
package opkey.keywordapi;

import java.awt.Point;
import java.io.IOException;

import opkey.MessageSender;
import opkey.Utils;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightMessage;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;

public class OuterSizeApi {
	private int controlId;
	private int terminalResponseCode = -1;

	public OuterSizeApi(int controlId) {
		this.controlId = controlId;
	}

	public OuterSizeApi(int controlId, int terminalResponseCode) {
		this.controlId = controlId;
		this.terminalResponseCode = terminalResponseCode;
	}

	public void outerSize(int width, int height) throws IOException {
		LightweightMessage msg = new LightweightMessage((byte) 2);
		msg.add(FormsID.OUTERSIZE, new java.awt.Point(width, height));
		Message message = Utils.createMessageFromLightweightMessage(controlId, msg);
		new MessageSender().sendMessageToServer(message, terminalResponseCode);
	}
	
	/**
	 * SAME as outerSize(int width, int height)
	 */
	public Message getMessage(int actionCode, int width, int height) {
		// The int action code is cast to byte, so values outside -128..127 wrap; for example, 258
		// becomes 2.
		LightweightMessage msg = new LightweightMessage((byte) actionCode);
		msg.add(FormsID.OUTERSIZE, new java.awt.Point(width, height));
		return Utils.createMessageFromLightweightMessage(controlId, msg);
	}

}
