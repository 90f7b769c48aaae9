/*
 * Builds Forms key messages for one control, each using action code 2 and a Point of two integers
 * as its value. perfrom sends an SKEY message through MessageSender with the stored terminal
 * response code. getSkeyMessage returns the same message unsent, and getKeyMsg returns one that
 * carries the KEY property instead.
 */
package opkey.keywordapi;

import java.awt.Point;
import java.io.IOException;

import opkey.MessageSender;
import opkey.Utils;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightMessage;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;

public class SKEYApi {
	private int controlId;
	/**
	 * Stays -1 unless given to the two-argument constructor; of the methods here, only perfrom
	 * passes it on.
	 */
	private int terminalResponseCode = -1;

	public SKEYApi(int controlId) {
		this.controlId = controlId;
	}
	
	public SKEYApi(int controlId, int terminalResponseCode) {
		this.controlId = controlId;
		this.terminalResponseCode = terminalResponseCode;
	}

	public void perfrom(int x, int y) throws IOException {
		LightweightMessage msg = new LightweightMessage((byte) 2);
		msg.add(FormsID.SKEY, new java.awt.Point(x, y));
		Message message = Utils.createMessageFromLightweightMessage(controlId, msg);
		new MessageSender().sendMessageToServer(message, terminalResponseCode);
	}
	
	/**
	 * SAME as perfrom(int x, int y)
	 */
	public Message getSkeyMessage(int x, int y) throws IOException {
		LightweightMessage msg = new LightweightMessage((byte) 2);
		msg.add(FormsID.SKEY, new java.awt.Point(x, y));
		Message message = Utils.createMessageFromLightweightMessage(controlId, msg);
		return message;
	}
	
	/**
	 * Differs from getSkeyMessage only in the property key, KEY rather than SKEY.
	 */
	public Message getKeyMsg(int x, int y) throws IOException {
		LightweightMessage msg = new LightweightMessage((byte) 2);
		msg.add(FormsID.KEY, new java.awt.Point(x, y));
		Message message = Utils.createMessageFromLightweightMessage(controlId, msg);
		return message;
	}
	
}
