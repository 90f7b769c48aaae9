/*
 * Builds Forms mouse press and release messages for one control, and either sends them at once or
 * returns them. mouseDown and mouseUp use action code 2 and pass the result to a new MessageSender
 * with the stored terminal response code. The getters take the action code as a parameter and only
 * return the Message. Each variant nests a LightweightMessage that holds the point and the
 * modifier byte under the MOUSEDOWN or MOUSEUP key.
 */
package opkey.keywordapi;

import java.awt.Point;
import java.io.IOException;

import opkey.MessageSender;
import opkey.Utils;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightMessage;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;

public class MouseApi {
	private int controlId;
	/**
	 * Stays -1 unless the two-argument constructor sets it, and is passed unchanged to every send.
	 */
	private int terminalResponseCode = -1;

	public MouseApi(int controlId) {
		this.controlId = controlId;
	}

	public MouseApi(int controlId, int terminalResponseCode) {
		this.controlId = controlId;
		this.terminalResponseCode = terminalResponseCode;
	}

	public void mouseDown(int x, int y, int mod) throws IOException {
		LightweightMessage msg = new LightweightMessage((byte) 2);
		// The inner message gets the same action code and becomes the single value of the
		// MOUSEDOWN property.
		LightweightMessage sub = new LightweightMessage((byte) 2);
		sub.add(FormsID.MOUSEDOWN_POS, new java.awt.Point(x, y));
		// The cast keeps only the low 8 bits of mod, so 256 arrives as 0.
		sub.add(FormsID.MOUSEDOWN_MOD, new Byte((byte) mod));
		msg.add(FormsID.MOUSEDOWN, sub);
		Message message = Utils.createMessageFromLightweightMessage(controlId, msg);
		new MessageSender().sendMessageToServer(message, terminalResponseCode);
	}

	public void mouseUp(int x, int y, int mod) throws IOException {
		LightweightMessage msg = new LightweightMessage((byte) 2);
		LightweightMessage sub = new LightweightMessage((byte) 2);
		// The release uses the same position and modifier keys as the press; only the outer key,
		// MOUSEUP, differs.
		sub.add(FormsID.MOUSEDOWN_POS, new java.awt.Point(x, y));
		sub.add(FormsID.MOUSEDOWN_MOD, new Byte((byte) mod));
		msg.add(FormsID.MOUSEUP, sub);
		Message message = Utils.createMessageFromLightweightMessage(controlId, msg);
		new MessageSender().sendMessageToServer(message, terminalResponseCode);
	}

	/**
	 * SAME as mouseDown(int x, int y, int mod)
	 */
	public Message getMouseDownMessage(int actionCode, int x, int y, int mod) {
		LightweightMessage msg = new LightweightMessage((byte) actionCode);
		LightweightMessage sub = new LightweightMessage((byte) actionCode);
		sub.add(FormsID.MOUSEDOWN_POS, new java.awt.Point(x, y));
		sub.add(FormsID.MOUSEDOWN_MOD, new Byte((byte) mod));
		msg.add(FormsID.MOUSEDOWN, sub);
		return Utils.createMessageFromLightweightMessage(controlId, msg);
	}

	/**
	 * SAME as mouseUp(int x, int y, int mod)
	 */
	public Message getMouseUpMessage(int actionCode, int x, int y, int mod) {
		LightweightMessage msg = new LightweightMessage((byte) actionCode);
		LightweightMessage sub = new LightweightMessage((byte) actionCode);
		sub.add(FormsID.MOUSEDOWN_POS, new java.awt.Point(x, y));
		sub.add(FormsID.MOUSEDOWN_MOD, new Byte((byte) mod));
		msg.add(FormsID.MOUSEUP, sub);
		return Utils.createMessageFromLightweightMessage(controlId, msg);
	}

}
