/*
 * Sends a selection to a Forms control as a Point built from pointx and pointy, and in select also
 * sends the cursor position as a second property. select uses action code 2 and sends through
 * MessageSender with the stored terminal response code, while getMessage only builds the message
 * for a given action code.
 */
package opkey.keywordapi;

import java.awt.Point;
import java.io.IOException;

import opkey.MessageSender;
import opkey.Utils;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightMessage;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;

public class SelectionApi {
	private int controlId;
	private int terminalResponseCode = -1;

	public SelectionApi(int controlId) {
		this.controlId = controlId;
	}

	public SelectionApi(int controlId, int terminalResponseCode) {
		this.controlId = controlId;
		this.terminalResponseCode = terminalResponseCode;
	}
	
	public void select(int pointx, int pointy, int cursorpos) throws IOException {
		LightweightMessage msg = new LightweightMessage((byte) 2);
		Point p = new Point(pointx, pointy);
		msg.add(FormsID.SELECTION, p);
		// Both properties sit in one message, so the server receives the selection and the cursor
		// position together in a single update.
		msg.add(FormsID.CURSOR_POSITION, cursorpos);
		Message message = Utils.createMessageFromLightweightMessage(controlId, msg);
		new MessageSender().sendMessageToServer(message, terminalResponseCode);
	}
	
	/**
	 * Like select(int pointx, int pointy, int cursorpos), but without the cursor position
	 */
	public Message getMessage(int actionCode, int pointx, int pointy) {
		LightweightMessage msg = new LightweightMessage((byte) actionCode);
		Point p = new Point(pointx, pointy);
		msg.add(FormsID.SELECTION, p);
		return Utils.createMessageFromLightweightMessage(controlId, msg);
	}
}
